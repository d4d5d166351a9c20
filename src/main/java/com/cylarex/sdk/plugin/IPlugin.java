package com.cylarex.sdk.plugin;

/**
 * A plug-in loaded by PluginFactory for one type (1 user, 2 pay, 7 ad attribution).
 */
public interface IPlugin {

    boolean isSupportMethod(String methodName);
}
