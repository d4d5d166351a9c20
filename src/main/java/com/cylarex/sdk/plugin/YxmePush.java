/*
 * Holds push settings in public static fields that PushHelper reads and overwrites. init reads the
 * Umeng switch and credentials from SDKParams. When the switch is on, it requires both the key and
 * the secret and starts Umeng in the main process only: preInit runs on the calling thread, full
 * registration runs on a new thread, and third-party tokens are just logged. The IPush methods
 * other than getDeviceToken do nothing, and isSupportMethod always returns false.
 */
package com.cylarex.sdk.plugin;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;
import com.umeng.message.PushAgent;
import com.umeng.message.api.UPushThirdTokenCallback;
import com.cylarex.sdk.SDKParams;
import com.cylarex.sdk.YxmeSDK;

public class YxmePush implements IPush{

    /**
     * Vendor credentials. PushHelper.registerDeviceChannel fills these from SDKParams after Umeng
     * registration succeeds.
     */
    public static String xiaomi_push_app_id;
    public static String xiaomi_push_app_key;
    public static String vivo_push_app_id;
    public static String vivo_push_app_key;
    public static String oppo_push_app_key;
    public static String oppo_push_app_secret;

    /**
     * Defaults to false and stays false when push_sdk_switch is absent, so Umeng is then never
     * started.
     */
    public static boolean isUmPush;
    public static String um_push_app_key;
    public static String um_push_message_secret;


    private static volatile YxmePush instance;

    private YxmePush(){}

    public static YxmePush getInstance(){
        if(instance == null){
            instance = new YxmePush();
        }
        return instance;
    }

    /**
     * Throws NullPointerException to the caller when push is switched on but the Umeng key or
     * secret is empty. Keys absent from SDKParams keep their earlier static values.
     */
    public void init() {
        SDKParams sdkParams = YxmeSDK.getInstance().getSDKParams();
        if (sdkParams.contains("push_sdk_switch")) {
            isUmPush = sdkParams.getBoolean("push_sdk_switch");
        }
        if (sdkParams.contains("um_push_app_key")) {
            um_push_app_key = sdkParams.getString("um_push_app_key");
        }
        if (sdkParams.contains("um_push_message_secret")) {
            um_push_message_secret = sdkParams.getString("um_push_message_secret");
        }
        if (isUmPush) {
            if (TextUtils.isEmpty(um_push_app_key) || TextUtils.isEmpty(um_push_message_secret)) {
                throw new NullPointerException("um_push_app_key or um_push_message_secret is null");
            }
            initUmengSDK();
        }
    }

    private void initUmengSDK() {
        final Context context = YxmeSDK.getInstance().getApplication();
        // In any other process this returns early, so Umeng setup and registration happen only in
        // the main process.
        if (!UMUtils.isMainProgress(context)) {
            return;
        }
        UMConfigure.setLogEnabled(true);
        // Runs synchronously, so preInit has finished before the thread below starts
        // PushHelper.init.
        PushHelper.preInit(context);
        Thread mThread = new Thread(new Runnable() {
            @Override
            public void run() {
            //初始化友盟（正常初始化）
            PushHelper.init(context);
            Log.v("YxmeSDK", "--友盟推送初始化--um_push_app_key=" + um_push_app_key);
            }
        });
        mThread.start();
        // Registered right after the thread starts, possibly before registration completes; it
        // only logs the vendor type and token.
        PushAgent.getInstance(context).setThirdTokenCallback(new UPushThirdTokenCallback() {
            @Override
            public void onToken(String type, String token) {
                Log.i("YxmeSDK", "third token--push type:"+type+" token:"+token);
            }
        });
    }

    @Override
    public boolean isSupportMethod(String method) {
        return false;
    }

    @Override
    public void scheduleNotification(String message) {

    }

    @Override
    public void startPush() {

    }

    @Override
    public void stopPush() {
    }

    @Override
    public void addAlias(String aliasName) {

    }

    @Override
    public void removeAlias(String aliasName) {

    }

    @Override
    public void addTags(String... tags) {

    }

    @Override
    public void removeTags(String... tags) {

    }

    /**
     * Returns the token stored by PushHelper. It is null before registration succeeds, after a
     * failure, or when Umeng push is off.
     */
    public String getDeviceToken() {
        return PushHelper.DEVICE_TOKEN;
    }

}
