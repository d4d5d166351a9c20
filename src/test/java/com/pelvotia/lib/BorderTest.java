/*
 * Checks the border images that BorderManager adds to the content view when the screen size is
 * reported against a 1920x1080 reference resolution. bordersFor builds a fresh activity and
 * registers it with LibMain.initForUnity. It then passes the sizes to onScreenSize as strings in a
 * map, idles the main looper so the posted layout work runs, and collects the layout params of
 * each ImageView child. Each border is scaled, keeping its asset's proportions, until it covers
 * both the band and the full screen edge. It is then offset so its inner edge meets the game area.
 */
package com.pelvotia.lib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Border images fill the bands left by a screen whose aspect ratio differs from the game's
 * reference resolution. The placeholder border assets are 16x64 (left, right) and 64x16 (top,
 * bottom).
 */
@RunWith(RobolectricTestRunner.class)
public class BorderTest {

    private static List<FrameLayout.LayoutParams> bordersFor(int width, int height) {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        LibMain.initForUnity(null, act);
        HashMap<String, String> msg = new HashMap<>();
        msg.put("width", String.valueOf(width));
        msg.put("height", String.valueOf(height));
        msg.put("referenceResolutionWidth", "1920");
        msg.put("referenceResolutionHeight", "1080");

        BorderManager.onScreenSize(msg);
        shadowOf(Looper.getMainLooper()).idle();

        // Borders are returned in child order, and the tests expect the left or top one first.
        List<FrameLayout.LayoutParams> borders = new ArrayList<>();
        ViewGroup content = act.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (child instanceof ImageView) {
                borders.add((FrameLayout.LayoutParams) child.getLayoutParams());
            }
        }
        return borders;
    }

    private static void assertBox(FrameLayout.LayoutParams lp, int left, int top, int width, int height) {
        assertEquals("leftMargin", left, lp.leftMargin);
        assertEquals("topMargin", top, lp.topMargin);
        assertEquals("width", width, lp.width);
        assertEquals("height", height, lp.height);
    }

    @Test
    public void wideScreenGetsLeftAndRightBordersCoveringTheSideBands() {
        // band (2400 - 1920) / 2 = 240; scale max(240/16, 1080/64) = 16.875 gives 270x1080
        List<FrameLayout.LayoutParams> borders = bordersFor(2400, 1080);

        assertEquals(2, borders.size());
        // The 270-wide left border starts at 240 - 270 = -30, so 30 px hang off screen and its
        // right edge lands exactly on the band edge at 240.
        assertBox(borders.get(0), 240 - 270, 0, 270, 1080);
        assertBox(borders.get(1), 2400 - 240, 0, 270, 1080);
    }

    @Test
    public void narrowScreenGetsTopAndBottomBordersCoveringTheBands() {
        // game area 1080 x 607.5, band ceil(236.25) = 237; scale max(1080/64, 237/16) = 16.875
        // gives 1080x270
        List<FrameLayout.LayoutParams> borders = bordersFor(1080, 1080);

        assertEquals(2, borders.size());
        // The game area is 1080 wide, so its height is 1080 * 1080 / 1920 = 607.5, leaving (1080 -
        // 607.5) / 2 = 236.25, rounded up to 237. The top border therefore sits at 237 - 270 = -33
        // and the bottom one starts at 1080 - 237 = 843.
        assertBox(borders.get(0), 0, 237 - 270, 1080, 270);
        assertBox(borders.get(1), 0, 1080 - 237, 1080, 270);
    }
}
