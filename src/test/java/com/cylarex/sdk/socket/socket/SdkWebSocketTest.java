package com.cylarex.sdk.socket.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.cylarex.sdk.socket.protobuf.ProtoReport;
import com.obbevo.gap.UnityPlayerActivity;

import java.io.IOException;
import java.net.InetAddress;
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
import okio.ByteString;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Event reports over the web socket, against a local MockWebServer. */
@RunWith(RobolectricTestRunner.class)
public class SdkWebSocketTest {

    private final MockWebServer server = new MockWebServer();
    private final BlockingQueue<ProtoReport.ReportRequestBody> frames = new LinkedBlockingQueue<>();
    private final CountDownLatch opened = new CountDownLatch(1);
    private volatile WebSocket serverSide;

    @Before
    public void setUp() throws IOException {
        // YxmeSDK.init keeps the activity for the base params; the privacy dialog is left unanswered
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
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
                    throw new AssertionError(e);
                }
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                webSocket.close(code, null);
            }
        }));
        server.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    @After
    public void tearDown() throws IOException {
        SocketReportInstance.disconnect();
        server.shutdown();
    }

    /** Connects as SdkWebSocket.initWebSocket does, but to the given addresses. */
    private void connect(String... urls) {
        WebSocketExecutor.ConfigBuilder config = new WebSocketExecutor.ConfigBuilder()
                .setReconnectIntervalSeconds(1)
                .setReconnectCount(3);
        SocketReportInstance.initConnect(new ArrayList<>(Arrays.asList(urls)), config,
                new SocketReportInstance.onSocketOpenListener() {
                    @Override
                    public void onOpen(WebSocket webSocket, Response response) {
                        if (!SocketReportInstance.isReportInit) {
                            SdkWebSocket.report(SdkWebSocket.SDK_REPORT_INIT, null);
                            SocketReportInstance.isReportInit = true;
                        }
                        opened.countDown();
                    }
                });
    }

    private String mockUrl() {
        return "ws://127.0.0.1:" + server.getPort() + "/report";
    }

    @Test
    public void reportsInitOnOpenThenKnownEventsWithBaseParamsAndReadsServerAnswer() throws Exception {
        connect(mockUrl());

        ProtoReport.ReportRequestBody init = frames.poll(10, TimeUnit.SECONDS);
        assertNotNull("no init report", init);
        assertEquals(ProtoReport.Type.GAME_START, init.getType());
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
        assertEquals(null, frames.poll(500, TimeUnit.MILLISECONDS));

        byte[] answer = ProtoReport.ReportResponseBody.newBuilder().setOk(1).build().toByteArray();
        serverSide.send(ByteString.of(answer));
        assertTrue("answer not decoded", waitForLog("web_socket", "onMessage ok = true"));
    }

    @Test
    public void triesTheNextAddressAfterARefusedConnection() throws Exception {
        connect("ws://127.0.0.1:1/report", mockUrl());

        assertNotNull("no upgrade request", server.takeRequest(10, TimeUnit.SECONDS));
        assertTrue("onOpen not called", opened.await(10, TimeUnit.SECONDS));
    }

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
