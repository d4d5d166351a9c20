package com.cylarex.sdk.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

public class GUtils {

    /**
     * The Android id, kept through AndroidIdSettings once read. A device that gives none gets a
     * random id, kept the same way, so the value stays stable for this install.
     */
    public static String getAndroidId(Context context) {
        String androidId = AndroidIdSettings.getAndroidId();
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(androidId)) {
            androidId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        }
        AndroidIdSettings.setAndroidId(androidId);
        return androidId;
    }

    public static boolean isExistClass(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
