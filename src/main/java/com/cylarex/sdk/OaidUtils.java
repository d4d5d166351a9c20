package com.cylarex.sdk;

import com.cylarex.sdk.utils.AndroidIdSettings;

public class OaidUtils {

    /**
     * The OAID kept by AndroidIdSettings; empty while none is kept.
     */
    public static String getOAID() {
        return AndroidIdSettings.getOAID();
    }
}
