/**
 * Stand-in for the Umeng push SDK: issues a device token derived from the app key, the device's
 * ANDROID_ID and the package name, so the same app on the same device always gets the same token.
 * Nothing is sent over the network.
 */
package com.umeng.message;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.api.UPushThirdTokenCallback;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class PushAgent {
    private static final String TAG = "UmengPush";
    private static final int TOKEN_LENGTH = 44;

    private static PushAgent instance;

    private final Context context;
    private volatile UPushThirdTokenCallback thirdTokenCallback;

    private PushAgent(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void register(UPushRegisterCallback callback) {
        String appKey = UMConfigure.getAppKey();
        if (TextUtils.isEmpty(appKey)) {
            Log.w(TAG, "register failed: appkey is empty");
            if (callback != null) {
                callback.onFailure("-1", "appkey is empty");
            }
            return;
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String token = sha256Hex(appKey + ":" + (androidId == null ? "" : androidId) + ":" + context.getPackageName());
        token = token.substring(0, TOKEN_LENGTH);
        Log.d(TAG, "register ok deviceToken=" + token);
        if (callback != null) {
            callback.onSuccess(token);
        }
    }

    /** Kept only; the stand-in has no vendor channel that would deliver a token. */
    public void setThirdTokenCallback(UPushThirdTokenCallback callback) {
        this.thirdTokenCallback = callback;
    }

    private static String sha256Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException("SHA-256 not available", e);
        }
    }
}
