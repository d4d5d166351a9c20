/*
 * Wraps the ThinkingAnalytics SDK in static methods. init builds a config from the YxmeSDK app id
 * and a fixed service URL, and stores the shared instance in TaInstance. It then sets the visitor
 * id and a device-id super property, and turns on auto-tracking. setLoginId, setLogoutId and track
 * read TaInstance and return early until init has stored it, so init must run first. track merges
 * fixed and socket base params into the caller's map before sending.
 */
package com.cylarex.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.thinkingdata.android.TDConfig;
import cn.thinkingdata.android.ThinkingAnalyticsSDK;

import com.cylarex.sdk.socket.socket.SdkWebSocket;
import com.cylarex.sdk.utils.GetM2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 数数
 */
public class TaTaSdk {

    /**
     * Set only by init and null until then, which turns the other public methods into no-ops.
     */
    public static ThinkingAnalyticsSDK TaInstance;
    private final static String TA_SERVICE_URL = "https://analytics.example";
    /**
     * Read once when the class is initialised; if it is empty, init returns before creating the
     * instance and track drops every event.
     */
    private final static String TA_APP_ID = YxmeSDK.getInstance().getTaAppId();


    public static void init(Context context) {
        Log.v("tag_ta", "taAppId = " + TA_APP_ID);
        if (TextUtils.isEmpty(TA_APP_ID)) {
            Log.e("tag_ta", "taAppId is null,please config it in games.xml");
            return;
        }

        List<ThinkingAnalyticsSDK.AutoTrackEventType> eventTypeList = new ArrayList<>();
        eventTypeList.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_INSTALL);
        eventTypeList.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_START);
        eventTypeList.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_END);
        eventTypeList.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_VIEW_SCREEN);
        eventTypeList.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_CLICK);
        eventTypeList.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_CRASH);

        TDConfig config = TDConfig.getInstance(context, TA_APP_ID, TA_SERVICE_URL);
        config.setMode(TDConfig.ModeEnum.NORMAL);
        // Must be assigned before setIdentify and setSuperProperties run, since both use it.
        TaInstance = ThinkingAnalyticsSDK.sharedInstance(config);

        String guid = GetM2.getM2(context);
        setIdentify(context, guid); // 设置访客id

        setSuperProperties(context);

        // Enabled after the visitor id and super property are set, so auto-tracked events recorded
        // from here on already carry them.
        TaInstance.enableAutoTrack(eventTypeList);
        ThinkingAnalyticsSDK.enableTrackLog(false);
    }


    private static void setIdentify(Context context, String guid) {
        if (TaInstance == null) {
            return;
        }
        // 用设备标识作为访客 ID
        TaInstance.identify(guid);

    }


    /**
     * 设置登录账号
     *
     * @param uid ： 登录账号
     */
    public static void setLoginId(String uid) {
        if (TaInstance == null) {
            Log.w("tag_ta", "请先初始化TA");
            return;
        }
        TaInstance.login(uid);
    }

    /**
     * 退出登录
     */
    public static void setLogoutId() {
        if (TaInstance == null) {
            Log.w("tag_ta", "请先初始化TA");
            return;
        }
        TaInstance.logout();
    }

    /**
     * 设置静态公共属性
     *
     * @param context
     */
    private static void setSuperProperties(Context context) {
        try {
            JSONObject superObj = new JSONObject();
            superObj.put("#device_id", GetM2.getAndroidId(context));
            TaInstance.setSuperProperties(superObj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * @param name   事件名称
     * @param params 参数
     */
    public static void track(String name, HashMap<String, String> params) {
        if (TextUtils.isEmpty(name)) {
            return;
        }

        if (TextUtils.isEmpty(TA_APP_ID)) {
            return;
        }

        if (TaInstance == null) {
            Log.w("tag_ta", "请先初始化TA");
            return;
        }

        // Null or empty input gets a fresh map, while a non-empty map from the caller is modified
        // in place.
        if (params == null || params.size() <= 0) {
            params = new HashMap<String, String>();
        }
        params.put("sdk_platform", "china_rh");
        // Added after sdk_platform, so a base param with the same key wins; for params {level=3}
        // the event carries level, sdk_platform=china_rh and each base param.
        params.putAll(SdkWebSocket.getBaseParams());

        try {
            JSONObject jsonObject = new JSONObject(params);
            TaInstance.track(name, jsonObject);
        } catch (Exception e) {

        }
    }
}
