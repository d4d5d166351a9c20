/*
 * Starts the game activity under Robolectric and checks the splash ImageView. The test expects it
 * to stay past its time until the first frame is reported, then to leave the content view, and
 * NativeBridge to be told that all splashes have finished. ShadowNativeBridge replaces the native
 * static call with a recorder, so the call can be checked without native code. runUntil alternates
 * idling the main looper with short sleeps, because removal waits on background work.
 */
package com.pelvotia.lib;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obbevo.gap.UnityPlayerActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The splash shown when the app starts and removed once both its time is up and the game has
 * drawn its first frame.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SplashTest.ShadowNativeBridge.class)
public class SplashTest {

    @Implements(NativeBridge.class)
    public static class ShadowNativeBridge {
        static final List<String> calls = new ArrayList<>();

        @Implementation
        protected static void callNativeStaticMethod(String cls, String method, HashMap<String, String> params) {
            // Each call is kept as "class/method", the form the last assertion searches for.
            calls.add(cls + "/" + method);
        }
    }

    /**
     * The test takes any ImageView directly under the content view to be the splash; this returns
     * null once it is gone.
     */
    private static ImageView splashView(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof ImageView) {
                return (ImageView) content.getChildAt(i);
            }
        }
        return null;
    }

    /** Runs main-looper work while background tasks finish, for at most 5 s. */
    private static void runUntil(BooleanSupplier done) throws InterruptedException {
        // If the condition never holds, the loop just stops after 5 s without failing, and the
        // assertions that follow catch it.
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void splashShownAtStartIsRemovedAfterItsTimeAndTheFirstFrame() throws Exception {
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();

        assertTrue(SplashManager.hasSplash(null));
        assertNotNull(splashView(activity));

        // The 300 ms margin puts the wait past SplashTime. A splash still present afterwards is
        // then held back by the missing first frame, not by its time.
        long splashEnd = System.currentTimeMillis() + SplashManager.SplashTime + 300;
        runUntil(() -> System.currentTimeMillis() > splashEnd);
        assertNotNull("the splash waits for the first frame", splashView(activity));

        SplashManager.onFirstFrameFinish(null);
        // Removal is not expected at once, so the looper is driven until the view disappears.
        runUntil(() -> splashView(activity) == null);

        assertNull(splashView(activity));
        assertFalse(SplashManager.hasSplash(null));
        assertTrue(ShadowNativeBridge.calls.contains("Scx.SlashManager/OnAllSplashFinish"));
    }
}
