// Stand-in for the app's own server (test/dev only): a small HTTP server on 127.0.0.1, JDK only.
// Endpoints and answer shapes: stubs/server/README.md.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AppServer {
    private static final Map<String, String> TYPES = Map.of("png", "image/png", "jpg", "image/jpeg",
            "gif", "image/gif", "webp", "image/webp", "html", "text/html; charset=utf-8",
            "json", "application/json; charset=utf-8", "txt", "text/plain; charset=utf-8",
            "apk", "application/vnd.android.package-archive");

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "app-server");
        t.setDaemon(true);
        return t;
    });
    private final Path dataDir;
    private final List<String> feedbacks = new CopyOnWriteArrayList<>();
    private final List<String> statistics = new CopyOnWriteArrayList<>();
    private final Map<String, String> switches = new ConcurrentHashMap<>();
    private final List<String> failing = new CopyOnWriteArrayList<>();

    private AppServer(int port, Path dataDir) throws IOException {
        this.dataDir = dataDir.toAbsolutePath().normalize();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts on 127.0.0.1:port (0 = a free port), serving from dataDir. */
    public static AppServer start(int port, Path dataDir) {
        try {
            return new AppServer(port, dataDir);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the server stand-in on port " + port, e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    /** "http://127.0.0.1:PORT/": the urlPrefix of the emote answers and {base} of config.json. */
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Raw JSON bodies of the accepted POST /api/feedback requests, oldest first. */
    public List<String> feedbacks() { return List.copyOf(feedbacks); }

    /** Raw bodies of the accepted POST /api/statistics requests, oldest first. */
    public List<String> statistics() { return List.copyOf(statistics); }

    /** Overrides a switch of GET /api/config in memory; a null value drops the override. */
    public void setSwitch(String key, String value) {
        if (value == null) switches.remove(key); else switches.put(key, value);
    }

    /** While on, every request whose path starts with pathPrefix answers HTTP 500. */
    public void setFailing(String pathPrefix, boolean on) {
        failing.remove(pathPrefix);
        if (on) failing.add(pathPrefix);
    }

    /** java server.AppServer [port (0 = free)] [dataDir (default stubs/server/data)]; prints the port. */
    public static void main(String[] args) {
        AppServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0,
                Paths.get(args.length > 1 ? args[1] : "stubs/server/data"));
        System.out.println(s.port());
        System.out.flush();
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String call = ex.getRequestMethod() + " " + path;
        try {
            if (failing.stream().anyMatch(path::startsWith)) {
                json(ex, 500, wrap(500, "failing: " + path, null));
            } else if (call.equals("GET /resourceManage/app/face/type")) {
                json(ex, 200, wrap(0, "ok", obj("urlPrefix", baseUrl(), "appFaceRoots", emoteRoots())));
            } else if (call.equals("GET /resourceManage/app/face/package")) {
                String typeId = query(ex).getOrDefault("typeId", "");
                if (!typeId.matches("-?\\d{1,18}")) { json(ex, 200, wrap(400, "typeId missing or not a number", null)); return; }
                List<Object> packs = new ArrayList<>();
                for (Object root : emoteRoots()) {
                    Object ps = ((Map<?, ?>) root).get("facePackages");
                    for (Object p : ps instanceof List ? (List<?>) ps : List.of()) {
                        Object t = ((Map<?, ?>) p).get("typeId");
                        if (t instanceof Number && ((Number) t).longValue() == Long.parseLong(typeId)) packs.add(p);
                    }
                }
                json(ex, 200, wrap(0, "ok", obj("urlPrefix", baseUrl(), "facePackages", packs)));
            } else if (call.equals("GET /api/config")) {
                Map<String, Object> data = new LinkedHashMap<>();
                Object file = Json.parse(read("config.json"));
                if (file instanceof Map) ((Map<?, ?>) file).forEach((k, v) -> data.put(String.valueOf(k), String.valueOf(v)));
                data.putAll(switches);
                data.replaceAll((k, v) -> ((String) v).replace("{base}", baseUrl()));
                json(ex, 200, wrap(0, "ok", data));
            } else if (call.equals("POST /api/feedback")) {
                String body = body(ex);
                Object parsed = parseOrNull(body);
                Object content = parsed instanceof Map ? ((Map<?, ?>) parsed).get("content") : null;
                if (!(content instanceof String) || ((String) content).isBlank()) {
                    json(ex, 200, wrap(400, parsed instanceof Map ? "content is missing or empty" : "body must be a JSON object", null));
                    return;
                }
                Map<String, Object> data = new LinkedHashMap<>();
                synchronized (feedbacks) {
                    feedbacks.add(body);
                    data.put("id", feedbacks.size());
                }
                ((Map<?, ?>) parsed).forEach((k, v) -> data.putIfAbsent(String.valueOf(k), v));
                json(ex, 200, wrap(0, "ok", data));
            } else if (call.equals("POST /api/statistics")) {
                String body = body(ex);
                Object events = parseOrNull(body);
                if (events instanceof Map) events = ((Map<?, ?>) events).get("events"); // {"channel":..,"events":[..]}
                if (!(events instanceof List)) { json(ex, 200, wrap(400, "body must be a JSON list of events", null)); return; }
                statistics.add(body);
                json(ex, 200, wrap(0, "ok", ((List<?>) events).size()));
            } else if (call.matches("GET /(files|pages)/.+")) {
                Path root = dataDir.resolve(path.substring(1, 6));
                Path f = root.resolve(path.substring(7)).normalize();
                if (!f.startsWith(root) || !Files.isRegularFile(f)) { json(ex, 404, wrap(404, "not found: " + path, null)); return; }
                String name = f.getFileName().toString();
                ex.getResponseHeaders().set("Content-Type",
                        TYPES.getOrDefault(name.substring(name.lastIndexOf('.') + 1).toLowerCase(), "application/octet-stream"));
                send(ex, 200, Files.readAllBytes(f));
            } else if (path.matches("/resourceManage/app/face/(type|package)|/api/(config|feedback|statistics)")) {
                json(ex, 405, wrap(405, "method not allowed: " + call, null));
            } else {
                json(ex, 404, wrap(404, "not found: " + path, null));
            }
        } catch (RuntimeException | IOException e) { // e.g. a data file missing or not JSON
            json(ex, 500, wrap(500, "server error: " + e, null));
        } finally {
            ex.close();
        }
    }

    private List<?> emoteRoots() throws IOException {
        Object file = Json.parse(read("emotes.json"));
        Object roots = file instanceof Map ? ((Map<?, ?>) file).get("appFaceRoots") : null;
        return roots instanceof List ? (List<?>) roots : List.of();
    }

    private String read(String name) throws IOException {
        return Files.readString(dataDir.resolve(name), StandardCharsets.UTF_8);
    }

    private static Object parseOrNull(String body) {
        try {
            return Json.parse(body);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static String body(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new LinkedHashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            q.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length < 2 ? "" : URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        return q;
    }

    /** The common wrapper of every JSON answer. */
    private static Map<String, Object> wrap(int code, String msg, Object data) { return obj("code", code, "msg", msg, "data", data); }

    private static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k < keysAndValues.length; k += 2) m.put((String) keysAndValues[k], keysAndValues[k + 1]);
        return m;
    }

    private static void json(HttpExchange ex, int status, Object body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(ex, status, Json.write(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, byte[] bytes) throws IOException {
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        ex.getResponseBody().write(bytes);
    }
}
