/**
 * Stand-in for the login verify server (the game's server, not rebuilt): a small HTTP server on
 * this machine that answers YxmeSDK's verify request. Each channel uid gets a user id of its own,
 * the same on every verify while the server runs, and a new session token; a request without a
 * token is refused. It listens at the address that games.xml gives as verify_url.
 */
package verifyserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class LoginVerifyServer implements HttpHandler {
    private final HttpServer server;
    private final Map<String, Integer> userIds = new HashMap<>();
    private int lastUserId = 1000;

    private LoginVerifyServer(URI address) throws IOException {
        server = HttpServer.create(new InetSocketAddress(address.getHost(), address.getPort()), 0);
        server.createContext(address.getPath(), this);
    }

    /**
     * Starts a server at verifyUrl, e.g. "http://127.0.0.1:18090/user/verify".
     */
    public static LoginVerifyServer start(String verifyUrl) throws IOException {
        LoginVerifyServer verifyServer = new LoginVerifyServer(URI.create(verifyUrl));
        verifyServer.server.start();
        return verifyServer;
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = parseForm(readAll(exchange.getRequestBody()));
        String uid = form.get("uid");
        String token = form.get("token");
        JSONObject answer = new JSONObject();
        try {
            if (uid == null || uid.isEmpty() || token == null || token.isEmpty()) {
                answer.put("state", 0);
                answer.put("msg", "uid or token is empty");
            } else {
                JSONObject data = new JSONObject();
                data.put("userID", userIdOf(uid));
                data.put("sdkUserID", uid);
                data.put("token", UUID.randomUUID().toString().replace("-", ""));
                answer.put("state", 1);
                answer.put("data", data);
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private synchronized int userIdOf(String uid) {
        Integer userId = userIds.get(uid);
        if (userId == null) {
            userId = ++lastUserId;
            userIds.put(uid, userId);
        }
        return userId;
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        return out.toString("UTF-8");
    }

    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int index = pair.indexOf('=');
            if (index > 0) {
                form.put(URLDecoder.decode(pair.substring(0, index), "UTF-8"), URLDecoder.decode(pair.substring(index + 1), "UTF-8"));
            }
        }
        return form;
    }
}
