/*
 * Checks under Robolectric that lifecycle calls made through LibMain reach an SDK registered with
 * SDKCenter, and that the SDK's prepare step runs on the main thread. Recorder subclasses ISDK and
 * logs each callback name, plus the thread that ran prepare, so a test can compare the exact
 * sequence. The first test registers a Recorder, calls LibMain.initForUnity and then drives each
 * lifecycle call in turn. The second calls prepareSDK from a worker thread and then drains the
 * main looper.
 */
package com.pelvotia.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * SDKCenter hands the activity's events, as LibMain forwards them, to every SDK it holds.
 */
@RunWith(RobolectricTestRunner.class)
public class SDKCenterTest {

    static class Recorder extends ISDK {
        final List<String> events = new ArrayList<>();
        /**
         * Set by prepare so the tests can check which thread ran it.
         */
        Thread prepareThread;

        @Override public void onCreate(Bundle state, Activity act) { events.add("onCreate"); }
        @Override public void prepare() { events.add("prepare"); prepareThread = Thread.currentThread(); }
        @Override public void onStart(Activity act) { events.add("onStart"); }
        @Override public void onResume(Activity act) { events.add("onResume"); }
        @Override public void onPause(Activity act) { events.add("onPause"); }
        @Override public void onStop(Activity act) { events.add("onStop"); }
        @Override public void onDestroy(Activity act) { events.add("onDestroy"); }
        @Override public void onBackPressed(Activity act) { events.add("onBackPressed"); }
    }

    @Test
    public void lifecycleEventsReachAddedSdkInOrderWithPrepareAfterCreate() {
        Activity act = Robolectric.buildActivity(Activity.class).create().get();
        Recorder recorder = new Recorder();
        // The expected list puts prepare directly after onCreate with no separate call for it, so
        // forwarding onCreate is expected to lead to the registered SDK's prepare.
        SDKCenter.addGameAnalyticSDK(recorder);
        LibMain.initForUnity(null, act);

        LibMain.onCreate(null, act);
        LibMain.onStart(act);
        LibMain.onResume(act);
        LibMain.onPause(act);
        LibMain.onStop(act);
        LibMain.onDestroy(act);
        LibMain.onBackPressed(act);

        assertEquals(Arrays.asList("onCreate", "prepare", "onStart", "onResume", "onPause",
                "onStop", "onDestroy", "onBackPressed"), recorder.events);
        assertSame(Looper.getMainLooper().getThread(), recorder.prepareThread);
        assertTrue(SDKCenter.hasThisSDK(Recorder.class.getName()));
        // gameAnalytics is keyed by the simple class name, unlike hasThisSDK above, which is asked
        // with the fully qualified name.
        assertSame(recorder, SDKCenter.gameAnalytics().get("Recorder"));
    }

    @Test
    public void prepareAskedOffTheMainThreadRunsOnTheMainThread() throws Exception {
        Activity act = Robolectric.buildActivity(Activity.class).create().get();
        LibMain.initForUnity(null, act);
        Recorder recorder = new Recorder();

        // prepareSDK is expected to hand prepare to the main looper rather than run it on the
        // worker, which the thread assertion below checks.
        Thread worker = new Thread(recorder::prepareSDK);
        worker.start();
        worker.join();
        // join only waits for the worker, so idle() must run the posted prepare before the
        // assertions; otherwise events would still be empty.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("prepare"), recorder.events);
        assertSame(Looper.getMainLooper().getThread(), recorder.prepareThread);
    }
}
