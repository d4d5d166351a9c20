/*
 * Converts report messages to and from okio ByteString for the socket layer.
 * createReportRequestBody stamps each request with its type, the current time in milliseconds,
 * version 1, product ANDROID_SDK and the payload. encode turns a request into bytes for sending,
 * decode parses server replies, and getRequestBodySize measures the serialized length. Failures
 * give null or 0 instead of throwing.
 */
package com.cylarex.sdk.socket.protobuf;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;

import okio.ByteString;

public class ProtobufUtils {

    public static ProtoReport.ReportRequestBody createReportRequestBody(ProtoReport.Type type, Map<String, String> payload) {

        ProtoReport.ReportRequestBody.Builder reportBodyBuilder = ProtoReport.ReportRequestBody.newBuilder();
        reportBodyBuilder.setType(type);
        reportBodyBuilder.setTimestamp(System.currentTimeMillis());
        reportBodyBuilder.setVersion(1);
        reportBodyBuilder.setProduct(ProtoReport.Product.ANDROID_SDK);
        // A null payload leaves the map empty, so the request still builds.
        if (payload != null) {
            reportBodyBuilder.putAllPayload(payload);
        }

        return reportBodyBuilder.build();
    }

    public static ProtoReport.ReportResponseBody decode(ByteString bytes) {
        if (bytes == null) {
            return null;
        }

        ProtoReport.ReportResponseBody responseBody = null;
        byte[] byteArray = bytes.toByteArray();
        try {
            // On a parse failure responseBody stays null, which callers treat as an unreadable
            // message.
            responseBody = ProtoReport.ReportResponseBody.parseFrom(byteArray);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return responseBody;
    }

    public static ByteString encode(ProtoReport.ReportRequestBody requestBody) {
        if (requestBody == null) {
            return null;
        }

        try {
            byte[] byteArray = requestBody.toByteArray();
            if (byteArray != null) {
                return ByteString.of(byteArray);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached on null input or when serialization throws.
        return null;
    }

    public static int getRequestBodySize(ProtoReport.ReportRequestBody requestBody) {
        if (requestBody == null) {
            return 0;
        }

        // Serializes into a memory buffer only to count its bytes; if writeTo throws, the length
        // of whatever was written so far is returned.
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try {
            requestBody.writeTo(output);
        } catch (IOException e) {
            e.printStackTrace();
        }
        byte[] byteArray = output.toByteArray();
        if (byteArray != null) {
            return byteArray.length;
        }
        return 0;
    }
}
