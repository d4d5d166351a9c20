/*
 * Covers three of Device's helpers: md5 hex formatting, the architecture name picked from the
 * supported ABI list together with the ignore-arm64 flag, and openURL when no stock browser is
 * installed. abis overwrites Build.SUPPORTED_ABIS through reflection, so each case sees exactly
 * the ABI order it sets. The URL test runs LibMain.initForUnity with an activity and then
 * Device.init before calling openURL.
 */
package com.pelvotia.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DeviceTest {

    private static void abis(String... abis) {
        // Order matters: with arm64-v8a listed first the result is aarch64 unless the flag skips
        // it, in which case the next entry gives arm.
        ReflectionHelpers.setStaticField(Build.class, "SUPPORTED_ABIS", abis);
    }

    @Test
    public void md5GivesLowercaseHexKeepingLeadingZeroByte() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Device.md5("abc"));
        // This digest begins with a zero byte, which has to come out as 02 rather than 2.
        assertEquals("02e74f10e0327ad868d138f2b4fdd6f0", Device.md5("27"));
    }

    @Test
    public void archNameSkipsArm64OnlyWhileTheFlagIsSet() {
        abis("arm64-v8a", "armeabi-v7a");

        Device.getInstance().setIngoreArm64(true);
        assertEquals("arm", Device.determineTermuxArchName(null));

        Device.getInstance().setIngoreArm64(false);
        assertEquals("aarch64", Device.determineTermuxArchName(null));
    }

    @Test
    public void archNameThrowsWhenNoAbiIsKnown() {
        abis("mips", "riscv64");
        // Neither ABI maps to a name, so the call throws instead of returning a default.
        assertThrows(RuntimeException.class, () -> Device.determineTermuxArchName(null));
    }

    @Test
    public void openUrlUsesTheDefaultHandlerWhereTheStockBrowserIsMissing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LibMain.initForUnity(null, activity);
        Device.getInstance().init();
        Uri page = Uri.parse("https://game.example/notice");
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "org.example.browser.Main";
        // Only this third-party handler resolves a VIEW intent for the page, and no stock browser
        // is registered.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, page), browser);
        // With activity checking on, startActivity fails for an intent nothing resolves, so the
        // started intent below exists only if openURL used one the handler matches.
        shadowOf(activity.getApplication()).checkActivities(true);

        Device.getInstance().openURL(page.toString());
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(page, started.getData());
        // A null component shows the intent was left implicit for the default handler rather than
        // aimed at a named browser.
        assertNull(started.getComponent());
    }
}
