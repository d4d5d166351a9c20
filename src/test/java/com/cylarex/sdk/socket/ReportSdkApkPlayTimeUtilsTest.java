/*
 * Drives ReportSdkApkPlayTimeUtils by moving the main looper's clock: start registers a listener
 * for a live activity, tick advances the clock 10 s per step, and counts reads the running totals
 * back from the debug log. stopPlay in tearDown keeps one test's tick chain from running into the
 * next.
 */
package com.cylarex.sdk.socket;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.Log;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/** Play time: a tick every 10 s of the main looper clock, counted while an activity is in front. */
@RunWith(RobolectricTestRunner.class)
public class ReportSdkApkPlayTimeUtilsTest {

    /**
     * Captures the signed seconds after the fixed prefix of a log line, so even a negative total
     * is read and fails the comparison.
     */
    private static final Pattern COUNT = Pattern.compile("累计时长：(-?\\d+)s");

    private final ShadowLooper looper = shadowOf(Looper.getMainLooper());
    private final List<Boolean> heard = new ArrayList<>();
    /**
     * setup() takes the activity through create, start and resume, so it is in front when a test
     * begins.
     */
    private final ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();

    @After
    public void tearDown() {
        ReportSdkApkPlayTimeUtils.stopPlay();
    }

    private void start() {
        ReportSdkApkPlayTimeUtils.startPlayTime(controller.get(), heard::add);
    }

    private void tick(int times) {
        for (int i = 0; i < times; i++) {
            looper.idleFor(Duration.ofSeconds(10));
        }
    }

    /** The counts the ticks logged, in order. */
    private static List<Integer> counts() {
        List<Integer> counts = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("rh_ApkPlayTimeUtils")) {
            Matcher m = COUNT.matcher(item.msg);
            if (item.type == Log.DEBUG && m.find()) {
                counts.add(Integer.parseInt(m.group(1)));
            }
        }
        return counts;
    }

    @Test
    public void countsTicksWhileInFrontAndHearsFalseAfterPause() {
        start();
        tick(2);
        assertEquals(Arrays.asList(true, true, true), heard);
        // A total of 0 is logged at start before any time passes, so two ticks give three entries.
        assertEquals(Arrays.asList(0, 10, 20), counts());

        controller.pause();
        tick(2);
        // After the pause the ticks go on and the listener hears false, but the total stays at 20.
        assertEquals(Arrays.asList(true, true, true, false, false), heard);
        assertEquals(Arrays.asList(0, 10, 20, 20, 20), counts());
    }

    @Test
    public void stopPlayEndsTheTicksAndARestartCountsOnce() {
        start();
        tick(1);
        ReportSdkApkPlayTimeUtils.stopPlay();
        int calls = heard.size();
        List<Integer> counts = counts();

        tick(3);
        assertEquals(calls, heard.size());
        assertEquals(counts, counts());

        // play started again within a tick counts once, not on two chains
        start();
        // The second start comes half a tick after the first; the last three totals are 0, 10 and
        // 20 only if the restart counts from 0 on one chain.
        looper.idleFor(Duration.ofSeconds(5));
        start();
        tick(2);
        List<Integer> all = counts();
        assertEquals(Arrays.asList(0, 10, 20), all.subList(all.size() - 3, all.size()));
    }
}
