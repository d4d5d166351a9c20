package com.cylarex.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Looper;
import android.util.Log;

import com.cylarex.sdk.http.OkHttp3Utils;
import com.cylarex.sdk.plugin.YxmePay;
import com.cylarex.sdk.plugin.YxmePush;
import com.cylarex.sdk.plugin.YxmeShare;
import com.cylarex.sdk.plugin.YxmeTouFang;
import com.cylarex.sdk.plugin.YxmeUser;
import com.cylarex.sdk.socket.SdkActivityLife;
import com.cylarex.sdk.socket.socket.SdkWebSocket;
import com.cylarex.sdk.socket.socket.SocketReportInstance;
import com.cylarex.sdk.verify.UToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Properties;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * SDK core: holds the config from assets/games.xml, asks the privacy clause, starts the SDK parts,
 * verifies channel logins and hands results and activity events on.
 */
public class YxmeSDK {
    private static final String TAG = "YxmeSDK";
    private static final String CONFIG_FILE = "games.xml";
    private static final String KEY_AGREE_PRIVACY = "agree_privacy_clause";

    private static YxmeSDK instance;

    private Application application;
    private Activity context;
    private SDKParams sdkParams;
    private IYxmeSDKListener listener;
    private ActivityCallbackAdapter activityCallback;
    private UToken tokenData;

    public static class Constants {
        /** 隐私政策地址，由 YxmeFirstClass 从配置中填入 */
        public static String URL_PRIVACY;
    }

    private YxmeSDK() {
    }

    public static YxmeSDK getInstance() {
        if (instance == null) {
            instance = new YxmeSDK();
        }
        return instance;
    }

    /**
     * Loads the SDK params here, so they are ready before the application's onCreate reads them.
     */
    public void onAppAttachBaseContext(Application application, Context base) {
        this.application = application;
        Properties configs = new Properties();
        try (InputStream in = base.getAssets().open(CONFIG_FILE)) {
            configs.loadFromXML(in);
        } catch (IOException e) {
            Log.e(TAG, "load " + CONFIG_FILE + " failed: " + e);
        }
        sdkParams = new SDKParams(configs);
    }

    public void onAppCreate(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(SdkActivityLife.getInstance());
    }

    public void onAppConfigurationChanged(Application application, Configuration newConfig) {
        Log.d(TAG, "onAppConfigurationChanged = " + newConfig);
    }

    public void onTerminate() {
        Log.d(TAG, "onTerminate");
    }

    public Application getApplication() {
        return application;
    }

    /**
     * The game activity given to init; null before it.
     */
    public Activity getContext() {
        return context;
    }

    public SDKParams getSDKParams() {
        return sdkParams;
    }

    public String getAppKey() {
        return sdkParams.getString("app_key");
    }

    public String getGameChannel() {
        return sdkParams.getString("game_channel");
    }

    public String getTaAppId() {
        return sdkParams.getString("ta_app_id");
    }

    /**
     * The last verify answer; null before a login and after a logout.
     */
    public UToken getUToken() {
        return tokenData;
    }

    private SharedPreferences getPreferences() {
        return application.getSharedPreferences("yxme_sdk", Context.MODE_PRIVATE);
    }

    public boolean isAgreePrivacyClause() {
        return getPreferences().getBoolean(KEY_AGREE_PRIVACY, false);
    }

    /**
     * Starts the SDK parts at once when the privacy clause was agreed before; otherwise asks first,
     * and starts them only on agreement.
     */
    public void init(final Activity activity, final IPrivacyClauseListener privacyListener) {
        this.context = activity;
        if (isAgreePrivacyClause()) {
            initSDK(activity);
            privacyListener.onAgreed(true);
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("隐私政策")
                .setMessage("请阅读并同意隐私政策后开始游戏：" + Constants.URL_PRIVACY)
                .setCancelable(false)
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getPreferences().edit().putBoolean(KEY_AGREE_PRIVACY, true).apply();
                        initSDK(activity);
                        privacyListener.onAgreed(true);
                    }
                })
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        privacyListener.onAgreed(false);
                    }
                })
                .show();
    }

    private void initSDK(Activity activity) {
        Log.d(TAG, "initSDK params = " + sdkParams);
        YxmeUser.getInstance().init();
        YxmePay.getInstance().init();
        YxmePush.getInstance().init();
        YxmeShare.getInstance().init();
        YxmeTouFang.getInstance().init();
        TaTaSdk.init(activity);
        SdkWebSocket.initWebSocket(activity);
    }

    public void setSDKListener(IYxmeSDKListener listener) {
        this.listener = listener;
    }

    public void setActivityCallback(ActivityCallbackAdapter callback) {
        this.activityCallback = callback;
    }

    /**
     * Runs at once on the main thread, otherwise is posted to the main looper.
     */
    public void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            OkHttp3Utils.getHandler().post(runnable);
        }
    }

    public void onResult(int code, String msg) {
        Log.d(TAG, "onResult code = " + code + " msg = " + msg);
        if (listener != null) {
            listener.onResult(code, msg);
        }
    }

    public void onLogout() {
        tokenData = null;
        TaTaSdk.setLogoutId();
        if (listener != null) {
            listener.onLogout();
        }
    }

    public void onSwitchAccount() {
        if (listener != null) {
            listener.onSwitchAccount();
        }
    }

    /**
     * Hands the channel's login result on, then has the login verify server turn it into a UToken.
     */
    public void onLoginResult(String result) {
        if (listener != null) {
            listener.onLoginResult(result);
        }
        HashMap<String, String> params = new HashMap<>();
        try {
            JSONObject json = new JSONObject(result);
            params.put("uid", json.optString("uid"));
            params.put("token", json.optString("token"));
            params.put("channel_code", json.optString("channel_code"));
        } catch (JSONException e) {
            Log.e(TAG, "bad login result: " + result);
            onAuthResult(new UToken());
            return;
        }
        params.put("app_key", getAppKey());
        params.put("channel", getGameChannel());
        OkHttp3Utils.doPost(sdkParams.getString("verify_url"), params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "verify failed: " + e);
                onAuthResult(new UToken());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                Log.d(TAG, "verify result: " + body);
                onAuthResult(parseUToken(body));
            }
        });
    }

    /**
     * The server answers {"state":1,"data":{"userID":..,"sdkUserID":..,"token":..}}; any other
     * state or shape is a refusal.
     */
    private UToken parseUToken(String body) {
        try {
            JSONObject json = new JSONObject(body);
            if (json.optInt("state") != 1) {
                return new UToken();
            }
            JSONObject data = json.getJSONObject("data");
            return new UToken(data.getInt("userID"), data.getString("sdkUserID"), data.getString("token"));
        } catch (JSONException e) {
            return new UToken();
        }
    }

    private void onAuthResult(final UToken token) {
        tokenData = token;
        if (token.isSuc()) {
            TaTaSdk.setLoginId(String.valueOf(token.getUserID()));
        }
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAuthResult(token);
                }
            }
        });
    }

    public void onCreate() {
        if (activityCallback != null) {
            activityCallback.onCreate();
        }
    }

    public void onStart() {
        if (activityCallback != null) {
            activityCallback.onStart();
        }
    }

    public void onResume() {
        if (activityCallback != null) {
            activityCallback.onResume();
        }
    }

    public void onPause() {
        if (activityCallback != null) {
            activityCallback.onPause();
        }
    }

    public void onStop() {
        if (activityCallback != null) {
            activityCallback.onStop();
        }
    }

    /**
     * The game ends with its activity, so the event reports and play time stop here.
     */
    public void onDestroy() {
        if (activityCallback != null) {
            activityCallback.onDestroy();
        }
        SocketReportInstance.disconnect();
    }

    public void onNewIntent(Intent intent) {
        if (activityCallback != null) {
            activityCallback.onNewIntent(intent);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (activityCallback != null) {
            activityCallback.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        if (activityCallback != null) {
            activityCallback.onRequestPermissionResult(requestCode, permissions, grantResults);
        }
    }
}
