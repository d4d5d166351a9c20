package com.cylarex.sdk;

import java.util.Properties;

/**
 * The SDK params of the app, read from assets/games.xml (a Java XML properties file).
 */
public class SDKParams {

    private final Properties configs;

    public SDKParams(Properties configs) {
        this.configs = configs;
    }

    public boolean contains(String key) {
        return configs.containsKey(key);
    }

    /**
     * Returns null when the key is absent.
     */
    public String getString(String key) {
        return configs.getProperty(key);
    }

    /**
     * "true" in any case gives true; an absent key gives false.
     */
    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(configs.getProperty(key));
    }

    @Override
    public String toString() {
        return configs.toString();
    }
}
