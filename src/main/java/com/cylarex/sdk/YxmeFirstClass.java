/*
 * Holds start-up hooks for the SDK. onAppCreate copies a privacy URL from the SDK params into
 * YxmeSDK.Constants and registers an activity callback adapter with YxmeSDK. Each override in that
 * adapter forwards its event to the matching Sdk singleton method. The forward is posted to the
 * OkHttp3Utils handler with a 100 ms delay instead of being called at once. The activity onCreate
 * and attachAppBaseContext hooks only log.
 */
package com.cylarex.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Log;

import com.quicksdk.Sdk;
import com.cylarex.sdk.http.OkHttp3Utils;

/**
 * sdk app 入口，一些sdk 初始化操作统一放在这里
 */
public class YxmeFirstClass {
    private static final String TAG = "YxmeFirstClass";

    /**
     * Only logs the activity class name and forwards nothing to Sdk.
     */
    public void onCreate(Activity activity) {
        Log.d(TAG, "onCreate = " + activity.getClass().getName());

    }


    public void onAppCreate(Application application) {
        Log.d(TAG, "onAppCreate = " + application);
        // Reads the SDK params that YxmeSDK holds at this point; YxmeApplication calls
        // YxmeSDK.onAppCreate before invoking this method.
        YxmeSDK.Constants.URL_PRIVACY = YxmeSDK.getInstance().getSDKParams().getString("Dachen_privacy_url");
        Log.v(TAG, "DachenSdk---URL_PRIVACY = " + YxmeSDK.Constants.URL_PRIVACY);

        YxmeSDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {
            @Override
            public void onCreate() {
                // Every override posts with the same 100 ms delay. As long as getHandler() posts
                // to a single queue, the forwarded calls run in the order the callbacks arrived,
                // each about 100 ms late; e.g. onPause then onStop reach Sdk in that order.
                OkHttp3Utils.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.v(TAG, "DachenSdk---onCreate");
                        // getContext() is read when the runnable runs, not when onCreate fired, so
                        // it is the context YxmeSDK holds 100 ms later.
                        Sdk.getInstance().onCreate(YxmeSDK.getInstance().getContext());
                    }
                }, 100);
            }

            @Override
            public void onStart() {
                OkHttp3Utils.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.v(TAG, "DachenSdk---onStart");
                        Sdk.getInstance().onStart(YxmeSDK.getInstance().getContext());
                    }
                }, 100);
            }

            @Override
            public void onRestart() {
                OkHttp3Utils.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.v(TAG, "DachenSdk---onRestart");
                        Sdk.getInstance().onRestart(YxmeSDK.getInstance().getContext());
                    }
                }, 100);

            }

            @Override
            public void onPause() {
                OkHttp3Utils.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.v(TAG, "DachenSdk---onPause");
                        Sdk.getInstance().onPause(YxmeSDK.getInstance().getContext());
                    }
                }, 100);

            }

            @Override
            public void onResume() {
                OkHttp3Utils.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.v(TAG, "DachenSdk---onResume");
                        Sdk.getInstance().onResume(YxmeSDK.getInstance().getContext());
                    }
                }, 100);

            }

            @Override
            public void onStop() {
                OkHttp3Utils.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.v(TAG, "DachenSdk---onStop");
                        Sdk.getInstance().onStop(YxmeSDK.getInstance().getContext());
                    }
                }, 100);


            }

            @Override
            public void onDestroy() {
                OkHttp3Utils.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.v(TAG, "DachenSdk---onDestroy");
                        Sdk.getInstance().onDestroy(YxmeSDK.getInstance().getContext());
                    }
                }, 100);

            }

            @Override
            public void onNewIntent(Intent intent) {
                OkHttp3Utils.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.v(TAG, "DachenSdk---onNewIntent");
                        // Only the intent is passed here; unlike the other forwards, no context is
                        // supplied.
                        Sdk.getInstance().onNewIntent(intent);
                    }
                }, 100);

            }

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent intent) {
                OkHttp3Utils.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.v(TAG, "DachenSdk---onActivityResult");
                        // requestCode, resultCode and intent are captured by the runnable, so the
                        // delayed call sees the values from this callback.
                        Sdk.getInstance().onActivityResult(YxmeSDK.getInstance().getContext(), requestCode, resultCode, intent);
                    }
                }, 100);

            }
        });
    }


    /**
     * Only logs; nothing is initialised at attach time.
     */
    public void attachAppBaseContext(Application base) {
        Log.d(TAG, "attachAppBaseContext = " + base);
    }

}
