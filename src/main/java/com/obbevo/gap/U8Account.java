/*
 * Connects AccountSDK to YxmeSDK and YxmeUser. Outbound requests (login, logout, switch login,
 * exit) are posted to the main thread with runOnMainThread, and the supported ones are checked
 * first with isSupport. prepare and switchAccount copy device and account data into the shared
 * info store with setOtherInfo. The inbound path is onLoginResult: the token goes to
 * switchAccount, and then notifyLoginFinished runs. onCreate must come first, because it sets
 * mContext and mActivity.
 */
package com.obbevo.gap;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.pelvotia.lib.AccountSDK;
import com.pelvotia.lib.Device;
import com.pelvotia.lib.SDKCenter;
import com.cylarex.sdk.OaidUtils;
import com.cylarex.sdk.YxmeSDK;
import com.cylarex.sdk.plugin.YxmeUser;
import com.cylarex.sdk.utils.GUtils;
import com.cylarex.sdk.verify.UToken;

public class U8Account {

    private static final String TAG = "Unity";
    private AccountSDK coreSdk;
    private Context mContext;
    private Activity mActivity;

    public U8Account(AccountSDK core){
        coreSdk = core;
    }

    public void prepare() {
        Log.i(TAG, "U8Account prepare");

        
        // mContext is set in onCreate, so prepare must come after onCreate.
        String distinctId = GUtils.getAndroidId(mContext);
       
        // DistinctId is written only when the Android id is non-empty; otherwise any value stored
        // earlier is left as it was.
        if(distinctId != null && distinctId.length() > 0){
            coreSdk.setOtherInfo("DistinctId", distinctId);
        }

        // YA 加 OAID
        coreSdk.setOtherInfo("Oaid", OaidUtils.getOAID());

        // YA 加 Model
        coreSdk.setOtherInfo("Model", Device.getInstance().deviceName());

        Log.i(TAG, "deviceName:"+ Device.getInstance().deviceName());


        // YA 设置操作系统
        coreSdk.setOtherInfo("OSVersion", "Android");

        // YA 加 子渠道ID
        coreSdk.setOtherInfo("sub_channel_id", YxmeSDK.getInstance().getGameChannel() );
        Log.i(TAG, "SubChannelID1:"+ YxmeSDK.getInstance().getGameChannel()); 
        

        // YA 加 手机品牌
        coreSdk.setOtherInfo("BRAND", Build.BRAND );
        Log.i(TAG, "BRAND:"+ Build.BRAND);


        // YA 设置使用SDK自带退出弹框
        coreSdk.setHasExitWindow( true );
        
    }

    public void useSDKExitWindow() {

        // The SDK's own exit flow is used when it supports "exit", and the early return then skips
        // the local dialog.
        if (YxmeUser.getInstance().isSupport("exit")) {
            YxmeSDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    YxmeUser.getInstance().exit();
                }
            });
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle("退出确认");
        builder.setMessage("是否退出游戏？");
        builder.setCancelable(true);
        // The positive button is the cancel choice; its empty handler leaves the dialog to close
        // by itself and the game keeps running.
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int whichButton) {

            }
        });
        builder.setNeutralButton("确认", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                mActivity.finish();
                // Finishing the activity alone would leave the process alive, so it is killed
                // right after.
                android.os.Process.killProcess(android.os.Process.myPid());

            }
        });
        builder.show();
    }

    public void showAccountCenter(int is_enter_game) {

        // Nothing happens when "switchLogin" is not supported.
        if (YxmeUser.getInstance().isSupport("switchLogin")) {
            YxmeSDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    YxmeUser.getInstance().switchLogin();
                }
            });
            return;
        }
    }

    public void applicationExit(){

        mActivity.finish();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public void onCreate(final Bundle savedInstanceState, Activity act)
    {
        mContext = act; 
        mActivity = act;
    }

    private void switchAccount(UToken token) {
       
        String distinctId = GUtils.getAndroidId(mContext);
       
        if(distinctId != null && distinctId.length() > 0){
            coreSdk.setOtherInfo("DistinctId", distinctId);
        }else{
            Log.i(TAG, "=== switchAccount: distinctId is empty string!!! ===");
        }


        // The numeric user id is turned into a decimal string: a user id of 10234 becomes "10234",
        // both here and as "sdk_openid" below, while the token string becomes the session id.
        coreSdk.setAccountId(Integer.toString(token.getUserID()));
        coreSdk.setSessionId(token.getToken());

        // YA 加 OAID
        coreSdk.setOtherInfo("Oaid", OaidUtils.getOAID());

        // YA 加 渠道ID
        coreSdk.setOtherInfo("OriChannelUserId", token.getSdkUserID());

        // YA 加 U8渠道的用户ID
        coreSdk.setOtherInfo("sdk_openid", Integer.toString(token.getUserID()) );
         
        // YA 加 子渠道ID
        coreSdk.setOtherInfo("sub_channel_id", YxmeSDK.getInstance().getGameChannel() );
        Log.i(TAG, "SubChannelID:"+ YxmeSDK.getInstance().getGameChannel()); 
 
        // FA 加 MD5
        coreSdk.setOtherInfo("PhoneMD5", getPhoneMd5(mContext) );
        
        
        
        Log.i(TAG, "=== U8 Sdk UserId:" + token.getSdkUserID());
        Log.i(TAG, "=== U8 UserId:" + token.getUserID());

        // Looks up the analytics module registered as "U8Analytics". If none is registered, the
        // null check skips the report.
        U8Analytics ana = (U8Analytics)SDKCenter.gameAnalytics().get("U8Analytics");
        if(ana != null)
        {
            ana.commitSdkInfo(Integer.toString(token.getUserID()));
        }

    }
  
    public void onLoginResult(UToken token) {

        switchAccount(token);
        // switchAccount runs first so that account id, session id and info are already set when
        // login listeners are notified.
        coreSdk.notifyLoginFinished(null, 0);
    }

    public void login() {

        // If the SDK is not initialised yet, the call returns without any login notification, so
        // the caller hears nothing back.
        if (!UnityPlayerActivity.sdkInit) {
            return;
        }
        Log.i(TAG, "login:U8Account");
        YxmeSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                YxmeUser.getInstance().login();
            }
        });
    }

    public void onLogout() {
        coreSdk.notifyLogoutFinished();

        Log.i(TAG , "登出成功!");
    }


    public void logout(){
        // U8账号登出
        if(YxmeUser.getInstance().isSupport("logout")) {
            YxmeSDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    YxmeUser.getInstance().logout();
                }
            });
            return;
        }
    }

    public void onStart(Activity act) {

    }

    public void onStop(Activity act){

    }

    public void onDestroy(Activity act){
        
        Log.i(TAG, "U8 Account onDestroy");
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
        // Every back press goes to the exit flow, which either runs the SDK exit or shows the
        // confirm dialog.
        useSDKExitWindow();

    }

    public void onNewIntent(Intent intent){

    }
    

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
                                           Activity act){

    }

    private static String getPhoneMd5(Context context) {
        // 读取保存的MD5
        return context.getSharedPreferences("dudai_ff_tag", Context.MODE_PRIVATE)
                .getString("SP_MD5_AND_TIP", "");
    }
	
    public void onSwitchAccount(String param) {
        // Only logs; it changes no account state.
        Log.i(TAG, "u8 切换账号 -> Account.onSwitchAccount -> U8Account.onSwitchAccount");  
    }

}
