/*
 * Sets up Umeng push and then the vendor push channels. preInit passes only the app key and a
 * fixed channel, and init later adds the message secret and registers for a device token. The
 * token is kept in the static DEVICE_TOKEN, which YxmePush reads. Only after a successful
 * registration are the Xiaomi, Huawei, OPPO and vivo channels registered, each gated on its class
 * being present. Credentials read from SDKParams overwrite the matching static fields in YxmePush.
 */
package com.cylarex.sdk.plugin;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.api.UPushRegisterCallback;
import com.cylarex.sdk.SDKParams;
import com.cylarex.sdk.YxmeSDK;
import com.cylarex.sdk.utils.GUtils;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

public class PushHelper {
    /**
     * 友盟推送相关
     */
    private static final String channel = "game_push";

    /**
     * Written only from the register callback. It is null until onSuccess runs and is reset to
     * null on failure, so readers must handle null.
     */
    public static String DEVICE_TOKEN;

    public static void init(final Context context) {

        // 注册友盟推送
        UMConfigure.init(context, YxmePush.um_push_app_key, channel, UMConfigure.DEVICE_TYPE_PHONE, YxmePush.um_push_message_secret);
        final PushAgent mPushAgent = PushAgent.getInstance(context);

        // 注册推送服务，每次调用register方法都会回调该接口
        mPushAgent.register(new UPushRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token
                DEVICE_TOKEN = deviceToken;
                Log.i("YxmeSDK", "注册成功 deviceToken:" + deviceToken);
                // Vendor channels are registered only after Umeng returns a token, so a failed
                // Umeng registration skips every vendor channel.
                registerDeviceChannel(context);
            }

            @Override
            public void onFailure(String code, String desc) {
                // Clears any earlier token, so a failed re-registration does not leave a stale
                // value for getDeviceToken.
                DEVICE_TOKEN = null;
                Log.i("YxmeSDK", "友盟推送注册失败 code:" + code + ", desc:" + desc);
            }
        });
    }

    public static void preInit(Context context) {
        // Only the app key and channel are needed here; the message secret is supplied later, in
        // init.
        UMConfigure.preInit(context, YxmePush.um_push_app_key, channel);
    }

    /**
     * 分通道注册推送
     */
    private static void registerDeviceChannel(Context context) {
        // Any key present in SDKParams replaces the value already held in YxmePush. Absent keys
        // keep whatever was set before.
        SDKParams sdkParams = YxmeSDK.getInstance().getSDKParams();
        // The check goes by class name, so a build without a vendor's library skips that vendor
        // instead of calling into a missing class.
        if (GUtils.isExistClass("org.android.agoo.xiaomi.MiPushRegistar")) {
            if (sdkParams.contains("xiaomi_push_app_id")) {
                YxmePush.xiaomi_push_app_id = sdkParams.getString("xiaomi_push_app_id");
            }
            if (sdkParams.contains("xiaomi_push_app_key")) {
                YxmePush.xiaomi_push_app_key = sdkParams.getString("xiaomi_push_app_key");
            }
            // Both values must be non-empty. For example, if only xiaomi_push_app_id is
            // configured, nothing is registered and nothing is logged.
            if (!TextUtils.isEmpty(YxmePush.xiaomi_push_app_id) && !TextUtils.isEmpty(YxmePush.xiaomi_push_app_key)) {
                MiPushRegistar.register(context, YxmePush.xiaomi_push_app_id, YxmePush.xiaomi_push_app_key);
                Log.v("YxmeSDK", "--小米推送初始化--mi_app_id=" + YxmePush.xiaomi_push_app_id + " mi_app_key=" + YxmePush.xiaomi_push_app_key);
            }
        }
        if (GUtils.isExistClass("org.android.agoo.huawei.HuaWeiRegister")) {
            // Huawei registration takes no credentials here; the presence of its class is the only
            // gate.
            HuaWeiRegister.register(context);
        }
        if (GUtils.isExistClass("org.android.agoo.oppo.OppoRegister")) {
            if (sdkParams.contains("oppo_push_app_key")) {
                YxmePush.oppo_push_app_key = sdkParams.getString("oppo_push_app_key");
            }
            if (sdkParams.contains("oppo_push_app_secret")) {
                YxmePush.oppo_push_app_secret = sdkParams.getString("oppo_push_app_secret");
            }
            if (!TextUtils.isEmpty(YxmePush.oppo_push_app_key) && !TextUtils.isEmpty(YxmePush.oppo_push_app_secret)) {
                OppoRegister.register(context, YxmePush.oppo_push_app_key, YxmePush.oppo_push_app_secret);
                Log.v("YxmeSDK", "--oppo推送初始化--oppo_push_app_key=" + YxmePush.oppo_push_app_key);
            }
        }
        if (GUtils.isExistClass("org.android.agoo.vivo.VivoRegister")) {
            if (sdkParams.contains("vivo_push_app_id")) {
                YxmePush.vivo_push_app_id = sdkParams.getString("vivo_push_app_id");
            }
            if (sdkParams.contains("vivo_push_app_key")) {
                YxmePush.vivo_push_app_key = sdkParams.getString("vivo_push_app_key");
            }
            if (!TextUtils.isEmpty(YxmePush.vivo_push_app_id) && !TextUtils.isEmpty(YxmePush.vivo_push_app_key)) {
                // The vivo id and key act only as a gate; the register call itself receives just
                // the context.
                VivoRegister.register(context);
                Log.v("YxmeSDK", "--小米推送初始化--vivo_push_app_id=" + YxmePush.vivo_push_app_id + " vivo_push_app_key=" + YxmePush.vivo_push_app_key);
            }
        }
    }

}
