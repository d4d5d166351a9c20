/*
 * Checks how calls the game makes on the analytics SDK, YxmeUser, YxmePush and YxmeShare, and
 * activity lifecycle changes, show up as channel, analytics and push log messages. Every test
 * except the lifecycle one first launches with the privacy clause accepted through
 * AppRunner.startAgreed. Results are read back from ShadowLog entries, filtered by tag and message
 * prefix through logs. Role fields set with setOtherInfo are carried into the later events, so
 * those calls come before the commits.
 */
package com.obbevo.gap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;

import com.cylarex.sdk.UserExtraData;
import com.cylarex.sdk.YxmeSDK;
import com.cylarex.sdk.plugin.YxmePush;
import com.cylarex.sdk.plugin.YxmeShare;
import com.cylarex.sdk.plugin.YxmeUser;
import com.cylarex.sdk.socket.socket.SdkWebSocket;
import com.pelvotia.lib.GameAnalyticsSDK;
import com.pelvotia.lib.SDKCenter;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

/**
 * What the game reports to the channel and the analytics, push registration, WeChat share and the
 * channel's lifecycle.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelEventsTest {

    /**
     * Returns, in the order they were logged, the messages under the tag that start with the
     * prefix, or an empty list when none match.
     */
    private static List<String> logs(String tag, String prefix) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg)
                .filter(msg -> msg.startsWith(prefix)).collect(Collectors.toList());
    }

    @Test
    public void roleEventsReachTheChannelAndOtherEventsTheAnalytics() throws Exception {
        AppRunner.startAgreed();
        GameAnalyticsSDK analytics = (GameAnalyticsSDK) SDKCenter.gameAnalytics().get("U8Analytics");
        // These role fields are held by the analytics SDK and copied into the role reports and the
        // shared event properties checked below.
        analytics.setOtherInfo("RoleId", "r1");
        analytics.setOtherInfo("RoleName", "hero");
        analytics.setOtherInfo("RoleLevel", "12");
        analytics.setOtherInfo("ZoneId", "3");

        // U8CreateRole and U8EnterGame become setGameRoleInfo calls on the channel rather than
        // tracked events: create=true for the first and create=false for the second.
        analytics.commitCustomEvent("U8CreateRole", new HashMap<>());
        analytics.commitCustomEvent("U8EnterGame", new HashMap<>());
        assertEquals(List.of("setGameRoleInfo create=true serverID=3 roleID=r1 roleName=hero level=12",
                "setGameRoleInfo create=false serverID=3 roleID=r1 roleName=hero level=12"),
                logs("QuickSDK", "setGameRoleInfo"));
        // ZoneId 3 also becomes the serverid base parameter of the web socket.
        assertEquals("3", SdkWebSocket.getBaseParams().get("serverid"));

        HashMap<String, String> params = new HashMap<>();
        params.put("item", "sword");
        analytics.commitCustomEvent("open_shop", params);
        List<String> tracked = logs("ThinkingAnalytics", "track ");
        // The newest tracked message is "track " followed by the JSON event, so the prefix is cut
        // off before parsing.
        JSONObject event = new JSONObject(tracked.get(tracked.size() - 1).substring("track ".length()));
        assertEquals("open_shop", event.getString("#event_name"));
        JSONObject properties = event.getJSONObject("properties");
        assertEquals("sword", properties.getString("item"));
        // The event properties combine the caller's item with fixed platform and package fields
        // and with the serverid taken from ZoneId.
        assertEquals("china_rh", properties.getString("sdk_platform"));
        assertEquals("com.obbevo.gap", properties.getString("package_name"));
        assertEquals("3", properties.getString("serverid"));
    }

    @Test
    public void submittedRoleDataReportsTheRoleCreationOnce() {
        AppRunner.startAgreed();
        UserExtraData data = new UserExtraData();
        data.setServerID("3");
        data.setRoleID("r1");
        data.setRoleName("hero");
        data.setRoleLevel("1");

        // Submitting the same data twice leaves three setGameRoleInfo messages by the end, and
        // only one of them carries create=true.
        YxmeUser.getInstance().submitExtraData(data);
        YxmeUser.getInstance().submitExtraData(data);
        List<String> reports = logs("QuickSDK", "setGameRoleInfo");
        assertEquals(3, reports.size());
        assertEquals(1, reports.stream().filter(msg -> msg.contains("create=true")).count());
    }

    @Test
    public void pushRegistrationIssuesATokenAndRegistersVendorChannels() throws Exception {
        AppRunner.startAgreed();
        // The device token and the vendor registration arrive asynchronously, so both are polled
        // with AppRunner.waitUntil instead of being asserted at once.
        AppRunner.waitUntil(() -> YxmePush.getInstance().getDeviceToken() != null);
        AppRunner.waitUntil(() -> !logs("UmengPush", "register huawei").isEmpty());
    }

    @Test
    public void wechatShareChecksItsInputs() {
        AppRunner.startAgreed();
        // With the target package not installed, the share is refused with a toast before its type
        // or text is looked at.
        YxmeShare.getInstance().shareTextToWx(0, "hello");
        assertEquals("请安装微信后进行分享", ShadowToast.getTextOfLatestToast());

        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Installing a PackageInfo with that package name lets the later calls pass the install
        // check and reach the argument checks. Type 3, empty text and an empty URL title each give
        // their own toast.
        shadowOf(YxmeSDK.getInstance().getApplication().getPackageManager()).installPackage(wechat);
        YxmeShare.getInstance().shareTextToWx(3, "hello");
        assertEquals("分享的类型错误", ShadowToast.getTextOfLatestToast());
        YxmeShare.getInstance().shareTextToWx(0, "");
        assertEquals("分享的文本不能为空", ShadowToast.getTextOfLatestToast());
        YxmeShare.getInstance().shareUrlToWx(1, "https://game.example", "", "des");
        assertEquals("分享的标题不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void activityEventsReachTheChannel100msLater() {
        // Without startAgreed the activity is built directly, and idling once lets the startup
        // lifecycle reports land before the onPause count is taken.
        ActivityController<UnityPlayerActivity> controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        AppRunner.idle();
        int pauses = logs("QuickSDK", "onPause").size();

        controller.pause();
        // After the pause, 99 ms of idle leaves the onPause report unsent, and one more
        // millisecond, reaching 100 ms, delivers exactly one report.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(99));
        assertEquals(pauses, logs("QuickSDK", "onPause").size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(pauses + 1, logs("QuickSDK", "onPause").size());
        assertNotNull(YxmeSDK.getInstance().getContext());
        // The onCreate and onResume reports were already sent during setup.
        assertFalse(logs("QuickSDK", "onCreate").isEmpty());
        assertTrue(logs("QuickSDK", "onResume").size() >= 1);
    }
}
