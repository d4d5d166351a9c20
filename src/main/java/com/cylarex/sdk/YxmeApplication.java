/*
 * Passes each process lifecycle callback to the YxmeSDK singleton. For create and attach it also
 * calls the matching YxmeFirstClass method by name through SDKTools, after the YxmeSDK call.
 */
package com.cylarex.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.support.multidex.MultiDex;

import com.quicksdk.QuickSdkApplication;

public class YxmeApplication extends QuickSdkApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        YxmeSDK.getInstance().onAppCreate(this);

        // 通过反射调用 YxmeFirstClass 的入口
        SDKTools.invokeMethod("com.cylarex.sdk.YxmeFirstClass", "onAppCreate",
                new Class[]{Application.class}, this);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed before YxmeSDK or the reflective call run, so classes in secondary dex files
        // can be loaded by them.
        MultiDex.install(this);
        YxmeSDK.getInstance().onAppAttachBaseContext(this, base);

        SDKTools.invokeMethod("com.cylarex.sdk.YxmeFirstClass", "attachAppBaseContext",
                new Class[]{Application.class}, this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        YxmeSDK.getInstance().onAppConfigurationChanged(this, newConfig);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        YxmeSDK.getInstance().onTerminate();
    }
}
