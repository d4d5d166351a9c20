/**
 * Stand-in for the QuickSDK channel SDK (sign-in and billing): start-up, activity lifecycle and
 * exit. Init succeeds when both product code and key are given; lifecycle calls only log.
 */
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;

public class Sdk {
    static final String TAG = "QuickSDK";

    private static final Sdk INSTANCE = new Sdk();

    private volatile boolean initialised;

    private Sdk() {
    }

    public static Sdk getInstance() {
        return INSTANCE;
    }

    /** True once init was given a product code and key; User.login needs it. */
    boolean isInitialised() {
        return initialised;
    }

    public void init(Activity activity, String productCode, String productKey) {
        // Only emptiness is checked, so any non-empty code and key count as valid, whereas the
        // real SDK checks them against the channel's configuration.
        initialised = !TextUtils.isEmpty(productCode) && !TextUtils.isEmpty(productKey);
        Log.d(TAG, "init productCode=" + productCode + " ok=" + initialised);
        InitNotifier notifier = QuickSDK.getInstance().initNotifier;
        if (notifier == null) {
            return;
        }
        if (initialised) {
            notifier.onSuccess();
        } else {
            notifier.onFailed("-1", "productCode or productKey is empty");
        }
    }

    public void onCreate(Activity activity) {
        Log.d(TAG, "onCreate");
    }

    public void onStart(Activity activity) {
        Log.d(TAG, "onStart");
    }

    public void onRestart(Activity activity) {
        Log.d(TAG, "onRestart");
    }

    public void onPause(Activity activity) {
        Log.d(TAG, "onPause");
    }

    public void onResume(Activity activity) {
        Log.d(TAG, "onResume");
    }

    public void onStop(Activity activity) {
        Log.d(TAG, "onStop");
    }

    public void onDestroy(Activity activity) {
        Log.d(TAG, "onDestroy");
    }

    public void onNewIntent(Intent intent) {
        Log.d(TAG, "onNewIntent");
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult requestCode=" + requestCode + " resultCode=" + resultCode);
    }

    public void exit(Activity activity) {
        Log.d(TAG, "exit");
        ExitNotifier notifier = QuickSDK.getInstance().exitNotifier;
        if (notifier != null) {
            notifier.onSuccess();
        }
    }
}
