/** Stand-in for the Unity engine's multi-window helper: the app is never treated as resizable. */
package com.unity3d.player;

import android.app.Activity;

public final class MultiWindowSupport {
    private MultiWindowSupport() {
    }

    /** Not in multi-window mode, so the player pauses and resumes with onPause/onResume. */
    public static boolean getAllowResizableWindow(Activity activity) {
        return false;
    }
}
