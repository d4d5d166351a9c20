/*
 * Holds the one shared WebSocketExecutor used for reporting, plus the connect, send and disconnect
 * entry points around it. initConnect resets the init flag, stores the address list, creates the
 * executor if none exists, applies the config and connects. Its listener forwards open events and
 * logs server acknowledgements. send does nothing when no executor exists. disconnect stops the
 * play timer first, then closes and discards the executor so the next initConnect builds a new
 * one.
 */
package com.cylarex.sdk.socket.socket;

import android.util.Log;

import com.cylarex.sdk.socket.ReportSdkApkPlayTimeUtils;
import com.cylarex.sdk.socket.protobuf.ProtoReport;
import com.cylarex.sdk.socket.protobuf.ProtobufUtils;

import java.util.ArrayList;

import okhttp3.Response;
import okhttp3.WebSocket;
import okio.ByteString;

public class SocketReportInstance {

    private static WebSocketExecutor INSTANCE;   //socket实例
    /**
     * Set by SdkWebSocket's open callback and cleared here on each initConnect and disconnect, so
     * init is reported once per session.
     */
    public static boolean isReportInit;
    /**
     * Holds the text of the latest connection failure; it is written only in onFailure.
     */
    private static String mError;
    public static ArrayList<String> mSocketIps;

    public static void initConnect(ArrayList<String> ips,
                                   WebSocketExecutor.ConfigBuilder configBuilder,
                                   final onSocketOpenListener onSocketOpenListener) {

        isReportInit = false;
        mSocketIps = ips;

        // A null or empty list returns before any executor is created or connected, though
        // isReportInit has already been reset.
        if (mSocketIps == null || mSocketIps.size() <= 0) {
            return;
        }

        // Created once under the class lock and reused across initConnect calls until disconnect
        // clears it.
        if (INSTANCE == null) {
            synchronized (SocketReportInstance.class) {
                if (INSTANCE == null) {
                    INSTANCE = new WebSocketExecutor();
                }
            }
        }
        // A null config leaves the executor's existing settings in place.
        if (configBuilder != null) {
            INSTANCE.setConfigBuilder(configBuilder);
        }
        INSTANCE.connect(
                new WebSocketExecutor.SocketListener() {
                    @Override
                    public void onOpen(WebSocket webSocket, Response response) {
                        if (onSocketOpenListener != null) {
                            onSocketOpenListener.onOpen(webSocket, response);
                        }
                        Log.d("web_socket", "sdk_674_socket_success");
                    }

                    @Override
                    public void onMessage(WebSocket webSocket, String text) {

                    }

                    @Override
                    public void onMessage(WebSocket webSocket, ByteString bytes) {

                        ProtoReport.ReportResponseBody responseBody = ProtobufUtils.decode(bytes);
                        // 无法解析的消息不处理
                        if (responseBody == null) {
                            return;
                        }
                        // A nonzero ok field in the reply counts as success; the result is only
                        // logged.
                        boolean ok = responseBody.getOk() != 0;
                        String msg = "onMessage ok = " + ok;
                        Log.d("web_socket", msg);
                    }

                    @Override
                    public void onClosed(WebSocket webSocket, int code, String reason) {

                    }

                    @Override
                    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                        try {
                            if (!t.toString().equals(mError)) {
                                mError = t.toString();
                            }
                        } catch (Exception e) {
                        }
                    }
                });
    }

    public static void disconnect() {
        // Stopping the timer first sets isStop, which halts further ticks and gives the heartbeat
        // listener a final false.
        ReportSdkApkPlayTimeUtils.stopPlay();

        if (INSTANCE != null) {
            try {
                // The flag is cleared before the close; if INSTANCE.disconnect throws, INSTANCE
                // stays set and is reused.
                isReportInit = false;
                INSTANCE.disconnect();
                INSTANCE = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void send(ByteString bytes) {
        // Data is dropped before initConnect has created an executor and after disconnect has
        // cleared it.
        if (INSTANCE != null) {
            try {
                INSTANCE.send(bytes);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Socket 连接成功回调
     */
    public interface onSocketOpenListener {
        void onOpen(WebSocket webSocket, Response response);
    }
}
