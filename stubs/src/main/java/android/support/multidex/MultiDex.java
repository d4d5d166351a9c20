/**
 * Stand-in for the Android support MultiDex library. Android 5.0 (API 21) and later load all dex
 * files natively, and this app's minSdk is 21, so there is nothing to install.
 */
package android.support.multidex;

import android.content.Context;

public final class MultiDex {
    private MultiDex() {
    }

    public static void install(Context context) {
    }
}
