/*
 * Guest backend that uses no outside service: login reports success at once through
 * notifyLoginFinished, and logout reports completion directly, both on the AccountSDK passed to
 * the constructor. Its lifecycle hooks do nothing, so Accounts can forward the same calls to
 * either backend.
 */
package com.obbevo.gap;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.pelvotia.lib.AccountSDK;

public class GuestAccount {

    private AccountSDK coreSdk;
    private Context mContext;
    private static final String TAG = "Unity";

    public GuestAccount(AccountSDK sdk){
        coreSdk = sdk;
    }

    public void applicationExit(){
     
    }

    public void prepare() {

        Log.i(TAG, "GuestAccount prepare");

    }

    public void login() {
        Log.i(TAG, "login:GuestAccount");

        // Success is reported with no account or session id set, unlike the U8 path, which fills
        // both in before notifying.
        coreSdk.notifyLoginFinished(null, 0);

    }


    public void logout(){
        // 游客账号登出
        coreSdk.notifyLogoutFinished();

    }

    public void onCreate(final Bundle savedInstanceState, Activity act)
    {
        mContext = act;
    }

    public void onStart(Activity act) {

    }

    public void onStop(Activity act){

    }

    public void onDestroy(Activity act){

    }
    
    public void onActivityResult(int requestCode, int resultCode, Intent data, Activity act){

    }

    public void onResume(Activity act){

    }

    public void onPause(Activity act){

    }

    public void onRestart(Activity act){

    }
     
    public void onBackPressed(Activity act){

    }

    public void onNewIntent(Intent intent){

    }


    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
                                           Activity act){

    }

}
