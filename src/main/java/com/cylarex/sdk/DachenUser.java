/*
 * Adapts YxmeUserAdapter to DachenSDK. Constructing it runs DachenSDK.initSDK with YxmeSDK's
 * SDKParams, which registers the QuickSDK notifiers. login, logout, exit, switchLogin and
 * submitExtraData forward to the singleton, while setGameRoleInfo converts the game's role object
 * and passes it straight to QuickSDK's User.
 */
package com.cylarex.sdk;

import android.app.Activity;

import com.quicksdk.User;
import com.cylarex.sdk.plugin.YxmeUserAdapter;

public class DachenUser extends YxmeUserAdapter {

    public DachenUser(Activity activity){

        DachenSDK.getInstance().initSDK(YxmeSDK.getInstance().getSDKParams());
    }

    @Override
    public void login() {
    	DachenSDK.getInstance().login();
    }

    @Override
    public void logout() {
    	DachenSDK.getInstance().onLogout();
    }
    
    @Override
    public void exit() {
    	DachenSDK.getInstance().exit();
    }

    @Override
    public void switchLogin() {
    	// switchLogin makes the same call as logout, so any new account comes back only through
    	// the notifiers that DachenSDK registered.
    	DachenSDK.getInstance().onLogout();
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return true;
    }
    
    
    @Override
	public void submitExtraData(UserExtraData extraData) {
    	DachenSDK.getInstance().submitExtraData(extraData);
	}
    
    @Override
	public void setGameRoleInfo(int event, GameRoleInfo roleInfo) {
    	// Event 100 sends the role with the QuickSDK flag set to true, 200 and 300 send it with
    	// false, and any other event sends nothing.
    	if(event == 100){
    		User.getInstance().setGameRoleInfo(YxmeSDK.getInstance().getContext(), convertGameRoleInfo(roleInfo), true);
    	}else if(event == 200){
    		User.getInstance().setGameRoleInfo(YxmeSDK.getInstance().getContext(), convertGameRoleInfo(roleInfo), false);
    	}else if(event == 300){
    		User.getInstance().setGameRoleInfo(YxmeSDK.getInstance().getContext(), convertGameRoleInfo(roleInfo), false);
    	}
	}
    // userinfo的转换
    private com.quicksdk.entity.GameRoleInfo convertGameRoleInfo(GameRoleInfo gameRoleInfo){
    	// Copies each field across to QuickSDK's GameRoleInfo; friendlist is the only field not
    	// taken from the input and is always "none".
    	com.quicksdk.entity.GameRoleInfo roleInfo = new com.quicksdk.entity.GameRoleInfo();
    	roleInfo.setServerID(gameRoleInfo.getServerID());
    	roleInfo.setServerName(gameRoleInfo.getServerName());
    	roleInfo.setGameRoleName(gameRoleInfo.getGameRoleName());
    	roleInfo.setGameRoleID(gameRoleInfo.getGameRoleID());
    	roleInfo.setGameBalance(gameRoleInfo.getGameBalance());
    	roleInfo.setVipLevel(gameRoleInfo.getVipLevel());
    	roleInfo.setGameUserLevel(gameRoleInfo.getGameUserLevel());
    	roleInfo.setPartyName(gameRoleInfo.getPartyName());
    	roleInfo.setRoleCreateTime(gameRoleInfo.getRoleCreateTime());
    	roleInfo.setPartyId(gameRoleInfo.getPartyId());
    	roleInfo.setGameRoleGender(gameRoleInfo.getGameRoleGender());
    	roleInfo.setGameRolePower(gameRoleInfo.getGameRolePower());
    	roleInfo.setPartyRoleId(gameRoleInfo.getPartyRoleId());
    	roleInfo.setPartyRoleName(gameRoleInfo.getPartyRoleName());
    	roleInfo.setProfessionId(gameRoleInfo.getProfessionId());
    	roleInfo.setProfession(gameRoleInfo.getProfession());
    	roleInfo.setFriendlist("none");
    	return roleInfo;
    }

}
