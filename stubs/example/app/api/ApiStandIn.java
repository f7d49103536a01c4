package example.app.api;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the account/theme/weather API server (api.app.example), which can't be had. A
 * loopback HTTP server: POST /api/index/PATH answers {"code":0,"msg":"ok","data":...} with the data
 * held in DIR/PATH.json, or code 1 "not found" when there is no such file. Sign-in ("login", and
 * "google_regis" with any id token) accepts any account and answers a plain account (tier 1, no VIP); payment ("vip_pay",
 * "pay_status") always answers unpaid. A list page N > 1 comes from DIR/PATH.N.json, or is empty. GET /files/NAME serves DIR/files/NAME (theme packages).
 */
public final class ApiStandIn {
    private final HttpServer server;
    private final File dir;

    /** Starts on 127.0.0.1; port 0 picks a free port. */
    public ApiStandIn(int port, File dir) throws IOException {
        this.dir = dir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/index/", this::answer);
        server.createContext("/files/", this::file);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The root to give ApiClient.baseUrl. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/api/index/";
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/api/index/".length());
        Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String reply;
        if (path.equals("login") || path.equals("google_regis")) {
            String account = jsonString(form.get("data"), "account");
            reply = "{\"code\":0,\"msg\":\"ok\",\"data\":{\"token\":\"stand-in-token\",\"user\":{\"id\":\"1\",\"nick\":\""
                    + account + "\",\"avatar\":\"\",\"vip_type\":1,\"vip_expire\":\"\"}}}";
        } else if (path.equals("vip_pay") || path.equals("pay_status")) {
            reply = "{\"code\":1,\"msg\":\"unpaid\",\"data\":{\"paid\":false}}";
        } else if (new File(dir, path.replace("/", "") + ".reply").isFile()) {
            // A whole reply (code, msg, data) held as-is, for answers other than "ok".
            reply = new String(Files.readAllBytes(new File(dir, path.replace("/", "") + ".reply").toPath()), StandardCharsets.UTF_8);
        } else {
            // List pages after the first come from PATH.N.json; without one the list has ended.
            java.util.regex.Matcher page = java.util.regex.Pattern.compile("\"page\":(\\d+)").matcher(String.valueOf(form.get("data")));
            int n = page.find() ? Integer.parseInt(page.group(1)) : 1;
            File data = new File(dir, path.replace("/", "") + (n > 1 ? "." + n : "") + ".json");
            reply = n > 1 && !data.isFile() ? "{\"code\":0,\"msg\":\"ok\",\"data\":{\"total\":0,\"list\":[]}}"
                    : data.isFile()
                    ? "{\"code\":0,\"msg\":\"ok\",\"data\":" + new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8) + "}"
                    : "{\"code\":1,\"msg\":\"not found\"}";
        }
        send(exchange, 200, reply.getBytes(StandardCharsets.UTF_8));
    }

    private void file(HttpExchange exchange) throws IOException {
        File file = new File(new File(dir, "files"), new File(exchange.getRequestURI().getPath()).getName());
        if (file.isFile()) {
            send(exchange, 200, Files.readAllBytes(file.toPath()));
        } else {
            send(exchange, 404, new byte[0]);
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    /** The plain string value of "key" in a flat JSON text, without escapes; "" when absent. */
    private static String jsonString(String json, String key) {
        if (json == null) return "";
        int at = json.indexOf("\"" + key + "\":\"");
        if (at < 0) return "";
        int start = at + key.length() + 4;
        int end = json.indexOf('"', start);
        return end < 0 ? "" : json.substring(start, end).replace("\\", "");
    }
}
