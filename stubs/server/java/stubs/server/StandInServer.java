package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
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
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stands in for the app's REST back end (the server behind data/remote/ApiService.kt): a small
 * HTTP server on 127.0.0.1 that keeps its state in memory, seeded from stubs/server/data/seed.json.
 * Relative ApiService paths live under {@link #PREFIX}; the masterclass calls use /api/realschool/
 * and /api/android-app/ from the host root. Files under stubs/server/data/files are served at
 * /files/, any PUT is kept as an S3 upload and served back by GET at the same path.
 */
public final class StandInServer {
    /** Path prefix that ApiConstants.BASE_URL ends with. */
    public static final String PREFIX = "api/android-app/";
    /** System property read by ApiConstants.BASE_URL; start() sets it to baseUrl(). */
    public static final String BASE_PROPERTY = "upscguru.api.base";
    /** System property for the S3 client's endpoint (path-style); start() sets it to rootUrl(). */
    public static final String S3_PROPERTY = "upscguru.s3.endpoint";

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final String DAY = "yyyy-MM-dd", DMY = "dd/MM/yyyy", STAMP = "yyyy-MM-dd HH:mm:ss";

    interface Api { Object call(Req r) throws Exception; }

    private static StandInServer current;

    final Map<String, Api> routes = new HashMap<>();
    final Map<String, String> otps = new HashMap<>();
    final Map<String, byte[]> uploads = new java.util.concurrent.ConcurrentHashMap<>();
    final Random random = new Random();
    final long started = System.currentTimeMillis();
    final Path dataDir;
    final JsonObject db;
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private int seq = 10000;

    private StandInServer(int port) throws IOException {
        dataDir = findDataDir();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        String seed = new String(Files.readAllBytes(dataDir.resolve("seed.json")), StandardCharsets.UTF_8);
        db = JsonParser.parseString(seed.replace("\"@/", "\"" + rootUrl())).getAsJsonObject();
        AccountApi.register(this);
        PlanApi.register(this);
        VideoApi.register(this);
        GuruApi.register(this);
        TestApi.register(this);
        QuizApi.register(this);
        MasterclassApi.register(this);
        http.createContext("/", this::exchange);
        http.setExecutor(pool);
    }

    /** Starts a server on 127.0.0.1 (port 0 picks a free port) and records its address in the system properties. */
    public static synchronized StandInServer start(int port) throws IOException {
        StandInServer s = new StandInServer(port);
        s.http.start();
        System.setProperty(BASE_PROPERTY, s.baseUrl());
        System.setProperty(S3_PROPERTY, s.rootUrl());
        current = s;
        s.log("stand-in API server listening on " + s.baseUrl());
        return s;
    }

    /** The last server started in this JVM, or null. */
    public static synchronized StandInServer current() { return current; }

    public int port() { return http.getAddress().getPort(); }

    public String rootUrl() { return "http://127.0.0.1:" + port() + "/"; }

    /** Base URL for Retrofit: the relative ApiService paths resolve below it. */
    public String baseUrl() { return rootUrl() + PREFIX; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        synchronized (StandInServer.class) { if (current == this) current = null; }
    }

    /** The last OTP issued by check-number/ for this phone number or e-mail, or null. */
    public synchronized String lastOtp(String phoneOrEmail) { return otps.get(login(phoneOrEmail)); }

    /** The live state (seed data plus every change since), for tests that need to look or adjust. */
    public JsonObject data() { return db; }

    public static void main(String[] args) throws IOException {
        start(Integer.getInteger("port", 8089));
    }

    // ---- HTTP plumbing ----

    void on(String path, Api api) { routes.put(path, api); }

    private void exchange(HttpExchange ex) throws IOException {
        int code = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            byte[] body = readAll(ex.getRequestBody());
            String path = ex.getRequestURI().getPath();
            String key = path.replaceFirst("^/(api/android-app/|api/realschool/)?", "");
            String method = ex.getRequestMethod();
            if (method.equals("PUT")) {
                String name = key.replaceFirst("^s3/", "");
                body = awsUnchunk(ex, body);
                // The body is kept under this path whatever the request's Authorization header
                // holds; S3 instead refuses a PUT whose signature does not match.
                uploads.put(name, body);
                ex.getResponseHeaders().add("ETag", "\"" + md5(body) + "\"");
                log("upload stored: /" + name + " (" + body.length + " bytes)");
                out = new byte[0];
            } else if (key.startsWith("files/") || uploads.containsKey(key.replaceFirst("^s3/", ""))) {
                byte[] up = uploads.get(key.replaceFirst("^s3/", ""));
                Path f = dataDir.resolve("files").resolve(key.substring(key.indexOf('/') + 1)).normalize();
                if (up == null && (!f.startsWith(dataDir.resolve("files")) || !Files.isRegularFile(f))) {
                    code = 404;
                    out = GSON.toJson(fail("no such file")).getBytes(StandardCharsets.UTF_8);
                } else {
                    out = up != null ? up : Files.readAllBytes(f);
                    type = contentType(key);
                }
            } else if (key.startsWith("web/") || key.startsWith("share/")) {
                type = "text/html; charset=utf-8";
                out = ("<html><body><h1>" + key + "</h1><p>Stand-in page.</p></body></html>").getBytes(StandardCharsets.UTF_8);
            } else {
                if (!key.endsWith("/")) key += "/";
                Api api = routes.get(key);
                String reply;
                if (api == null) {
                    code = 404;
                    reply = GSON.toJson(fail("unknown endpoint " + path));
                } else {
                    Req r = new Req(method, key, ex.getRequestURI().getRawQuery(), body, ex.getRequestHeaders().getFirst("Content-Type"));
                    // A reply may hold live state, so it is written out under the same lock
                    synchronized (this) { reply = GSON.toJson(api.call(r)); }
                }
                out = reply.getBytes(StandardCharsets.UTF_8);
                log(method + " " + path + " -> " + (out.length > 300 ? new String(out, 0, 300, StandardCharsets.UTF_8) + "..." : new String(out, StandardCharsets.UTF_8)));
            }
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            out = GSON.toJson(fail("server error: " + e)).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().add("Content-Type", type);
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        if (out.length > 0) try (OutputStream os = ex.getResponseBody()) { os.write(out); }
        ex.close();
    }

    /** Undoes the aws-chunked framing ("size;chunk-signature=...\r\ndata\r\n") the S3 client uses for signed uploads. */
    private static byte[] awsUnchunk(HttpExchange ex, byte[] body) {
        String sha = ex.getRequestHeaders().getFirst("x-amz-content-sha256");
        if (sha == null || !sha.startsWith("STREAMING-")) return body;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int i = 0;
        while (i < body.length) {
            int eol = i;
            while (eol + 1 < body.length && !(body[eol] == '\r' && body[eol + 1] == '\n')) eol++;
            String head = new String(body, i, eol - i, StandardCharsets.US_ASCII);
            // Only the hex size before the semicolon is read, and the chunk-signature after it is
            // ignored; S3 instead checks each chunk's signature and rejects the upload if one does
            // not match.
            int size = Integer.parseInt(head.split(";")[0].trim(), 16);
            if (size == 0) break;
            out.write(body, eol + 2, size);
            i = eol + 2 + size + 2;
        }
        return out.toByteArray();
    }

    private static String contentType(String name) {
        if (name.endsWith(".pdf")) return "application/pdf";
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".mp4")) return "video/mp4";
        return "application/octet-stream";
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static String md5(byte[] data) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(data)) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    private static Path findDataDir() {
        String p = System.getProperty("upscguru.stub.data");
        if (p != null) return Paths.get(p);
        for (Path d = Paths.get("").toAbsolutePath(); d != null; d = d.getParent()) {
            Path c = d.resolve("stubs/server/data");
            if (Files.isDirectory(c)) return c;
        }
        throw new IllegalStateException("stubs/server/data not found; set -Dupscguru.stub.data");
    }

    void log(String line) { System.out.println("[stand-in] " + line); }

    // ---- request ----

    /** One request: form fields (and query parameters), or the fields of a JSON body. */
    static final class Req {
        final String method, path;
        final Map<String, List<String>> form = new LinkedHashMap<>();
        JsonObject json;

        Req(String method, String path, String query, byte[] body, String contentType) {
            this.method = method;
            this.path = path;
            parse(query);
            String text = new String(body, StandardCharsets.UTF_8);
            if (contentType != null && contentType.contains("json") && !text.isEmpty()) json = JsonParser.parseString(text).getAsJsonObject();
            else parse(text);
        }

        private void parse(String s) {
            if (s == null || s.isEmpty()) return;
            for (String pair : s.split("&")) {
                int eq = pair.indexOf('=');
                String k = dec(eq < 0 ? pair : pair.substring(0, eq)), v = eq < 0 ? "" : dec(pair.substring(eq + 1));
                form.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
            }
        }

        private static String dec(String s) {
            try { return URLDecoder.decode(s, "UTF-8"); } catch (Exception e) { return s; }
        }

        boolean has(String k) { return form.containsKey(k) || json != null && json.has(k) && !json.get(k).isJsonNull(); }

        String s(String k) {
            List<String> v = form.get(k);
            if (v != null) return v.get(v.size() - 1);
            if (json != null && json.has(k) && json.get(k).isJsonPrimitive()) return json.get(k).getAsString();
            return "";
        }

        List<String> all(String k) { return form.getOrDefault(k, new ArrayList<>()); }

        int i(String k) { return toInt(s(k)); }

        boolean b(String k) { return s(k).equalsIgnoreCase("true") || s(k).equals("1"); }
    }

    // ---- reply helpers ----

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], tree(kv[i + 1]));
        return o;
    }

    static JsonElement tree(Object v) { return v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v); }

    /** The ApiResponse envelope with status "success"; kv adds envelope fields (report_id, notify_id...). */
    static JsonObject ok(Object data, String message, Object... kv) {
        JsonObject o = obj("status", "success", "message", message, "data", data);
        obj(kv).entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        return o;
    }

    static JsonObject fail(String message, Object... kv) {
        JsonObject o = obj("status", "failure", "message", message, "data", null);
        obj(kv).entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        return o;
    }

    static JsonObject copy(JsonObject o) { return o.deepCopy(); }

    static String str(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : ""; }

    static int num(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() ? (int) o.get(k).getAsDouble() : 0; }

    static boolean flag(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() && o.get(k).getAsBoolean(); }

    static List<JsonObject> list(JsonElement a) {
        List<JsonObject> l = new ArrayList<>();
        if (a != null && a.isJsonArray()) a.getAsJsonArray().forEach(e -> l.add(e.getAsJsonObject()));
        return l;
    }

    static JsonArray arr(Iterable<?> items) {
        JsonArray a = new JsonArray();
        for (Object o : items) a.add(tree(o));
        return a;
    }

    // ---- state helpers ----

    synchronized int nextId() { return ++seq; }

    JsonObject user(String id) {
        for (JsonObject u : list(db.get("users"))) if (str(u, "id").equals(id.trim())) return u;
        return null;
    }

    /** The user a request names by user_id (or parent_id), or null when signed out / unknown. */
    JsonObject user(Req r) { return user(r.has("user_id") ? r.s("user_id") : r.s("parent_id")); }

    JsonObject userByLogin(String value) {
        for (JsonObject u : list(db.get("users")))
            if (value.contains("@") ? value.trim().equalsIgnoreCase(str(u, "email")) : !digits(value).isEmpty() && digits(value).equals(digits(str(u, "phone")))) return u;
        return null;
    }

    /** A phone number's last ten digits, or an e-mail in lower case. */
    static String login(String v) { return v.contains("@") ? v.trim().toLowerCase(Locale.ROOT) : digits(v); }

    static String digits(String s) {
        String d = s.replaceAll("\\D", "");
        return d.length() > 10 ? d.substring(d.length() - 10) : d;
    }

    /** A per-user state object (created on first use). */
    static JsonObject st(JsonObject user, String key) {
        if (!user.has(key) || !user.get(key).isJsonObject()) user.add(key, new JsonObject());
        return user.getAsJsonObject(key);
    }

    /** A per-user list (created on first use). */
    static JsonArray sa(JsonObject user, String key) {
        if (!user.has(key) || !user.get(key).isJsonArray()) user.add(key, new JsonArray());
        return user.getAsJsonArray(key);
    }

    static String date(String pattern, long millis) { return new SimpleDateFormat(pattern, Locale.UK).format(new Date(millis)); }

    static String now(String pattern) { return date(pattern, System.currentTimeMillis()); }

    /** Midnight today plus the given number of days, in milliseconds. */
    static long day(int offset) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, offset);
        return c.getTimeInMillis();
    }

    /** Milliseconds of a day offset plus a slot such as "06:00 PM". */
    static long at(int dayOffset, String slot) {
        try {
            Date t = new SimpleDateFormat("hh:mm a", Locale.UK).parse(slot.trim());
            Calendar c = Calendar.getInstance();
            c.setTime(t);
            return day(dayOffset) + (c.get(Calendar.HOUR_OF_DAY) * 60L + c.get(Calendar.MINUTE)) * 60000L;
        } catch (Exception e) {
            return day(dayOffset);
        }
    }

    static int toInt(String v) {
        try { return (int) Double.parseDouble(v.trim()); } catch (NumberFormatException e) { return 0; }
    }

    static JsonPrimitive p(Object v) { return (JsonPrimitive) tree(v); }
}
