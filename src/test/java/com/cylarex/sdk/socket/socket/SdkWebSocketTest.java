/*
 * Checks the report path end to end: a MockWebServer listens at the host and port of the
 * configured report_url, accepts the web socket upgrade and decodes each binary frame as a
 * ReportRequestBody into a queue. The first test starts the Unity activity, agrees to the privacy
 * dialog, expects the game start report and then a payment report, and sends an answer back; the
 * second gives SocketReportInstance an address where nothing listens ahead of the server. tearDown
 * disconnects the client before shutting the server down.
 */
package com.cylarex.sdk.socket.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import com.cylarex.sdk.YxmeSDK;
import com.cylarex.sdk.socket.protobuf.ProtoReport;
import com.obbevo.gap.UnityPlayerActivity;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.ByteString;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** Event reports over the web socket, against a MockWebServer at the report_url of games.xml. */
@RunWith(RobolectricTestRunner.class)
public class SdkWebSocketTest {

    private final MockWebServer server = new MockWebServer();
    /**
     * A blocking queue, since frames arrive on the socket's thread while the test polls with a
     * timeout.
     */
    private final BlockingQueue<ProtoReport.ReportRequestBody> frames = new LinkedBlockingQueue<>();
    private URI reportUrl;
    /**
     * Set on the server's thread in onOpen and read by the test thread, hence volatile.
     */
    private volatile WebSocket serverSide;

    @Before
    public void setUp() throws IOException {
        // Only one response is queued, so only the first connection that reaches the server is
        // upgraded.
        server.enqueue(new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                serverSide = webSocket;
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                try {
                    frames.add(ProtoReport.ReportRequestBody.parseFrom(bytes.toByteArray()));
                } catch (IOException e) {
                    // A frame that does not parse never reaches the queue, so the poll waiting for
                    // it returns null and the test fails there.
                    throw new AssertionError(e);
                }
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                // Answers the client's close with the same code, so the disconnect in tearDown
                // completes the close handshake.
                webSocket.close(code, null);
            }
        }));
        // the report server of games.xml
        reportUrl = URI.create(YxmeSDK.getInstance().getSDKParams().getString("report_url"));
        // Binding to the report_url's own host and port lets the SDK, which reads the same value,
        // connect here unchanged; that port must be free.
        server.start(InetAddress.getByName(reportUrl.getHost()), reportUrl.getPort());
    }

    @After
    public void tearDown() throws IOException {
        SocketReportInstance.disconnect();
        server.shutdown();
    }

    @Test
    public void agreeingReportsInitOnOpenThenKnownEventsWithBaseParamsAndReadsServerAnswer() throws Exception {
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        // Clicking the positive button of the latest dialog stands for agreeing, and reports are
        // expected only after it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main thread work the click posted.
        shadowOf(Looper.getMainLooper()).idle();

        // Connecting happens off the test thread, so each wait is bounded at 10 s.
        RecordedRequest upgrade = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull("no upgrade request", upgrade);
        assertEquals(reportUrl.getPath(), upgrade.getPath());
        ProtoReport.ReportRequestBody init = frames.poll(10, TimeUnit.SECONDS);
        assertNotNull("no init report", init);
        assertEquals(ProtoReport.Type.GAME_START, init.getType());
        // appkey and channel are base params expected on every report; the pay frame is checked
        // for appkey again.
        assertEquals("com.obbevo.gap", init.getPayloadMap().get("package_name"));
        assertEquals("sample_app_key", init.getPayloadMap().get("appkey"));
        assertEquals("10001", init.getPayloadMap().get("channel"));

        // an unknown event sends nothing, so the next frame is the payment
        SdkWebSocket.report("unknown_event", new HashMap<String, String>());
        HashMap<String, String> params = new HashMap<>();
        params.put("order_id", "o-1");
        SdkWebSocket.report(SdkWebSocket.SDK_REPORT_PAY_SUCCESS, params);

        ProtoReport.ReportRequestBody pay = frames.poll(10, TimeUnit.SECONDS);
        assertNotNull("no pay report", pay);
        assertEquals(ProtoReport.Type.PAY_SUCC, pay.getType());
        assertEquals("o-1", pay.getPayloadMap().get("order_id"));
        assertEquals("sample_app_key", pay.getPayloadMap().get("appkey"));
        // Nothing within 500 ms shows the payment was sent only once.
        assertEquals(null, frames.poll(500, TimeUnit.MILLISECONDS));

        // The client is expected to log "onMessage ok = true" once it decodes this answer, which
        // waitForLog looks for.
        byte[] answer = ProtoReport.ReportResponseBody.newBuilder().setOk(1).build().toByteArray();
        serverSide.send(ByteString.of(answer));
        assertTrue("answer not decoded", waitForLog("web_socket", "onMessage ok = true"));
    }

    @Test
    public void triesTheNextAddressAfterARefusedConnection() throws Exception {
        final CountDownLatch opened = new CountDownLatch(1);
        // A 1 s interval and three tries keep the retry inside the 10 s waits.
        WebSocketExecutor.ConfigBuilder config = new WebSocketExecutor.ConfigBuilder()
                .setReconnectIntervalSeconds(1)
                .setReconnectCount(3);
        // Nothing listens on port 1 of the loopback address, so that connection is refused and the
        // server is reached only if the next address is tried.
        SocketReportInstance.initConnect(new ArrayList<>(Arrays.asList("ws://127.0.0.1:1/report", reportUrl.toString())),
                config, (webSocket, response) -> opened.countDown());

        assertNotNull("no upgrade request", server.takeRequest(10, TimeUnit.SECONDS));
        // The onOpen callback passed to initConnect counts this latch down.
        assertTrue("onOpen not called", opened.await(10, TimeUnit.SECONDS));
    }

    /**
     * Polls ShadowLog every 50 ms for up to 10 s, since the answer is handled on the socket's
     * thread; it returns false at the deadline and leaves the failing to the caller.
     */
    private static boolean waitForLog(String tag, String msg) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < deadline) {
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
                if (msg.equals(item.msg)) {
                    return true;
                }
            }
            Thread.sleep(50);
        }
        return false;
    }
}
