// Stand-in for the app's backend (api.example), not part of the app: HTTP server, routing, envelope, multipart, files.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {

    public interface Api { Object handle(Req r) throws Exception; }

    /** A biz failure: sent as {code,message} with no payload. */
    public static class Fail extends RuntimeException {
        final int code;
        public Fail(int code, String message) { super(message); this.code = code; }
        public Fail(String message) { this(400, message); }
    }

    /** A body sent as it is, without the MsgBaseModel envelope. */
    public static class Raw {
        final JsonElement json;
        public Raw(JsonElement json) { this.json = json; }
    }

    public static class Part {
        public String name, filename, contentType;
        public byte[] data;
        public String text() { return new String(data, StandardCharsets.UTF_8); }
    }

    public static class Req {
        public String path;
        public final Map<String, String> query = new HashMap<>();
        public JsonObject body = new JsonObject();
        public final List<Part> parts = new ArrayList<>();
        public byte[] raw;
        public String contentType;
        public String token;
        public State st;

        public String s(String key) {
            if (body.has(key) && !body.get(key).isJsonNull()) return body.get(key).getAsString();
            return query.get(key);
        }

        public int i(String key, int def) {
            String v = s(key);
            if (v == null || v.isEmpty()) return def;
            return (int) Double.parseDouble(v);
        }

        public Integer opt(String key) {
            String v = s(key);
            return v == null || v.isEmpty() ? null : (int) Double.parseDouble(v);
        }

        /** The caller: by Bearer token, else by a uid in the body, else the last one logged in. */
        public JsonObject user() {
            Integer uid = token == null ? null : st.tokens.get(token);
            if (uid == null && s("uid") != null) uid = i("uid", 0);
            JsonObject u = uid == null ? null : st.user(uid);
            return u != null ? u : st.user(st.lastUid);
        }

        public int uid() { return user().get("uid").getAsInt(); }

        public Part part(String name) {
            for (Part p : parts) if (p.name.equals(name)) return p;
            return null;
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final Map<String, Api> ROUTES = new LinkedHashMap<>();
    private static HttpServer server;
    private static State state;

    static {
        UserApi.register(ROUTES);
        CourseApi.register(ROUTES);
        TaskApi.register(ROUTES);
        PracticeApi.register(ROUTES);
    }

    /** Starts on 127.0.0.1:port (0 = any free port) with a fresh state from seed.json; returns the bound port. */
    public static synchronized int start(int port) throws IOException {
        stop();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        int bound = server.getAddress().getPort();
        state = new State("http://127.0.0.1:" + bound);
        server.createContext("/", BackendServer::serve);
        server.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread t = new Thread(task, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return bound;
    }

    /** Throws away all changes: the state is read from seed.json again. */
    public static synchronized void reset() throws IOException {
        state = new State(state.base);
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    public static State state() { return state; }

    public static String baseUrl() { return state.base; }

    /** The last code sent to this phone by common/sendTelCode, or null. */
    public static String lastCode(String phone) {
        synchronized (state) { return state.telCodes.get(phone); }
    }

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("backend listening on " + state.base);
    }

    private static void serve(HttpExchange ex) throws IOException {
        try {
            Req r = new Req();
            r.st = state;
            r.path = ex.getRequestURI().getPath().replaceAll("^/+", "");
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) for (String kv : q.split("&")) {
                int eq = kv.indexOf('=');
                if (eq > 0) r.query.put(URLDecoder.decode(kv.substring(0, eq), "UTF-8"), URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
            }
            r.token = ex.getRequestHeaders().getFirst("Bearer");
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            if (r.token == null && auth != null) r.token = auth.replaceFirst("^Bearer\\s+", "");
            r.contentType = ex.getRequestHeaders().getFirst("Content-Type");
            r.raw = ex.getRequestBody().readAllBytes();
            if (r.contentType != null && r.contentType.startsWith("multipart/")) parseMultipart(r);
            else if (r.raw.length > 0 && r.raw[0] == '{') r.body = JsonParser.parseString(new String(r.raw, StandardCharsets.UTF_8)).getAsJsonObject();
            else if (r.raw.length > 0 && r.contentType != null && r.contentType.startsWith("application/x-www-form-urlencoded")) {
                for (String kv : new String(r.raw, StandardCharsets.UTF_8).split("&")) {
                    String[] p = kv.split("=", 2);
                    r.body.addProperty(URLDecoder.decode(p[0], "UTF-8"), p.length > 1 ? URLDecoder.decode(p[1], "UTF-8") : "");
                }
            }
            System.out.println("backend " + ex.getRequestMethod() + " /" + r.path + " " + (r.parts.isEmpty() ? r.body : r.parts.size() + " parts"));
            byte[] file = Media.serve(r);
            if (file != null) {
                sendMedia(ex, r.path, file);
                return;
            }
            Api api = ROUTES.get(r.path);
            if (api == null) {
                send(ex, 404, "text/plain", ("no such endpoint: /" + r.path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Object out;
            JsonObject env = new JsonObject();
            try {
                synchronized (state) { out = api.handle(r); }
                env.addProperty("code", 200);
                env.addProperty("message", "成功");
            } catch (Fail f) {
                out = null;
                env.addProperty("code", f.code);
                env.addProperty("message", f.getMessage());
            }
            JsonElement body;
            if (out instanceof Raw) body = ((Raw) out).json;
            else {
                JsonElement v = GSON.toJsonTree(out);
                env.add("value", v);
                env.add("data", v);
                body = env;
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Bytes per second that media files go out at (0: as fast as the connection takes them), read as they go. */
    public static volatile int mediaRate;

    /** A file in 1 KiB steps at mediaRate; a "Range: bytes=N-[M]" request gets bytes N to M or the end (206), as a downloader asks. */
    private static void sendMedia(HttpExchange ex, String path, byte[] file) throws IOException {
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher bytes = Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(range == null ? "" : range);
        boolean partial = bytes.matches();
        int from = partial ? Integer.parseInt(bytes.group(1)) : 0;
        int end = partial && !bytes.group(2).isEmpty() ? Math.min(Integer.parseInt(bytes.group(2)) + 1, file.length) : file.length;
        if (partial) ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (end - 1) + "/" + file.length);
        ex.getResponseHeaders().set("Content-Type", Media.type(path));
        ex.sendResponseHeaders(partial ? 206 : 200, path.endsWith(".flv") ? 0 : end - from); // a live stream (.flv) goes out chunked, without a length
        try (OutputStream os = ex.getResponseBody()) {
            for (int i = from; i < end; i += 1024) {
                os.write(file, i, Math.min(1024, end - i));
                os.flush();
                if (mediaRate > 0) Thread.sleep(1024000L / mediaRate);
            }
        } catch (IOException | InterruptedException e) {
            // the client stopped reading (a paused download)
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(data); }
    }

    private static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]*)\""), FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    /** Splits a multipart/form-data body at its boundary into parts with their names, file names and bytes. */
    static void parseMultipart(Req r) {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(r.contentType);
        if (!m.find()) return;
        byte[] delim = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] b = r.raw;
        int pos = indexOf(b, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < b.length && b[start] == '-' && b[start + 1] == '-') break;
            start += 2;
            int headEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(b, delim, headEnd);
            if (headEnd < 0 || next < 0) break;
            Part p = new Part();
            for (String h : new String(b, start, headEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                String lower = h.toLowerCase();
                if (lower.startsWith("content-disposition")) {
                    Matcher n = NAME.matcher(h);
                    if (n.find()) p.name = n.group(1);
                    Matcher f = FILENAME.matcher(h);
                    if (f.find()) p.filename = f.group(1);
                } else if (lower.startsWith("content-type")) p.contentType = h.substring(h.indexOf(':') + 1).trim();
            }
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            data.write(b, headEnd + 4, next - 2 - (headEnd + 4));
            p.data = data.toByteArray();
            if (p.name != null) r.parts.add(p);
            pos = next;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
