/**
 * Stand-in for the event report server (the game's server, not rebuilt): a web socket server on
 * this machine that decodes each binary frame as a ReportRequestBody, logs its type and payload,
 * and answers with a ReportResponseBody whose ok is 1. It listens at the address that games.xml
 * gives as report_url.
 */
package reportserver;

import com.cylarex.sdk.socket.protobuf.ProtoReport;
import com.google.protobuf.InvalidProtocolBufferException;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.ByteBuffer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class ReportServer extends WebSocketServer {
    private final CountDownLatch started = new CountDownLatch(1);
    private volatile Exception startError;

    private ReportServer(URI address) {
        super(new InetSocketAddress(address.getHost(), address.getPort()));
        setReuseAddr(true);
    }

    /**
     * Starts a server at reportUrl, e.g. "ws://127.0.0.1:18091/report", and returns once it listens.
     */
    public static ReportServer start(String reportUrl) throws IOException, InterruptedException {
        ReportServer reportServer = new ReportServer(URI.create(reportUrl));
        reportServer.start();
        if (!reportServer.started.await(10, TimeUnit.SECONDS) || reportServer.startError != null) {
            throw new IOException("report server did not start at " + reportUrl, reportServer.startError);
        }
        return reportServer;
    }

    @Override
    public void stop() {
        try {
            stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        System.out.println("ReportServer: open " + handshake.getResourceDescriptor());
    }

    @Override
    public void onMessage(WebSocket conn, ByteBuffer message) {
        byte[] bytes = new byte[message.remaining()];
        message.get(bytes);
        try {
            ProtoReport.ReportRequestBody body = ProtoReport.ReportRequestBody.parseFrom(bytes);
            System.out.println("ReportServer: " + body.getType() + " " + body.getPayloadMap());
        } catch (InvalidProtocolBufferException e) {
            System.out.println("ReportServer: undecodable frame: " + e.getMessage());
            return;
        }
        conn.send(ProtoReport.ReportResponseBody.newBuilder().setOk(1).build().toByteArray());
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        System.out.println("ReportServer: text frame ignored: " + message);
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) {
            // the server itself failed, e.g. the port is taken
            startError = ex;
            started.countDown();
        }
    }
}
