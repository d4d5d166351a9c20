/*
 * Maps game analytics events onto YxmeUser role reporting. commitCustomEvent turns three role
 * events into a GameRoleInfo and passes it on with a type code, and it sends every other event
 * unchanged to TaTaSdk.track. onDestroy logs the stored role and server info. Most other overrides
 * are empty, so those analytics calls have no effect here.
 */
package com.obbevo.gap;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.pelvotia.lib.GameAnalyticsSDK;
import com.cylarex.sdk.GameRoleInfo;
import com.cylarex.sdk.TaTaSdk;
import com.cylarex.sdk.plugin.YxmeTouFang;
import com.cylarex.sdk.plugin.YxmeUser;
import com.cylarex.sdk.socket.socket.SdkWebSocket;

import java.util.HashMap;
import java.util.Map;

public class U8Analytics extends GameAnalyticsSDK {


    /**
     * Empty, so the report made by U8Account after login has no effect.
     */
    public void commitSdkInfo(String sub_channel_user_id){

    }

    // 获取角色信息的上传
    public void commitRoleInfo(int type_role){

        // type_role的值，100：创建角色 200：角色升级 300：角色登录

        submitExtraData(type_role);
    }

    /**
     * Empty, so commitRoleInfo does nothing apart from this call.
     */
    private void submitExtraData(final int dataType) {

       
    }



    @Override
    public void roleLevelUpgrade(int roleLevel) {
        
    }

    @Override
    public void roleNameUpdate(String newRoleName) {
        
    }

    @Override
    public void onCreate(final Bundle savedInstanceState, Activity act) {

    }
     
    @Override
    public void onPause(Activity act)
    {  

    }
     
    @Override
    public void onResume(Activity act)
    {

    }
     
    @Override
    public void onDestroy(Activity act)
    {

        Log.i("Unity", "U8 退出上报");

        String roleId          = getOtherInfo("roleID");
        String roleName        = getOtherInfo("roleName");
        String zoneId          = getOtherInfo("serverID");

        Log.i("Unity", roleId);
        Log.i("Unity", roleName);
        // The server id is parsed only when it is non-empty; a non-numeric value makes
        // Integer.parseInt throw.
        if(zoneId.length() > 0)
        {
            Log.i("Unity", "" + Integer.parseInt(zoneId));
        }
        Log.i("Unity", getOtherInfo("serverName"));

    }

    @Override
    public void commitMissionBegin(String sMissionID){

    }

    @Override
    public void commitMissionFailed(String sMissionID, String sCause){ 

    }

    @Override
    public void commitMissionEnd(String sMissionID){

    }

    @Override
    public void commitCoinUse(String sGoods, int iAmount, double dCoinus) {

    }

    @Override
    public void commitItemUse(String sGoods, int iAmount) {

    }

    @Override
    public void commitReward(double dCoinus, String sReason) {

    }



    @Override
    public void commitPurchaseRequest(String goodsName) {

        
    }

    @Override
    public void commitPurchaseSuccess(String goodsName) {

    }



    @Override
    public void commitCustomEvent(String eventName, HashMap<String, String> eventData){

    	// Names are matched exactly and are case-sensitive; any other name goes to the else
    	// branch.
    	if (eventName.equals("U8CreateRole") ||  eventName.equals("U8EnterGame") || eventName.equals("U8RoleLevelUpdate")){
    		int roleType = 0;
    		if (eventName.equals("U8CreateRole")){
    			roleType = 100;
                //创建角色上报
                YxmeTouFang.getInstance().onEventRegister();
                YxmeTouFang.getInstance().gdt_register();
                YxmeTouFang.getInstance().onEventCreateGameRole(getRoleId());

    		}else if (eventName.equals("U8RoleLevelUpdate")){
    			roleType = 200;
    		}else if (eventName.equals("U8EnterGame")){
    			roleType = 300;
    			// Entering the game attaches the current zone id as "serverid" to SdkWebSocket's
    			// extra params.
    			final Map<String, String> params = new HashMap<>();
    			params.put("serverid", getZoneId());
    	        SdkWebSocket.setExtraParams(params);
    		}
    		// All three events build the same GameRoleInfo from the current role getters; only
    		// roleType differs.
    		GameRoleInfo gameRoleInfo = new GameRoleInfo();
    		gameRoleInfo.setServerID(getZoneId());
    		gameRoleInfo.setServerName(getZoneName());
    		gameRoleInfo.setGameRoleName(getRoleName());
    		gameRoleInfo.setGameRoleID(getRoleId());
    		gameRoleInfo.setGameBalance(getBalance());
    		gameRoleInfo.setVipLevel(getRoleVipLevel());
    		gameRoleInfo.setGameUserLevel(getRoleLevel());
    		gameRoleInfo.setPartyName(getPartyName());
    		gameRoleInfo.setRoleCreateTime(getRoleCTime());
    		gameRoleInfo.setPartyId(getPartyId());
    		gameRoleInfo.setGameRoleGender(getGender());
    		gameRoleInfo.setGameRolePower(getPower());
    		gameRoleInfo.setPartyRoleId(getPartyRoleId());
    		gameRoleInfo.setPartyRoleName(getPartyRoleName());
    		gameRoleInfo.setProfessionId(getProfessionId());
    		gameRoleInfo.setProfession(getProfession());
    		

    		YxmeUser.getInstance().setGameRoleInfo(roleType, gameRoleInfo);

    	}else{
    		//不需要调用YXME_SDK的
    		TaTaSdk.track(eventName, eventData);
    	}

        
    }
 
}
