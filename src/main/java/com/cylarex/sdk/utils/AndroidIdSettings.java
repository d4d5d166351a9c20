/*
 * Stores an Android ID and an OAID as strings in the private SharedPreferences file
 * "android_id_setting". Every method gets its context from YxmeSDK.getInstance().getApplication(),
 * so the SDK instance needs an application before any call. Getters return an empty string for a
 * key never set.
 */
package com.cylarex.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.cylarex.sdk.YxmeSDK;

public class AndroidIdSettings {
    private static final String KEY_ANDROID_ID = "KEY_ANDROID_ID";
    private static final String KEY_OAID = "KEY_OAID";

    /**
     * Removes both stored IDs at once, since the file holds only these two keys.
     */
    public static void clear() {
        getPreferences(YxmeSDK.getInstance().getApplication()).edit().clear().apply();
    }

    public static String getAndroidId(){
        return getPreferences(YxmeSDK.getInstance().getApplication()).getString(KEY_ANDROID_ID, "");
    }

    public static String getOAID() {
        return getPreferences(YxmeSDK.getInstance().getApplication()).getString(KEY_OAID, "");
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("android_id_setting", Context.MODE_PRIVATE);
    }

    public static void setAndroidId(String value) {
        SharedPreferences.Editor editor = getPreferences(YxmeSDK.getInstance().getApplication()).edit();
        editor.putString(KEY_ANDROID_ID, value);
        // apply writes to disk asynchronously, but getters see the new value immediately.
        editor.apply();
    }

    public static void setOAID(String value) {
        SharedPreferences.Editor editor = getPreferences(YxmeSDK.getInstance().getApplication()).edit();
        editor.putString(KEY_OAID, value);
        editor.apply();
    }
}
