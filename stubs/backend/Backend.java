// Stand-in for the app's own server (which cannot be had): a small working backend on this machine,
// answering the ApiService paths the app calls in the BaseCallModel envelope {code, msg, data}, and
// the upload host (form uploads of files). State is kept in memory, starting from the records in
// stubs/backend/seed.json; each answer is computed from that state and the request.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

public class Backend {

    public static final int PORT = 8765;
    public static final String SEED = "stubs/backend/seed.json";

    /** A refused request: answered with the error envelope and this message. */
    public static class Refused extends RuntimeException {
        public Refused(String message) {
            super(message);
        }
    }

    /** A refusal answered as a file host answers one: this HTTP status and {"error": message}. */
    public static class Failed extends RuntimeException {
        final int status;

        public Failed(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** One request as the routes see it. */
    public static class Call {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> headers;
        public final byte[] body;
        public final String contentType;

        Call(String method, String path, Map<String, String> query, Map<String, String> headers, byte[] body, String contentType) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
            this.contentType = contentType;
        }

        public JsonObject json() {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            return text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        }

        public String param(String name) {
            String value = query.get(name);
            if (value == null) {
                throw new Refused("缺少参数 " + name);
            }
            return value;
        }

        /** The values of a repeated query parameter (name[]=a&name[]=b), none when absent. */
        public List<String> params(String name) {
            String value = query.get(name);
            return value == null || value.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(value.split(",")));
        }

        public String token() {
            return headers.get("token");
        }
    }

    public interface Route {
        Object answer(Call call) throws Exception;
    }

    private static Backend running;

    public final Store store;
    /** "METHOD /path" of every request answered, in order. */
    public final List<String> calls = new CopyOnWriteArrayList<>();
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final Gson gson = new Gson();
    private HttpServer server;

    public Backend(Store store) {
        this.store = store;
        new AccountRoutes(store).register(this);
        new ProfileRoutes(store).register(this);
        new CrmRoutes(store).register(this);
        new InspectionRoutes(store).register(this);
        new WorkOrderRoutes(store).register(this);
        new MaintenanceRoutes(store).register(this);
        new HomeRoutes(store).register(this);
        new CircleRoutes(store).register(this);
    }

    /** Starts the stand-in on PORT from the seed file, or gives the one already running. */
    public static synchronized Backend start() throws IOException {
        if (running == null) {
            Backend backend = new Backend(Store.load(new File(SEED)));
            backend.listen(PORT);
            running = backend;
        }
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running = null;
        }
    }

    public void route(String method, String path, Route route) {
        routes.put(method + " " + path, route);
    }

    void listen(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> headers = new HashMap<>();
            exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.get(0)));
            calls.add(exchange.getRequestMethod() + " " + path);
            Call call = new Call(exchange.getRequestMethod(), path, query(exchange.getRequestURI().getRawQuery()),
                    headers, read(exchange.getRequestBody()), headers.getOrDefault("content-type", ""));
            if (path.startsWith("/files/") && "GET".equals(call.method)) {
                Store.StoredFile file = store.file(path.substring("/files/".length()));
                if (file == null) {
                    send(exchange, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, file.mime, file.bytes);
                }
                return;
            }
            Route route = routes.get(call.method + " " + path);
            if (route == null) {
                route = prefixRoute(call.method, path);
            }
            if (route == null) {
                sendJson(exchange, 404, envelope(404, "没有这个接口: " + path, null));
                return;
            }
            Object data;
            try {
                data = route.answer(call);
            } catch (Refused refused) {
                System.out.println("[backend] " + call.method + " " + path + " refused: " + refused.getMessage());
                sendJson(exchange, 200, envelope(500, refused.getMessage(), null));
                return;
            } catch (Failed failed) {
                System.out.println("[backend] " + call.method + " " + path + " failed: " + failed.getMessage());
                JsonObject error = new JsonObject();
                error.addProperty("error", failed.getMessage());
                sendJson(exchange, failed.status, error);
                return;
            }
            System.out.println("[backend] " + call.method + " " + path);
            sendJson(exchange, 200, envelope(200, "成功", data));
        } catch (Exception e) {
            e.printStackTrace();
            sendJson(exchange, 500, envelope(500, "服务器错误: " + e, null));
        } finally {
            exchange.close();
        }
    }

    /** A route registered as "METHOD /path/{}" answers every path below it. */
    private Route prefixRoute(String method, String path) {
        for (Map.Entry<String, Route> entry : routes.entrySet()) {
            String key = entry.getKey();
            if (key.endsWith("/{}") && (method + " " + path).startsWith(key.substring(0, key.length() - 2))) {
                return entry.getValue();
            }
        }
        return null;
    }

    private JsonObject envelope(int code, String msg, Object data) {
        JsonObject out = new JsonObject();
        out.addProperty("code", code);
        out.addProperty("msg", msg);
        JsonElement element = gson.toJsonTree(data);
        out.add("data", element);
        return out;
    }

    private void sendJson(HttpExchange exchange, int status, JsonObject body) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String mime, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", mime);
        // the upload client takes an answer without a request id for one from a foreign server
        exchange.getResponseHeaders().set("X-Reqid", Long.toHexString(System.nanoTime()));
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static Map<String, String> query(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return out;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            // a repeated name (an array such as sns[]) keeps all its values, comma-separated
            out.merge(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8), (a, b) -> a + "," + b);
        }
        return out;
    }
}
