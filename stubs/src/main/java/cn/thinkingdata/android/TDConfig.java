/** Stand-in for the ThinkingData analytics SDK: the per-app-id settings (app id, server url, mode). */
package cn.thinkingdata.android;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class TDConfig {
    public enum ModeEnum { NORMAL, DEBUG, DEBUG_ONLY }

    private static final Map<String, TDConfig> CONFIGS = new HashMap<>();

    private final Context context;
    private final String appId;
    private final String serverUrl;
    private volatile ModeEnum mode = ModeEnum.NORMAL;

    private TDConfig(Context context, String appId, String serverUrl) {
        this.context = context == null ? null : context.getApplicationContext();
        this.appId = appId;
        this.serverUrl = serverUrl;
    }

    /** One config per app id; a later call for the same id returns the first one. */
    public static synchronized TDConfig getInstance(Context context, String appId, String serverUrl) {
        TDConfig config = CONFIGS.get(appId);
        if (config == null) {
            config = new TDConfig(context, appId, serverUrl);
            CONFIGS.put(appId, config);
        }
        return config;
    }

    public void setMode(ModeEnum mode) {
        this.mode = mode;
    }

    public ModeEnum getMode() {
        return mode;
    }

    public String getAppId() {
        return appId;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public Context getContext() {
        return context;
    }
}
