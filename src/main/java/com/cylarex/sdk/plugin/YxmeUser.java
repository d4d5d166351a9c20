/*
 * Forwards account actions such as login, logout, role info and exit to an IUser plugin, through
 * one lazily created shared instance. init asks PluginFactory for the plugin and falls back to
 * SimpleDefaultUser, so after init userPlugin is never null. Before init, every method returns at
 * once and isSupport returns false. Login, logout and switchLogin pass through
 * SingleClickUtils.singleClick under their own keys, so repeated taps can be dropped.
 */
package com.cylarex.sdk.plugin;

import android.util.Log;

import com.cylarex.sdk.GameRoleInfo;
import com.cylarex.sdk.UserExtraData;
import com.cylarex.sdk.impl.SimpleDefaultUser;
import com.cylarex.sdk.utils.SingleClickUtils;

public class YxmeUser {
    private IUser userPlugin;
    private static YxmeUser instance;

    private YxmeUser(){

    }

    public static YxmeUser getInstance(){
        if (instance == null) {
            instance = new YxmeUser();
        }

        return instance;
    }

    public void exit() {
        if(userPlugin == null)
            return;

        Log.v("YxmeSDK", "---invoked exit()---");

        userPlugin.exit();
    }

    public void init() {

        // The fallback keeps every later call forwarding to a plugin even when the factory returns
        // null for IUser.PLUGIN_TYPE.
        userPlugin = (IUser) PluginFactory.getInstance().initPlugin(IUser.PLUGIN_TYPE);
        if(userPlugin == null)
        {
            userPlugin = new SimpleDefaultUser(); 
        }
    }

    public boolean isSupport(String event){
        if(userPlugin == null)
            return false;

        return userPlugin.isSupportMethod(event);
    }

    public void login() {
        if(userPlugin == null)
            return;

        Log.v("YxmeSDK", "---invoked login()---");

        // Each login variant has its own key, so login1 and login2 are throttled apart; the call
        // is forwarded only when singleClick returns true.
        if(SingleClickUtils.singleClick("login1")) {
            userPlugin.login();
        }
    }

    public void login(String customParams) {
        if(userPlugin == null)
            return;

        Log.v("YxmeSDK", "---invoked login(String customData)---");

        if(SingleClickUtils.singleClick("login2")) {
            userPlugin.loginCustom(customParams);
        }
    }

    public void logout() {
        if(userPlugin == null)
            return;

        Log.v("YxmeSDK", "---invoked logout()---");

        if(SingleClickUtils.singleClick("logout")) {
            userPlugin.logout();
        }
    }

    public void postGiftCode(String giftCode) {
        if(userPlugin == null)
            return;

        userPlugin.postGiftCode(giftCode);
    }

    public void setGameRoleInfo(int event, GameRoleInfo gameRoleInfo) {
        if(userPlugin == null)
            return;

        // A null role info is dropped here and never reaches the plugin.
        if (gameRoleInfo == null)
            return;

        Log.v("YxmeSDK", "---invoked setGameRoleInfo():" +  gameRoleInfo);

        userPlugin.setGameRoleInfo(event, gameRoleInfo);
    }

    public void showAccountCenter() {
        if(userPlugin == null)
            return;

        userPlugin.showAccountCenter();
    }

    /**
     * must not used this function.
     */
    @Deprecated
    public void submitExtraData(UserExtraData mUserExtraData)
    {
        if(userPlugin == null)
            return;

        Log.e("YxmeSDK", "---invoked submitExtraData():" +  mUserExtraData);
        // The data is stored in UserExtraData's static field before forwarding, so it stays
        // available there after the call.
        UserExtraData.mUserExtraData = mUserExtraData;
        userPlugin.submitExtraData(mUserExtraData);
    }

    public void switchLogin() {
        if(userPlugin == null)
            return;

        Log.v("YxmeSDK", "---invoked switchLogin()---");

        if(SingleClickUtils.singleClick("switchLogin")) {
            userPlugin.switchLogin();
        }
    }
}
