/*
 * Drives an account login with AccountType U8 through four stages: before the channel's init,
 * after a screen rotation, against a verify server that has been stopped, and after a failed
 * channel init. The verify server is started on the SDK's verify_url. AppRunner.ShadowAccountSDK
 * collects the login notices the game would receive, and the assertions read them from its notices
 * list. Each login after the first accepted one is preceded by nextTap, so it is not treated as a
 * repeat.
 */
package com.obbevo.gap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.Configuration;

import com.cylarex.sdk.YxmeSDK;
import com.cylarex.sdk.plugin.YxmePush;
import com.cylarex.sdk.verify.UToken;
import com.pelvotia.lib.AccountSDK;
import com.pelvotia.lib.SDKCenter;
import com.quicksdk.Sdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import verifyserver.LoginVerifyServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppRunner.ShadowAccountSDK.class)
public class LoginTest {
    private static boolean logged(String tag, String text) {
        // Matches a substring of any message under the tag, not the whole message.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(text));
    }

    @Test
    public void u8LoginAfterTurningTheScreenIsVerifiedAndStoredBeforeTheNoticeAndFailuresToast() throws Exception {
        LoginVerifyServer server = LoginVerifyServer.start(YxmeSDK.getInstance().getSDKParams().getString("verify_url"));
        ActivityController<UnityPlayerActivity> controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        Activity activity = controller.get();
        AccountSDK accounts = SDKCenter.getDefaultAccountSDK();
        accounts.setOtherInfo("AccountType", "U8");
        // This login comes before the privacy dialog is answered, so the channel has not run its
        // init yet.
        accounts.login();
        AppRunner.idle();
        // before the channel's init the request is dropped
        assertFalse(logged("QuickSDK", "login"));

        // Agreeing starts the channel's init, after which logins are passed on to the channel.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.idle();
        // turning the screen is handled by the activity itself, which stays with its SDKs
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        // The same activity instance survives the configuration change, so the SDKs bound to it
        // stay valid.
        assertSame(activity, controller.get());
        accounts.login();
        AppRunner.waitUntil(() -> !AppRunner.ShadowAccountSDK.notices.isEmpty());

        UToken token = YxmeSDK.getInstance().getUToken();
        // The verify answer yields a user id above 1000. The account SDK then reports that id as
        // accountId and the token as sessionId, and the channel user id keeps its qk_ prefix.
        assertTrue(token.getUserID() > 1000);
        assertEquals(String.valueOf(token.getUserID()), accounts.getAccountId());
        assertEquals(token.getToken(), accounts.getSessionId());
        assertTrue(accounts.getOtherInfo("OriChannelUserId").startsWith("qk_"));
        // Exactly one notice, rendered as login null 0, went to the game, and the push device
        // token was sent to Unity under the RemotePushToken key.
        assertEquals("[login null 0]", AppRunner.ShadowAccountSDK.notices.toString());
        assertTrue(logged("Unity", "RemotePushToken|" + YxmePush.getInstance().getDeviceToken()));

        // a verify that fails toasts, and no login notice goes to the game
        AppRunner.ShadowAccountSDK.notices.clear();
        // With the server stopped the next verify fails, and the test waits for the failure's
        // toast text rather than for a notice.
        server.stop();
        nextTap();
        accounts.login();
        AppRunner.waitUntil(() -> "获取Token失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(AppRunner.ShadowAccountSDK.notices.isEmpty());

        // the channel refuses a login once its init has failed, and that toasts too
        Sdk.getInstance().init(activity, "", "");
        nextTap();
        accounts.login();
        // A plain idle is enough here because no network call comes before the refusal toast.
        AppRunner.idle();
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
    }

    /** SingleClickUtils drops a repeat of the same call within 1 s. */
    private static void nextTap() {
        // Two seconds clears the 1 s window with room to spare, and only Robolectric's clock
        // moves, so the test does not actually wait.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
    }
}
