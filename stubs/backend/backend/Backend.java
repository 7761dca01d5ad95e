// Stands for the app's REST backend (the server behind RetrofitInterface): a JDK HttpServer
// answering the app's endpoints in JSON from in-memory state (Store), plus the pages and files
// whose URLs it hands out. Written from the app's callers; each area class adds its own routes.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Backend {

    /** One endpoint: returns an object to send as JSON, or a {@link Raw} page/file. */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A non-JSON answer (HTML page, stored file). */
    public static final class Raw {
        final int status;
        final String type;
        final byte[] body;

        public Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        public static Raw html(String html) {
            return new Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
    }

    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer server;
    private final ExecutorService pool;
    private final Store store;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Handler> prefixes = new LinkedHashMap<>();

    private Backend(HttpServer server, Store store) {
        this.server = server;
        this.store = store;
        this.pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-http");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::dispatch);
    }

    public static Backend start(int port) {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), port), 0);
            Backend b = new Backend(server, Store.load());
            LoginApi.register(b);
            OnboardingApi.register(b);
            SchemeApi.register(b);
            OrderApi.register(b);
            DistributorApi.register(b);
            ElockerApi.register(b);
            InfoApi.register(b);
            b.prefix("/files/", r -> {
                Store.Blob f = b.store.files.get(r.path.substring("/files/".length()));
                return f == null ? new Raw(404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8))
                        : new Raw(200, f.type, f.bytes);
            });
            server.start();
            return b;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("makewealth.port", "8080"));
        Backend b = start(port);
        System.out.println(b.baseUrl());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://localhost:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public Store store() {
        return store;
    }

    // ---- routes ----

    void post(String path, Handler h) {
        routes.put("POST " + path.toLowerCase(), h);
    }

    void get(String path, Handler h) {
        routes.put("GET " + path.toLowerCase(), h);
    }

    /** Pages/files under a path prefix, any method. */
    void prefix(String path, Handler h) {
        prefixes.put(path.toLowerCase(), h);
    }

    private void dispatch(HttpExchange ex) throws IOException {
        try {
            Req r = new Req(ex);
            Handler h = routes.get(r.method + " " + r.path.toLowerCase());
            if (h == null) {
                for (Map.Entry<String, Handler> e : prefixes.entrySet()) {
                    if (r.path.toLowerCase().startsWith(e.getKey())) {
                        h = e.getValue();
                        break;
                    }
                }
            }
            Object out;
            if (h == null) {
                boolean other = routes.containsKey("GET " + r.path.toLowerCase()) || routes.containsKey("POST " + r.path.toLowerCase());
                out = new Raw(other ? 405 : 404, "text/plain", (other ? "Method not allowed" : "Not found").getBytes(StandardCharsets.UTF_8));
            } else {
                try {
                    synchronized (store) {
                        out = h.handle(r);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    out = fail("Request failed: " + e);
                }
            }
            Raw raw = out instanceof Raw ? (Raw) out
                    : new Raw(200, "application/json; charset=utf-8", gson.toJson(out).getBytes(StandardCharsets.UTF_8));
            ex.getResponseHeaders().set("Content-Type", raw.type);
            ex.sendResponseHeaders(raw.status, raw.body.length == 0 ? -1 : raw.body.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(raw.body);
            }
        } finally {
            ex.close();
        }
    }

    // ---- answers ----

    /** The common envelope; rows never null. */
    static Map<String, Object> envelope(String flag, String message, List<?> rows) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Flag", flag);
        m.put("Message", message == null ? "" : message);
        m.put("NoOfPages", 1);
        m.put("CurrentPage", 1);
        m.put("ArrayOfResponse", rows == null ? new ArrayList<>() : rows);
        return m;
    }

    static Map<String, Object> ok(List<?> rows) {
        return envelope("0", "Success", rows);
    }

    static Map<String, Object> ok(String message, List<?> rows) {
        return envelope("0", message, rows);
    }

    /** Rows found: Flag "0"; none: Flag "1" "No Record Found." (the app shows its no-record panel). */
    static Map<String, Object> found(List<?> rows) {
        return rows.isEmpty() ? envelope("1", "No Record Found.", rows) : envelope("0", "Success", rows);
    }

    static Map<String, Object> fail(String message) {
        return envelope("1", message, null);
    }

    /** A JSON row from key/value pairs; a null value becomes "". */
    static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
        }
        return m;
    }

    static List<Object> list(Object... rows) {
        List<Object> l = new ArrayList<>();
        for (Object o : rows) {
            l.add(o);
        }
        return l;
    }

    /** Reads a key of a JSON object case-insensitively; "" when absent or null. */
    static String str(JsonObject o, String key) {
        if (o == null) {
            return "";
        }
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (e.getKey().equalsIgnoreCase(key)) {
                JsonElement v = e.getValue();
                if (v == null || v.isJsonNull()) {
                    return "";
                }
                return v.isJsonPrimitive() ? v.getAsString() : v.toString();
            }
        }
        return "";
    }

    static JsonElement parseLenient(String text) {
        if (text == null || text.trim().isEmpty()) {
            return JsonNull.INSTANCE;
        }
        try {
            JsonReader reader = new JsonReader(new StringReader(text));
            reader.setLenient(true);
            return JsonParser.parseReader(reader);
        } catch (RuntimeException e) {
            return JsonNull.INSTANCE;
        }
    }

    // ---- caller identity ----

    /** The account whose TokenId travels in any header or in the multipart field "Authorization"; null if none. */
    Store.Account caller(Req r) {
        List<String> values = new ArrayList<>();
        for (List<String> vs : r.exchange.getRequestHeaders().values()) {
            values.addAll(vs);
        }
        Part auth = r.part("Authorization");
        if (auth != null) {
            values.add(auth.text());
        }
        for (String v : values) {
            Store.Account a = tokenIn(v);
            if (a != null) {
                return a;
            }
        }
        return null;
    }

    private Store.Account tokenIn(String value) {
        if (value == null) {
            return null;
        }
        String v = value.trim();
        List<String> candidates = new ArrayList<>();
        candidates.add(v);
        String[] words = v.split("\\s+");
        String last = words[words.length - 1];
        candidates.add(last);
        try {
            candidates.add(new String(Base64.getDecoder().decode(last), StandardCharsets.UTF_8).trim());
        } catch (IllegalArgumentException ignored) {
            // not base64
        }
        for (String c : candidates) {
            Store.Account a = store.byToken(c);
            if (a != null) {
                return a;
            }
        }
        return null;
    }

    // ---- request ----

    /** One multipart part. */
    public static final class Part {
        public final String name;
        public final String filename;
        public final String type;
        public final byte[] bytes;

        Part(String name, String filename, String type, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.type = type;
            this.bytes = bytes;
        }

        public String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    public final class Req {
        final HttpExchange exchange;
        public final String method;
        public final String path;
        public final Map<String, String> query = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        public final byte[] body;
        private JsonElement json;
        private Map<String, Part> parts;

        Req(HttpExchange ex) throws IOException {
            this.exchange = ex;
            this.method = ex.getRequestMethod().toUpperCase();
            this.path = ex.getRequestURI().getPath();
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String pair : q.split("&")) {
                    if (pair.isEmpty()) {
                        continue;
                    }
                    int i = pair.indexOf('=');
                    String k = decode(i < 0 ? pair : pair.substring(0, i));
                    String v = i < 0 ? "" : decode(pair.substring(i + 1));
                    query.put(k, v);
                }
            }
            try (InputStream in = ex.getRequestBody()) {
                ByteArrayOutputStream bo = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    bo.write(buf, 0, n);
                }
                body = bo.toByteArray();
            }
        }

        private String decode(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }

        public Backend backend() {
            return Backend.this;
        }

        public Store store() {
            return store;
        }

        public String header(String name) {
            String v = exchange.getRequestHeaders().getFirst(name);
            return v == null ? "" : v;
        }

        /** First header whose name contains a match of the regex (case-insensitive). */
        public String headerMatching(String regex) {
            for (Map.Entry<String, List<String>> e : exchange.getRequestHeaders().entrySet()) {
                if (e.getKey() != null && java.util.regex.Pattern.compile(regex, java.util.regex.Pattern.CASE_INSENSITIVE).matcher(e.getKey()).find() && !e.getValue().isEmpty()) {
                    return e.getValue().get(0);
                }
            }
            return "";
        }

        public JsonElement json() {
            if (json == null) {
                json = isMultipart() ? JsonNull.INSTANCE : parseLenient(new String(body, StandardCharsets.UTF_8));
            }
            return json;
        }

        public JsonObject obj() {
            return json().isJsonObject() ? json().getAsJsonObject() : new JsonObject();
        }

        public JsonArray array() {
            return json().isJsonArray() ? json().getAsJsonArray() : new JsonArray();
        }

        /** A value by key from the JSON body, the multipart fields or the query (case-insensitive); "" if none. */
        public String str(String key) {
            String v = Backend.str(obj(), key);
            if (v.isEmpty()) {
                Part p = part(key);
                if (p != null && p.filename == null) {
                    v = p.text();
                }
            }
            if (v.isEmpty() && query.containsKey(key)) {
                v = query.get(key);
            }
            return v;
        }

        public String host() {
            String h = header("Host");
            return "http://" + (h.isEmpty() ? "localhost:" + port() : h);
        }

        /** An absolute URL on this server, built from the request's Host. */
        public String url(String path) {
            return host() + path;
        }

        boolean isMultipart() {
            return header("Content-Type").toLowerCase().startsWith("multipart/");
        }

        public Part part(String name) {
            if (parts == null) {
                parts = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
                if (isMultipart()) {
                    parseMultipart();
                }
            }
            return parts.get(name);
        }

        private void parseMultipart() {
            String ct = header("Content-Type");
            int bi = ct.toLowerCase().indexOf("boundary=");
            if (bi < 0) {
                return;
            }
            String boundary = ct.substring(bi + 9).split(";")[0].trim();
            if (boundary.startsWith("\"") && boundary.endsWith("\"")) {
                boundary = boundary.substring(1, boundary.length() - 1);
            }
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                    break;
                }
                start += 2; // CRLF
                int next = indexOf(body, delim, start);
                if (next < 0) {
                    break;
                }
                int end = next - 2; // CRLF before the delimiter
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headEnd < 0 || headEnd > end) {
                    pos = next;
                    continue;
                }
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                String name = null;
                String filename = null;
                String type = "application/octet-stream";
                for (String line : head.split("\r\n")) {
                    String low = line.toLowerCase();
                    if (low.startsWith("content-disposition:")) {
                        name = param(line, "name");
                        filename = param(line, "filename");
                    } else if (low.startsWith("content-type:")) {
                        type = line.substring(13).trim();
                    }
                }
                byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, end));
                if (name != null) {
                    parts.put(name, new Part(name, filename, type, data));
                }
                pos = next;
            }
        }

        private String param(String line, String key) {
            java.util.regex.Matcher m = java.util.regex.Pattern
                    .compile("(?i)(?:^|[;\\s])" + key + "=\"([^\"]*)\"").matcher(line);
            return m.find() ? m.group(1) : null;
        }

        /** The first file part (with a file name), whatever its field name. */
        public Part filePart(String preferred) {
            Part p = part(preferred);
            if (p != null && p.filename != null) {
                return p;
            }
            for (Part q : parts.values()) {
                if (q.filename != null) {
                    return q;
                }
            }
            return null;
        }
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) {
                if (data[i + j] != pat[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
