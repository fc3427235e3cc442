// Stand-in for the fusion server (JyMiYue.FS_SDK_URL) and the platform stat server (DEV_PLAT_URL):
// a small HTTP server on 127.0.0.1 whose answers are computed from each request. Not the real servers.
package standin;

import android.util.Log;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Binds to a free port on the loopback address and records every request, merging query and
 * form-body parameters into one key-sorted map in which body values win on duplicate keys. Each
 * answer is JSON with code, msg and optional data. Unknown paths get 404 with an empty object, and
 * a thrown error gives 500. Login succeeds for any non-empty uid and token, so nothing is checked
 * against real accounts.
 */
public class LoopbackServer {
    private static final String TAG = "LoopbackServer";

    /** One request the server got. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params;

        Request(String method, String path, Map<String, String> params) {
            this.method = method;
            this.path = path;
            this.params = params;
        }

        @Override
        public String toString() {
            return method + " " + path + " " + params;
        }
    }

    private final HttpServer server;
    private final List<Request> requests = new ArrayList<>();

    private LoopbackServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on a free loopback port. */
    public static LoopbackServer start() throws IOException {
        return new LoopbackServer();
    }

    /** Base URL, ending in "/": both servers' paths are served from it. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Answers and forgets the requests got so far. */
    public synchronized List<Request> takeRequests() {
        List<Request> taken = new ArrayList<>(requests);
        requests.clear();
        return taken;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        Request request = new Request(exchange.getRequestMethod(), path, params);
        synchronized (this) {
            requests.add(request);
        }
        Log.i(TAG, "got " + request);
        int status = 200;
        JSONObject answer = new JSONObject();
        try {
            answer = answer(path, params);
        } catch (Exception e) {
            status = 500;
            Log.e(TAG, "answer failed", e);
        }
        if (answer == null) {
            status = 404;
            answer = new JSONObject();
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JSONObject answer(String path, Map<String, String> params) throws Exception {
        switch (path) {
            case "/api/login": {
                String uid = params.get("uid");
                String token = params.get("token");
                if (isEmpty(uid) || isEmpty(token)) {
                    return result(1001, "uid or token missing", null);
                }
                // Seconds since the epoch; the same value is hashed into token (MD5 hex of
                // uid:token:time) and returned as platform_time.
                String time = String.valueOf(System.currentTimeMillis() / 1000);
                JSONObject data = new JSONObject();
                data.put("login_account", params.get("sdk_name") + "_" + uid);
                data.put("token", md5(uid + ":" + token + ":" + time));
                data.put("platform_time", time);
                data.put("platform_uid", uid);
                return result(0, "ok", data);
            }
            case "/api/pay_notify":
                return isEmpty(params.get("fs_bill_no")) ? result(1002, "fs_bill_no missing", null)
                        : result(0, "ok", new JSONObject().put("fs_bill_no", params.get("fs_bill_no")));
            case "/api/check_sdk":
                return result(0, "ok", new JSONObject(params));
            case "/api/ext_info":
                return result(0, "ok", new JSONObject().put("sdk_name", params.get("sdk_name")).put("fs_app_id", params.get("fs_app_id")));
            case "/api/activation":
                return isEmpty(params.get("fs_app_id")) ? result(1003, "fs_app_id missing", null) : result(0, "ok", null);
            case "/stat/beforeReg":
                return isEmpty(params.get("state")) ? result(1004, "state missing", null) : result(0, "ok", null);
            default:
                return null;
        }
    }

    private static JSONObject result(int code, String msg, JSONObject data) throws Exception {
        JSONObject result = new JSONObject().put("code", code).put("msg", msg);
        return data == null ? result : result.put("data", data);
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    private static Map<String, String> parse(String form) throws IOException {
        Map<String, String> params = new TreeMap<>();
        if (form == null || form.isEmpty()) {
            return params;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return params;
    }

    private static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
