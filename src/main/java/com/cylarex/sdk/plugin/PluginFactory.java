package com.cylarex.sdk.plugin;

import android.app.Activity;
import android.util.Log;

import com.cylarex.sdk.YxmeSDK;

/**
 * Builds the plug-in that games.xml names for a type, under the key "plugin_" + type.
 */
public class PluginFactory {

    private static PluginFactory instance;

    private PluginFactory() {
    }

    public static PluginFactory getInstance() {
        if (instance == null) {
            instance = new PluginFactory();
        }
        return instance;
    }

    /**
     * Plug-ins take the game activity from YxmeSDK.getContext() in their constructor. Gives null
     * when the config names no class for the type, or the class can't be built.
     */
    public Object initPlugin(int type) {
        String className = YxmeSDK.getInstance().getSDKParams().getString("plugin_" + type);
        if (className == null || className.isEmpty()) {
            Log.w("YxmeSDK", "no plugin configured for type " + type);
            return null;
        }
        try {
            return Class.forName(className).getConstructor(Activity.class)
                    .newInstance(YxmeSDK.getInstance().getContext());
        } catch (Exception e) {
            Log.e("YxmeSDK", "init plugin " + className + " failed: " + e);
            return null;
        }
    }
}
