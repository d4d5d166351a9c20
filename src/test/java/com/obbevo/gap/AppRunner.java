package com.obbevo.gap;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import com.pelvotia.lib.AccountSDK;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Starts the app's launcher activity as a first start does, agreeing to the privacy clause, and
 * plays the game's native side for AccountSDK's notices.
 */
class AppRunner {

    static UnityPlayerActivity startAgreed() {
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for at most 10 s. */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The game's native side, as far as the account notices go: it records what it is told. */
    @Implements(AccountSDK.class)
    public static class ShadowAccountSDK {
        static final List<String> notices = new ArrayList<>();

        @Implementation
        protected static void didLoginFinish(String descp, int erroCode) {
            notices.add("login " + descp + " " + erroCode);
        }

        @Implementation
        protected static void didLogoutFinish() {
            notices.add("logout");
        }

        @Implementation
        protected static void didOtherBindError(String descp) {
            notices.add("bindError " + descp);
        }
    }
}
