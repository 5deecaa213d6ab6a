// Stand-in for the app's HTTP backend (a server that can't be had): the paths the app calls,
// in-process on 127.0.0.1, data in memory seeded from a JSON file (seed.json beside this folder).
// It stores what is posted, answers lists from what is stored, checks the login cookie it
// issued, and answers errors as {"msg":"..."}.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {
    public static final String SEED = "stubs/server/seed.json";
    static final String COOKIE = "SCARDSID";

    /** A request: its path groups, query and form parameters, and the logged-in user if any. */
    public static class Req {
        public String method;
        public String[] groups;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        public String sessionId;
        public JsonObject user;
        public HttpExchange exchange;

        public String param(String name) {
            return params.get(name);
        }
    }

    /** Ends a request with this status and {"msg":...}. */
    public static class HttpError extends RuntimeException {
        final int status;

        public HttpError(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    public interface Handler {
        /** A JsonElement is sent as JSON, a String as an HTML page. */
        Object handle(Req req) throws Exception;
    }

    private static class Route {
        String method;
        Pattern pattern;
        boolean needsLogin;
        Handler handler;
    }

    public final JsonObject data;
    public final Gson gson = new Gson();
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private HttpServer server;

    public StubServer(String seedPath) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8))
                .getAsJsonObject();
        CoreRoutes.register(this);
        AdRoutes.register(this);
        MapRoutes.register(this);
        FamilyRoutes.register(this);
        VoiceRoutes.register(this);
        FenceRoutes.register(this);
        DeviceRoutes.register(this);
        PageRoutes.register(this);
        AlarmRoutes.register(this);
        NoticeRoutes.register(this);
    }

    /** Adds a path, a regular expression without the leading slash. */
    public void route(String method, String regex, boolean needsLogin, Handler handler) {
        Route r = new Route();
        r.method = method;
        r.pattern = Pattern.compile(regex);
        r.needsLogin = needsLogin;
        r.handler = handler;
        routes.add(r);
    }

    /** Starts on a free port and returns the base URL, ending in "/". */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.start();
        return baseUrl();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void serve(HttpExchange ex) throws IOException {
        int status = 200;
        Object body;
        try {
            body = dispatch(ex);
        } catch (HttpError e) {
            status = e.status;
            body = msg(e.getMessage());
        } catch (Exception e) {
            status = 500;
            body = msg(String.valueOf(e));
        }
        boolean html = body instanceof String;
        byte[] bytes = body instanceof byte[] ? (byte[]) body
                : (html ? (String) body : gson.toJson((JsonElement) body)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", body instanceof byte[] ? "application/octet-stream"
                : html ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private Object dispatch(HttpExchange ex) throws Exception {
        Req req = new Req();
        req.exchange = ex;
        req.method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath().substring(1);
        parseForm(ex.getRequestURI().getRawQuery(), req.params);
        readBody(ex, req);
        String cookies = ex.getRequestHeaders().getFirst("Cookie");
        if (cookies != null) {
            for (String c : cookies.split(";\\s*")) {
                if (c.startsWith(COOKIE + "=")) {
                    req.sessionId = c.substring(COOKIE.length() + 1);
                    String phone = sessions.get(req.sessionId);
                    req.user = phone == null ? null : findBy(data.getAsJsonArray("users"), "phone", phone);
                }
            }
        }
        boolean pathFound = false;
        for (Route r : routes) {
            Matcher m = r.pattern.matcher(path);
            if (!m.matches()) {
                continue;
            }
            pathFound = true;
            if (!r.method.equals(req.method)) {
                continue;
            }
            if (r.needsLogin && req.user == null) {
                throw new HttpError(401, "请先登录");
            }
            req.groups = new String[m.groupCount() + 1];
            for (int i = 0; i <= m.groupCount(); i++) {
                req.groups[i] = m.group(i);
            }
            Object body = r.handler.handle(req);
            return body == null ? new JsonObject() : body;
        }
        throw new HttpError(pathFound ? 405 : 404, pathFound ? "不支持的请求" : "没有这个地址");
    }

    private static void parseForm(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void readBody(HttpExchange ex, Req req) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (body.length == 0 || type == null) {
            return;
        }
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), req.params);
        } else if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), req);
        }
    }

    /** Text parts go to params, parts with a file name or binary content to files. */
    private static void parseMultipart(byte[] body, String boundary, Req req) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) {
                continue;
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=") || head.toLowerCase().contains("application/octet-stream")) {
                req.files.put(name.group(1), bytes);
            } else {
                req.params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    // ------------------------------------------------------------------ helpers for the routes

    public static JsonObject msg(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("msg", text);
        return o;
    }

    public static JsonObject findBy(JsonArray array, String key, String value) {
        if (array != null) {
            for (JsonElement e : array) {
                JsonObject o = e.getAsJsonObject();
                if (o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsString().equals(value)) {
                    return o;
                }
            }
        }
        return null;
    }

    public static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    /** The array under key, made (empty) when absent. */
    public static JsonArray list(JsonObject owner, String key) {
        if (!owner.has(key)) {
            owner.add(key, new JsonArray());
        }
        return owner.getAsJsonArray(key);
    }

    /** A required form parameter; 400 when absent. */
    public static String required(Req req, String name) {
        String v = req.param(name);
        if (v == null || v.trim().isEmpty()) {
            throw new HttpError(400, "缺少参数" + name);
        }
        return v;
    }

    /** The next id for a list: one more than the largest "id" in it. */
    public static long nextId(JsonArray array) {
        long max = 0;
        for (JsonElement e : array) {
            max = Math.max(max, e.getAsJsonObject().get("id").getAsLong());
        }
        return max + 1;
    }

    /** The member entry of this user on a device, or null. */
    public JsonObject followerOf(JsonObject device, JsonObject user) {
        return findBy(device.getAsJsonArray("followers"), "phone", str(user, "phone"));
    }

    /** The device with this id that the user follows (not only asked to), else 404. */
    public JsonObject device(Req req, String id) {
        JsonObject device = findBy(data.getAsJsonArray("devices"), "id", id);
        JsonObject follower = device == null ? null : followerOf(device, req.user);
        if (follower == null || "1".equals(str(follower, "status")) || "2".equals(str(follower, "status"))) {
            throw new HttpError(404, "设备不存在");
        }
        return device;
    }

    /**
     * A page of a stored list: items older than "timestamp" (now when absent), newest first,
     * at most "size" of them. timeKey names the items' time field.
     */
    public static JsonArray page(JsonArray items, Req req, String timeKey) {
        long cursor = req.param("timestamp") == null ? Long.MAX_VALUE : Long.parseLong(req.param("timestamp"));
        int size = req.param("size") == null ? 20 : Integer.parseInt(req.param("size"));
        List<JsonObject> older = new ArrayList<>();
        for (JsonElement e : items) {
            if (e.getAsJsonObject().get(timeKey).getAsLong() < cursor) {
                older.add(e.getAsJsonObject());
            }
        }
        older.sort((a, b) -> Long.compare(b.get(timeKey).getAsLong(), a.get(timeKey).getAsLong()));
        JsonArray out = new JsonArray();
        for (int i = 0; i < older.size() && i < size; i++) {
            out.add(older.get(i));
        }
        return out;
    }

    /** Logs a user in: a new session whose cookie is set on the response. */
    String login(Req req, JsonObject user) {
        String sid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, str(user, "phone"));
        req.exchange.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + sid + "; Path=/");
        return sid;
    }

    void logout(Req req) {
        if (req.sessionId != null) {
            sessions.remove(req.sessionId);
        }
    }
}
