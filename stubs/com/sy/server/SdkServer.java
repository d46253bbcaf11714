// Stand-in for the SY SDK server. A small HTTP server on 127.0.0.1 that answers what the SDK posts to
// <url>/<key>/<action>/<platform>: "login" (a user id for each username, a new token; 30000 without username
// or token), "pay" (a new order id per order) and "event" (recorded). Each request must carry the SDK's
// stime and stoken, signed with the game key; answers are {"code": 0, "msg": "...", "data": {...}}.
// Run on its own: mvn -q compile exec:java -Dexec.mainClass=com.sy.server.SdkServer -Dexec.classpathScope=compile
package com.sy.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import org.json.JSONObject;

public final class SdkServer {

    // the port and game key that src/main/assets/SResources/config.json names
    public static final int PORT = 18731;
    public static final String GAME_KEY = "c3f1a9e07b5d4e2c";

    private final HttpServer server;
    private final String gameKey;
    private final Map<String, String> userIds = new HashMap<String, String>();
    private final List<String> actions = new ArrayList<String>();
    private final List<Map<String, String>> requests = new ArrayList<Map<String, String>>();
    private int antiAddictionMode;
    private int orders;

    public SdkServer(int port, String gameKey) throws IOException {
        this.gameKey = gameKey;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String[] path = exchange.getRequestURI().getPath().split("/");
                String query = "GET".equals(exchange.getRequestMethod()) ? exchange.getRequestURI().getRawQuery() : readBody(exchange.getRequestBody());
                JSONObject answer = path.length < 3 ? null : answer(path[path.length - 2], path[path.length - 1], parseForm(query));
                byte[] body = (answer != null ? answer.toString() : "not found").getBytes("UTF-8");
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(answer != null ? 200 : 404, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    // the anti-addiction mode that logins are answered with (1: real-name check required)
    public synchronized void setAntiAddictionMode(int mode) {
        antiAddictionMode = mode;
    }

    // the params of each request received for this action, oldest first
    public synchronized List<Map<String, String>> received(String action) {
        List<Map<String, String>> result = new ArrayList<Map<String, String>>();
        for (int i = 0; i < actions.size(); i++) {
            if (actions.get(i).equals(action)) {
                result.add(requests.get(i));
            }
        }
        return result;
    }

    private synchronized JSONObject answer(String action, String platform, Map<String, String> params) {
        try {
            if (!"login".equals(action) && !"pay".equals(action) && !"event".equals(action)) {
                return null;
            }
            actions.add(action);
            requests.add(params);
            if (!signed(params)) {
                return reply(40001, "签名错误", null);
            }
            JSONObject data = new JSONObject();
            if ("login".equals(action)) {
                String username = params.get("username");
                if (isEmpty(username) || isEmpty(params.get("token"))) {
                    return reply(30000, "登录验证失败", null);
                }
                if (!userIds.containsKey(username)) {
                    userIds.put(username, String.valueOf(100001 + userIds.size()));
                }
                data.put("user_id", userIds.get(username));
                data.put("platform_user_id", username);
                data.put("token", UUID.randomUUID().toString().replace("-", ""));
                data.put("platform_id", platform);
                data.put("anti_addiction", antiAddictionMode);
            } else if ("pay".equals(action)) {
                orders++;
                data.put("order_id", String.format("SY%d%04d", System.currentTimeMillis(), orders));
            }
            return reply(0, "ok", data);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    // stoken = md5(sorted k=v&k=v without stoken + md5(gameKey + stime))
    private boolean signed(Map<String, String> params) throws Exception {
        TreeMap<String, String> sorted = new TreeMap<String, String>(params);
        String stoken = sorted.remove("stoken");
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            query.append(query.length() > 0 ? "&" : "").append(entry.getKey()).append('=').append(entry.getValue());
        }
        return stoken != null && sorted.containsKey("stime") && stoken.equals(md5(query + md5(gameKey + sorted.get("stime"))));
    }

    private static JSONObject reply(int code, String msg, JSONObject data) throws Exception {
        JSONObject json = new JSONObject();
        json.put("code", code);
        json.put("msg", msg);
        json.put("data", data != null ? data : new JSONObject());
        return json;
    }

    private static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    private static Map<String, String> parseForm(String form) throws IOException {
        Map<String, String> params = new HashMap<String, String>();
        if (form != null && form.length() > 0) {
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                params.put(URLDecoder.decode(key, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        new SdkServer(port, GAME_KEY).start();
        System.out.println("SDK server stand-in on http://127.0.0.1:" + port + "/sdk/ (Ctrl-C stops it)");
    }
}
