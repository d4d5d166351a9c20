/*
 * Routes account-SDK lifecycle and login calls to one of two backends, GuestAccount or U8Account.
 * The backend is picked on every call by reading "AccountType" through getOtherInfo, and any value
 * other than "Guest" or "U8" means nothing is forwarded. onCreate must run first, because it
 * builds both backends and gives them the activity. Inbound U8 results (onLoginResult, onLogout,
 * onSwitchAccount) skip that lookup and always go to U8Account.
 */
package com.obbevo.gap;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.pelvotia.lib.AccountSDK;
import com.cylarex.sdk.verify.UToken;

public class Accounts extends AccountSDK {

    private static final String TAG = "Unity";
    private Context mContext;

    /**
     * Both backends are null until onCreate, and every dispatch method dereferences one of them,
     * so no callback may arrive before onCreate.
     */
    private GuestAccount guestAccount;// 游客登录
    private U8Account u8Account;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
                                           Activity act) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults, act);
        // The type is read again on every call rather than cached, so a change made with
        // setOtherInfo, as in bindingAccount, takes effect on the next callback.
        String type = getOtherInfo("AccountType");
        if (type.equals("Guest")) {
            guestAccount.onRequestPermissionsResult(requestCode, permissions, grantResults, act);
        } else if (type.equals("U8")) {
            u8Account.onRequestPermissionsResult(requestCode, permissions, grantResults, act);
        }
    }

    @Override
    public void onStop(Activity act) {
        super.onStop(act);
        String type = getOtherInfo("AccountType");
        if (type.equals("Guest")) {
            guestAccount.onStop(act);
        } else if (type.equals("U8")) {
            u8Account.onStop(act);
        }
    }

    @Override
    public void onStart(Activity act) {
        super.onStart(act);
        String type = getOtherInfo("AccountType");
        if (type.equals("Guest")) {
            guestAccount.onStart(act);
        } else if (type.equals("U8")) {
            u8Account.onStart(act);
        }
    }

    @Override
    public void bindingAccount() {

        // The requested bind target comes from the shared info store under "bindType", not from a
        // parameter.
        String type = getOtherInfo("bindType");
        Log.i(TAG , "BindType:" + type);

        if(type.equals("U8")){
            // Binding only records the new type and makes no backend call; later login and
            // lifecycle calls are routed to U8Account from then on.
            setOtherInfo("AccountType", "U8");
        }else{
            Log.i(TAG , "Unknown bindingAccount Tyep!");
            // Any bindType other than "U8" is reported to listeners as a bind error, and
            // AccountType is left unchanged.
            notifyOtherBindError("BindOtherError!");
        }

    }

    @Override
    public void prepare() {
        // Both backends are prepared whatever the current type is. U8Account.prepare reads the
        // context stored by onCreate, so it has to follow onCreate.
        guestAccount.prepare();
        u8Account.prepare();
    }

    public void logout(){
        String type = getOtherInfo("AccountType");

        Log.i(TAG , "logout type is " + type);

        if(type.equals("Guest")){
            guestAccount.logout();

        }else if(type.equals("U8")){
            u8Account.logout();

        }

    }

    @Override
    public void login() {
        String type = getOtherInfo("AccountType");
        if (type.equals("Guest")) {
            guestAccount.login();
        } else if (type.equals("U8")) {
            u8Account.login();
        }
    }

    /**
     * Sent to U8Account even when AccountType is "Guest".
     */
    public void onLogout(){
        //U8登出
        u8Account.onLogout();
    }

    public void onLoginResult(UToken token) {
        // 调用U8
        u8Account.onLoginResult(token);
    }

    public void gotoUserCetner(){
        String type = getOtherInfo("AccountType");
        
        Log.i(TAG , "=== gotoUserCetner: type is " + type);
         
        if(type.equals("U8")){
            String is_enter_game = getOtherInfo("isEnterGame");
            Log.i(TAG , "=== gotoUserCetner: isEnterGame=" + is_enter_game);
            // Integer.parseInt throws NumberFormatException if "isEnterGame" is not a decimal
            // integer.
            u8Account.showAccountCenter(Integer.parseInt(is_enter_game));
        }
    }
	
    public void onSwitchAccount(String param) {
        Log.i(TAG, "u8 切换账号 -> Account.onSwitchAccount");
        u8Account.onSwitchAccount(param);
    }

    @Override
    public void applicationExit() {
         
        String type = getOtherInfo("AccountType");
        if (type.equals("Guest")) {
            guestAccount.applicationExit();
        } else if (type.equals("U8")) {
            u8Account.applicationExit();
        }
        // The backend exits first; for U8 that finishes the activity and kills the process.
        super.applicationExit();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState, Activity act)
    {
        // Each backend gets this instance, so its login, logout and info updates go through the
        // same AccountSDK state that the dispatch methods read.
        guestAccount = new GuestAccount(this);
        u8Account = new U8Account(this);

        mContext = act;
        guestAccount.onCreate(savedInstanceState,act);
        u8Account.onCreate(savedInstanceState,act);
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig, Activity act)
    {
        // Only the base class handles configuration changes; neither backend has a handler for
        // them.
        super.onConfigurationChanged(newConfig,act);
    }
    
    @Override
    public void onDestroy(Activity act) {
         
        String type = getOtherInfo("AccountType");
        if (type.equals("Guest")) {
            guestAccount.onDestroy(act);
        } else if (type.equals("U8")) {
            u8Account.onDestroy(act);
        }
    }
    
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data, Activity act)
    {
        String type = getOtherInfo("AccountType");
        if (type.equals("Guest")) {
            guestAccount.onActivityResult(requestCode, resultCode, data, act);
        } else if (type.equals("U8")) {
            u8Account.onActivityResult(requestCode, resultCode, data, act);
        }
    }
    
    @Override
    public void onResume(Activity act){
        super.onResume(act);
        String type = getOtherInfo("AccountType");

        if (type.equals("Guest")) {
            guestAccount.onResume(act);
        } else if (type.equals("U8")) {
            u8Account.onResume(act);
        }
    }
    
    @Override
    public void onPause(Activity act){
        super.onPause(act);
        String type = getOtherInfo("AccountType");
        if (type.equals("Guest")) {
            guestAccount.onPause(act);
        } else if (type.equals("U8")) {
            u8Account.onPause(act);
        }
    }
    
    @Override
    public void onRestart(Activity act){
        super.onRestart(act);
        String type = getOtherInfo("AccountType");
        if (type.equals("Guest")) {
            guestAccount.onRestart(act);
        } else if (type.equals("U8")) {
            u8Account.onRestart(act);
        }
    }
    
    @Override
    public void onBackPressed(Activity act){
        // For U8 a back press starts the exit flow, while the guest backend ignores it.
        String type = getOtherInfo("AccountType");
        if (type.equals("Guest")) {
            guestAccount.onBackPressed(act);
        } else if (type.equals("U8")) {
            u8Account.onBackPressed(act);
        }
    }

    @Override
    public void onNewIntent(Intent intent){
        super.onNewIntent(intent);

        String type = getOtherInfo("AccountType");
        if (type.equals("Guest")) {
            guestAccount.onNewIntent(intent);
        } else if (type.equals("U8")) {
            u8Account.onNewIntent(intent);
        }

    }


}
