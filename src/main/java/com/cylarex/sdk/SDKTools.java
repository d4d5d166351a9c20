package com.cylarex.sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class SDKTools {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Builds the class with its no-argument constructor and calls the named instance method on it.
     * A failure is logged and gives null.
     */
    public static Object invokeMethod(String className, String methodName, Class<?>[] paramTypes, Object... args) {
        try {
            Class<?> clazz = Class.forName(className);
            return clazz.getMethod(methodName, paramTypes).invoke(clazz.newInstance(), args);
        } catch (Exception e) {
            Log.e("YxmeSDK", "invokeMethod " + className + "." + methodName + " failed: " + e);
            return null;
        }
    }
}
