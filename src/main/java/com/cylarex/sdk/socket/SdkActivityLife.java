package com.cylarex.sdk.socket;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Follows the app's activities: isPlaying is true while one is in front. ReportSdkApkPlayTimeUtils
 * reads it on each tick, and sets both flags when play starts and stops.
 */
public class SdkActivityLife implements Application.ActivityLifecycleCallbacks {

    private static SdkActivityLife instance;

    public boolean isStop = true;
    public boolean isPlaying = false;

    private SdkActivityLife() {
    }

    public static synchronized SdkActivityLife getInstance() {
        if (instance == null) {
            instance = new SdkActivityLife();
        }
        return instance;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        isPlaying = true;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        isPlaying = false;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
