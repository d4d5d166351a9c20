/*
 * Turns named SDK events into protobuf reports sent over the shared websocket. initWebSocket
 * connects through SocketReportInstance to the report_url from the SDK params, reports init the
 * first time the connection opens, and starts the play-time timer, whose foreground callbacks
 * become heartbeat events. report and reportWebsocket map the event name to a ProtoReport.Type,
 * merge in device, app, user and extra fields from getBaseParams, then encode and send the body.
 * App version name and code are cached in static fields after the first successful lookup.
 */
package com.cylarex.sdk.socket.socket;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.cylarex.sdk.OaidUtils;
import com.cylarex.sdk.YxmeSDK;
import com.cylarex.sdk.socket.ReportSdkApkPlayTimeUtils;
import com.cylarex.sdk.socket.protobuf.ProtoReport;
import com.cylarex.sdk.socket.protobuf.ProtobufUtils;
import com.cylarex.sdk.utils.GetM2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.Response;
import okhttp3.WebSocket;

public class SdkWebSocket {
    public static final String TAG = "UsePluginWebSocket";

    /**
     * Event names that report accepts; getReportKey maps each one to a ProtoReport.Type, and any
     * other name is dropped.
     */
    public static final String SDK_REPORT_INIT = "init";  // SDK初始化
    public static final String SDK_REPORT_LOGIN_START = "login_start";  // 开始登录
    public static final String SDK_REPORT_LOGIN_END = "login_end";  // 登陆完成
    public static final String SDK_REPORT_PAY_START = "pay_start";  // 支付
    public static final String SDK_REPORT_PAY_SUBMIT = "pay_submit";  // 支付
    public static final String SDK_REPORT_PAY_SUCCESS = "pay_success";  // 支付
    public static final String SDK_HEARTBEAT = "sdk_heartbeat";

    /**
     * Merged after the built-in keys in getBaseParams, so an extra entry replaces a built-in key
     * with the same name.
     */
    private static Map<String, String> mExtraParams;

    private static String getSdkUserID() {
        // Returns an empty string when there is no token or the id is blank, so the map never
        // holds null here.
        if (YxmeSDK.getInstance().getUToken() != null
                && !TextUtils.isEmpty(YxmeSDK.getInstance().getUToken().getSdkUserID())) {
            return YxmeSDK.getInstance().getUToken().getSdkUserID();
        }
        return "";
    }

    private static String getUserID() {
        // Only a positive user id is reported; 0 or a negative value gives an empty string.
        if (YxmeSDK.getInstance().getUToken() != null && YxmeSDK.getInstance().getUToken().getUserID() > 0) {
            return YxmeSDK.getInstance().getUToken().getUserID() + "";
        }
        return "";
    }

    private static String getVerName() {
        // If the lookup throws NameNotFoundException, mVerName stays unset and the lookup is tried
        // again on the next call.
        if (TextUtils.isEmpty(mVerName)) {
            try {
                mVerName = "" + YxmeSDK.getInstance().getContext().getPackageManager().getPackageInfo(YxmeSDK.getInstance().getContext().getPackageName(), 0)
                        .versionName;
            } catch (final PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        return mVerName;
    }

    private static String mVerName;

    private static String mVerCode;

    public static String getVerCode() {
        if (TextUtils.isEmpty(mVerCode)) {
            try {
                mVerCode = "" + YxmeSDK.getInstance().getContext().getPackageManager().getPackageInfo(YxmeSDK.getInstance().getContext().getPackageName(), 0)
                        .versionCode;
            } catch (final PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        return mVerCode;
    }

    public static HashMap<String, String> getBaseParams() {
        HashMap<String, String> baseParams = new HashMap<>();
        // 设备M获取
        try {
            // m1 and android_id are filled with the same Android id value.
            baseParams.put("m1", GetM2.getAndroidId(YxmeSDK.getInstance().getContext()));
            // All built-in keys share one try block, so if one call throws, the keys after it are
            // missing and the keys before it are kept.
            String m2 = GetM2.getM2(YxmeSDK.getInstance().getContext());
            baseParams.put("m2", m2);
            baseParams.put("android_id", GetM2.getAndroidId(YxmeSDK.getInstance().getContext()));
            baseParams.put("package_name", YxmeSDK.getInstance().getContext().getPackageName());
            baseParams.put("appkey", YxmeSDK.getInstance().getAppKey());
            baseParams.put("sdk_uid", getSdkUserID());
            baseParams.put("rh_uid", getUserID());
            baseParams.put("oaid", OaidUtils.getOAID());
            baseParams.put("app_version", getVerName());
            baseParams.put("app_code", getVerCode());
            baseParams.put("os_version", "Android" + Build.VERSION.RELEASE);
            baseParams.put("model", Build.MODEL);  //硬件型号设备（华为、三星）
            baseParams.put("brand", Build.BRAND);  //硬件品牌名设备（华为、三星）
            baseParams.put("region", getLocalCountry());
            baseParams.put("channel", YxmeSDK.getInstance().getGameChannel()); //渠道号
        } catch (Throwable e) {
            Log.e(TAG, e.toString());
        }

        if (mExtraParams != null && mExtraParams.size() > 0) {
            baseParams.putAll(mExtraParams);
        }
        try {
            // Null values become empty strings because protobuf map setters reject null. Putting
            // to an existing key only replaces the value, so the loop can keep iterating.
            for (Map.Entry<String, String> entry : baseParams.entrySet()) {
                if (entry.getValue() == null) {
                    baseParams.put(entry.getKey(), "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.v(TAG, "baseParams:" + baseParams.toString());
        return baseParams;
    }

    public static String getLocalCountry() {
        return Locale.getDefault().getCountry();
    }

    /**
     * sdk上报事件参数
     */
    private static ProtoReport.Type getReportKey(String eventKey) {

        // Returns null for an empty or unknown name, which makes reportWebsocket drop the event.
        if (TextUtils.isEmpty(eventKey)) {
            return null;
        }

        if (eventKey.equals(SDK_REPORT_INIT)) {
            return ProtoReport.Type.GAME_START;

        } else if (eventKey.equals(SDK_REPORT_LOGIN_END)) {
            return ProtoReport.Type.LOGIN_SUCC;

        } else if (eventKey.equals(SDK_REPORT_LOGIN_START)) {
            return ProtoReport.Type.LOGIN_INIT;

        } else if (eventKey.equals(SDK_REPORT_PAY_START)) {
            return ProtoReport.Type.PAY_INIT;

        } else if (eventKey.equals(SDK_REPORT_PAY_SUCCESS)) {
            return ProtoReport.Type.PAY_SUCC;

        } else if (eventKey.equals(SDK_HEARTBEAT)) {
            return ProtoReport.Type.HEARTBEAT;

        } else if (eventKey.equals(SDK_REPORT_PAY_SUBMIT)) {
            return ProtoReport.Type.PAY_SUBMIT;
        }

        return null;
    }

    /**
     * 初始化WebSocket
     */
    public static void initWebSocket(Activity activity) {

        WebSocketExecutor.ConfigBuilder configBuilder = new WebSocketExecutor.ConfigBuilder();
        // Ten reconnect attempts five seconds apart, handed to WebSocketExecutor through the
        // config builder.
        configBuilder.setReconnectCount(10);
        configBuilder.setReconnectIntervalSeconds(5);
        ArrayList<String> socketIps = new ArrayList<>();

        // The connection list holds a single address, the report_url string from the SDK params.
        socketIps.add(YxmeSDK.getInstance().getSDKParams().getString("report_url"));

        SocketReportInstance.initConnect(socketIps, configBuilder, new SocketReportInstance.onSocketOpenListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                // The flag stops init from being reported again when the same listener fires on a
                // later open; initConnect and disconnect reset it.
                if (!SocketReportInstance.isReportInit) {
                    // 只上报一次初始化事件
                    report(SDK_REPORT_INIT, null);
                    SocketReportInstance.isReportInit = true;
                    Log.d("web_socket", "WebSocket连接成功，sdk_init事件只上报一次");
                }
            }
        });

        // 监听游戏resume状态
        ReportSdkApkPlayTimeUtils.startPlayTime(activity, new ReportSdkApkPlayTimeUtils.OnGameResumeListener() {
            @Override
            public void onResume(boolean isPlaying) {
                setWebSocketHeartbeat(isPlaying);
            }
        });

    }

    // Web socket 心跳上报，标记 game_status游戏状态 游戏前台/游戏后台
    private static void setWebSocketHeartbeat(boolean isPlaying) {
        final HashMap<String, String> params = new HashMap<>();
        if (isPlaying) {
            // game_status is "0" in the foreground and "1" in the background.
            params.put("game_status", "0");
            Log.d("socket", "WebSocket心跳上报游戏时长--在前台");
        } else {
            params.put("game_status", "1");
            Log.d("socket", "WebSocket心跳上报游戏时长--在后台");
        }
        report(SDK_HEARTBEAT, params);
    }

    /**
     * 事件上报websocket
     */
    public static void report(String event, HashMap<String, String> params) {
        if (TextUtils.isEmpty(event)) {
            return;
        }
        // The caller's map is changed in place by reportWebsocket, which adds the base fields to
        // it.
        if (params == null) {
            params = new HashMap<>();
        }
        reportWebsocket(event, params);
    }

    /**
     * Web socket 上报
     */
    private static void reportWebsocket(String event, HashMap<String, String> params) {

        ProtoReport.Type key = getReportKey(event);
        if (key == null) {
            return;
        }
        // Base fields are added after the event's own fields, so a base key such as channel
        // overwrites a caller entry with the same key.
        params.putAll(getBaseParams());
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() == null) {
                    params.put(entry.getKey(), "");
                }
            }
        } catch (Exception e) {
        }
        // 上报的数据打包
        ProtoReport.ReportRequestBody body = ProtobufUtils.createReportRequestBody(key, params);
        // Heartbeat events end here; only the other event types are encoded and passed to send.
        if (!TextUtils.equals(event, SDK_HEARTBEAT)) {
            SocketReportInstance.send(ProtobufUtils.encode(body));
        }
    }


    public static void setExtraParams(Map<String, String> extra) {
        // The map is kept by reference, so later changes to it show up in the next report.
        mExtraParams = extra;
    }

}
