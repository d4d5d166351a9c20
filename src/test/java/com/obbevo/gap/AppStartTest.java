/*
 * Drives the app's first and later launches under Robolectric and checks the privacy-clause gate
 * that stands in front of the SDK start and the Unity view. Before each test, the login verify
 * server and the report server are started on the verify_url and report_url values read from the
 * SDK params, and after each test they are stopped. This gives the init report sent on agreement
 * somewhere to arrive. hasUnityView scans the activity's content root for a UnityPlayer child,
 * which is how both tests tell whether the game view was attached.
 */
package com.obbevo.gap;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.ViewGroup;

import com.cylarex.sdk.YxmeSDK;
import com.pelvotia.lib.SDKCenter;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import reportserver.ReportServer;
import verifyserver.LoginVerifyServer;

/**
 * The app's start, as Android runs it from the manifest: YxmeApplication, then the launcher
 * activity, with the stand-ins of the login verify server and the report server listening. Run it
 * by name to watch the app's log: mvn -q test -Dtest=AppStartTest
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private LoginVerifyServer verifyServer;
    private ReportServer reportServer;

    @Before
    public void startServers() throws Exception {
        // Sends android.util.Log output to stdout so the app's log is visible when the test runs,
        // while ShadowLog still keeps the entries for the getLogsForTag checks.
        ShadowLog.stream = System.out;
        // The URLs are read from the SDK params before any activity is built, so each server
        // listens on whatever address the params give.
        verifyServer = LoginVerifyServer.start(YxmeSDK.getInstance().getSDKParams().getString("verify_url"));
        reportServer = ReportServer.start(YxmeSDK.getInstance().getSDKParams().getString("report_url"));
    }

    @After
    public void stopServers() {
        verifyServer.stop();
        reportServer.stop();
    }

    private static boolean hasUnityView(UnityPlayerActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Only direct children of the content root are checked, so a UnityPlayer nested deeper in
        // the hierarchy would not count.
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof UnityPlayer) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void firstStartAsksPrivacyClauseAndAgreeingStartsSdkAndGameView() throws InterruptedException {
        // setup() runs create, start and resume, and the account SDK and the U8Analytics entry
        // already exist at this point, before any consent has been given.
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();

        assertNotNull(SDKCenter.getDefaultAccountSDK());
        assertNotNull(SDKCenter.gameAnalytics().get("U8Analytics"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        // The consent dialog's message has to contain the privacy URL, and while the dialog is
        // unanswered no Unity view may be attached.
        assertTrue(shadowOf(dialog).getMessage().toString().contains(YxmeSDK.Constants.URL_PRIVACY));
        assertFalse(hasUnityView(activity));

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The click's effects are posted to the main looper, so the looper is idled before the
        // consent flag, the init flag and the view are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(YxmeSDK.getInstance().isAgreePrivacyClause());
        // sdkInit is a static field of the activity class, so it reflects the SDK init for the
        // class as a whole, not for this one instance.
        assertTrue(UnityPlayerActivity.sdkInit);
        assertTrue(hasUnityView(activity));
        // the init report reaches the report server, and its answer is decoded
        AppRunner.waitUntil(() -> ShadowLog.getLogsForTag("web_socket").stream()
                .anyMatch(log -> log.msg.equals("onMessage ok = true")));
        System.out.println("App started: privacy clause agreed, SDK init code 1 received, Unity view shown");

        // a later start asks no more and shows the game view at once
        ShadowAlertDialog.reset();
        // The agreement recorded above is still in force for this second launch, which is why no
        // dialog is expected and the game view appears straight away.
        UnityPlayerActivity again = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(hasUnityView(again));
    }

    @Test
    public void refusingThePrivacyClauseLeavesNoGameView() {
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();

        // The negative button is the refusal, and idling afterwards lets any posted work run
        // before the test asserts that nothing was agreed or attached.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(YxmeSDK.getInstance().isAgreePrivacyClause());
        assertFalse(hasUnityView(activity));
    }
}
