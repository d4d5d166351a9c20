package com.cylarex.sdk.utils;

import android.os.SystemClock;

import java.util.HashMap;

/**
 * Filters repeated taps: each key passes at most once per interval.
 */
public class SingleClickUtils {

    private static final long MIN_CLICK_INTERVAL = 1000;
    private static final HashMap<String, Long> lastClickTimes = new HashMap<>();

    /**
     * True for the first call of a key, and again once the interval has passed since the last
     * call that got through; false for a repeat within it.
     */
    public static synchronized boolean singleClick(String key) {
        long now = SystemClock.elapsedRealtime();
        Long last = lastClickTimes.get(key);
        if (last != null && now - last < MIN_CLICK_INTERVAL) {
            return false;
        }
        lastClickTimes.put(key, now);
        return true;
    }
}
