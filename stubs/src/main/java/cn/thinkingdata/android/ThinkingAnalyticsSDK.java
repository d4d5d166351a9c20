/**
 * Stand-in for the ThinkingData analytics SDK: composes track events (identity, account, time,
 * super properties) and logs each as JSON under "ThinkingAnalytics" after "track ". Nothing is
 * sent over the network.
 */
package cn.thinkingdata.android;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ThinkingAnalyticsSDK {
    public enum AutoTrackEventType { APP_INSTALL, APP_START, APP_END, APP_VIEW_SCREEN, APP_CLICK, APP_CRASH }

    private static final String TAG = "ThinkingAnalytics";
    private static final Map<String, ThinkingAnalyticsSDK> INSTANCES = new HashMap<>();
    private static volatile boolean trackLog;

    private final TDConfig config;
    private final JSONObject superProperties = new JSONObject();
    private final List<AutoTrackEventType> autoTrack = new ArrayList<>();
    private String distinctId;
    private String accountId;

    private ThinkingAnalyticsSDK(TDConfig config) {
        this.config = config;
    }

    /** One instance per app id. */
    public static synchronized ThinkingAnalyticsSDK sharedInstance(TDConfig config) {
        if (config == null) {
            return null;
        }
        ThinkingAnalyticsSDK sdk = INSTANCES.get(config.getAppId());
        if (sdk == null) {
            sdk = new ThinkingAnalyticsSDK(config);
            INSTANCES.put(config.getAppId(), sdk);
        }
        return sdk;
    }

    /** Kept only; the track line below is logged either way. */
    public static void enableTrackLog(boolean enable) {
        trackLog = enable;
    }

    /**
     * The id is kept only in this instance's memory and is lost with the process, while the real
     * SDK stores the distinct and account ids on the device.
     */
    public synchronized void identify(String distinctId) {
        this.distinctId = distinctId;
    }

    public synchronized void login(String accountId) {
        this.accountId = accountId;
    }

    public synchronized void logout() {
        this.accountId = null;
    }

    public synchronized void setSuperProperties(JSONObject properties) {
        merge(superProperties, properties);
    }

    /** Keeps the list; no events are tracked automatically. */
    public synchronized void enableAutoTrack(List<AutoTrackEventType> types) {
        autoTrack.clear();
        if (types != null) {
            autoTrack.addAll(types);
        }
        Log.d(TAG, "enableAutoTrack " + autoTrack);
    }

    public synchronized void track(String eventName, JSONObject properties) {
        try {
            JSONObject props = new JSONObject();
            merge(props, superProperties);
            merge(props, properties);

            JSONObject event = new JSONObject();
            event.put("#type", "track");
            event.put("#event_name", eventName);
            // Before identify, distinctId is null, and JSONObject.put with a null value removes
            // the key, so the logged event has no #distinct_id; the real SDK falls back to a
            // generated random id.
            event.put("#distinct_id", distinctId);
            if (accountId != null) {
                event.put("#account_id", accountId);
            }
            event.put("#time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date()));
            event.put("#app_id", config.getAppId());
            event.put("properties", props);
            Log.i(TAG, "track " + event.toString());
        } catch (JSONException e) {
            Log.w(TAG, "track " + eventName + " failed: " + e.getMessage());
        }
    }

    /** Copies every key of from into into; keys of from win. */
    private static void merge(JSONObject into, JSONObject from) {
        if (from == null) {
            return;
        }
        Iterator<String> keys = from.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                into.put(key, from.opt(key));
            } catch (JSONException e) {
                Log.w(TAG, "skip property " + key + ": " + e.getMessage());
            }
        }
    }
}
