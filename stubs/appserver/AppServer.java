/*
 * Stand-in for the app's server: a small HTTP server on this machine that answers the app's calls from an
 * in-memory store loaded from a data file (stubs/appserver/data.json): the base settings, the infos (classified
 * posts) with their status and collect state, the user's groups and the wap index. Collect, sold, refresh,
 * take-down and report change the store; uploads are kept and served back; group pages are cut by page number;
 * an unknown info id answers a non-zero ret.
 * On its own: AppServer <port, 0 for any free one> [data file].
 */
package appserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class AppServer {
    public final HttpServer http;
    /** setting, infos, groups, page_size, wap_index; uploaded files by name. */
    public final JSONObject store;
    public final Map<String, byte[]> uploads = new HashMap<>();

    public AppServer(int port, String dataFile) throws IOException {
        store = JSON.parseObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
        http.start();
    }

    public String url() {
        return "http://localhost:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private synchronized void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = readAll(exchange.getRequestBody());
        Map<String, String> params = params(exchange.getRequestURI().getRawQuery());
        if ("application/x-www-form-urlencoded".equals(exchange.getRequestHeaders().getFirst("Content-Type"))) {
            params.putAll(params(new String(body, StandardCharsets.UTF_8)));
        }
        if (path.startsWith("/upload/") && uploads.containsKey(path.substring(8))) {
            send(exchange, 200, uploads.get(path.substring(8)));
            return;
        }
        Object answer;
        if (path.equals("/setting/base")) {
            answer = ok(store.get("setting"));
        } else if (path.equals("/wap_api/public/index")) {
            answer = ok(store.get("wap_index"));
        } else if (path.equals("/chat/my_groups")) {
            JSONArray groups = store.getJSONArray("groups");
            int size = store.getIntValue("page_size");
            int from = Math.min(groups.size(), (Integer.parseInt(params.get("page")) - 1) * size);
            answer = ok(new JSONObject().fluentPut("list", groups.subList(from, Math.min(groups.size(), from + size))));
        } else if (path.equals("/upload")) {
            uploads.put(params.get("name"), body);
            answer = ok(new JSONObject().fluentPut("url", "http://localhost:" + http.getAddress().getPort()
                    + "/upload/" + params.get("name")));
        } else if (path.startsWith("/classify/")) {
            answer = classify(path.substring(10), params.get("info_id"));
        } else {
            answer = new JSONObject().fluentPut("ret", 404).fluentPut("text", "没有这个接口");
        }
        send(exchange, 200, JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8));
    }

    private Object classify(String action, String infoId) {
        JSONObject info = null;
        for (Object each : store.getJSONArray("infos")) {
            if (((JSONObject) each).getString("info_id").equals(infoId)) {
                info = (JSONObject) each;
            }
        }
        if (info == null) {
            return new JSONObject().fluentPut("ret", 1).fluentPut("text", "信息不存在");
        }
        switch (action) {
            case "collect":
                info.put("collect", 1 - info.getIntValue("collect"));
                break;
            case "sold":
                info.put("status", 2);
                break;
            case "take_down":
                info.put("status", -2);
                break;
            case "report":
                info.put("reports", info.getIntValue("reports") + 1);
                break;
            case "refresh":
                if (info.getIntValue("refresh_num") <= 0) {
                    return new JSONObject().fluentPut("ret", 2).fluentPut("text", "刷新次数已用完");
                }
                info.put("refresh_num", info.getIntValue("refresh_num") - 1);
                break;
            default:
                // detail, bottom and status read the info as it is
                break;
        }
        return ok(info);
    }

    private static JSONObject ok(Object data) {
        return new JSONObject().fluentPut("ret", 0).fluentPut("text", "").fluentPut("data", data);
    }

    private static Map<String, String> params(String query) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (query != null && !query.isEmpty()) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        AppServer server = new AppServer(Integer.parseInt(args[0]), args.length > 1 ? args[1] : "stubs/appserver/data.json");
        System.out.println("app server at " + server.url());
    }
}
