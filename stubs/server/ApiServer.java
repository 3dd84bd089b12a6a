/*
 * Stands in for the app's backend: a small HTTP server on the loopback address (JDK
 * com.sun.net.httpserver) that answers the paths the app's Retrofit-style interfaces declare, with
 * JSON in the shape the app's models read, from state that the requests themselves build.
 *
 * How it starts
 *   ApiServer.startForApp() starts the one server of this process (on a free port, or on the port
 *   given by the system property "api.server.port") and sets the system property
 *   "api.base.url" (BASE_URL_PROPERTY) to its base URL, e.g. http://127.0.0.1:41234. The network
 *   layer in stubs/ (com.bytedance.ttnet.utils.RetrofitUtils, NetworkUtils) reads that property and
 *   replaces the scheme, host and port of every URL the app builds with it, so every request comes
 *   here. Tests call server.Net.start() (src/test/java: startForApp() + reset(), a clean state) in
 *   @Before, and Net.settle() to run the main looper until enqueued calls have called back.
 *   ApiServer.stop() ends it (its dispatcher thread would otherwise keep a plain JVM alive).
 *
 * How a part adds its endpoints
 *   1. Write stubs/server/<Part>Endpoints.java (e.g. FriendsEndpoints) with
 *          static void register(ApiServer s) {
 *              Friends f = new Friends();            // the part's own state lives in objects made here,
 *              s.route("/zhenzhen/friend/list/v2/", r -> ApiServer.ok(f.list(s.user(r))));
 *          }
 *      A handler gets a Req (query, form, JSON and multipart values through r.param(name),
 *      r.longParam(name, def), r.json, r.files) and returns what goes out as JSON: ok(data)
 *      wraps data as {"err_no":0,"message":"success","data":...}; fail(code, tips) gives an error
 *      reply; any other object (Map, List, JsonElement, bean) is written as it is with Gson.
 *   2. Add one line "<Part>Endpoints.register(this);" to registerAll() below.
 *   Keep state in the objects that register() makes (not in static fields): reset() registers
 *   everything anew, and so starts every part clean.
 *
 * Shared state (users, sessions, the current user's profile) is in State (this.state): s.user(r)
 * gives the signed-in user of the request (its session cookie or token, else the user who signed
 * in last: the stand-in serves one phone), s.state.users by uid, State.User.profile holds the
 * profile fields the app submits (name, avatar, sex, school ...).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class ApiServer {
    /** The system property that the network layer reads: scheme+host+port of every request. */
    public static final String BASE_URL_PROPERTY = "api.base.url";
    /** Optional fixed port (default: a free one). */
    public static final String PORT_PROPERTY = "api.server.port";

    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** Thrown by a handler to answer with an HTTP error status. */
    public static class HttpError extends RuntimeException {
        public final int status;

        public HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    public static final Gson GSON = new Gson();
    private static ApiServer sInstance;

    private final HttpServer http;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Map<String, Handler> prefixRoutes = new ConcurrentHashMap<>();
    public volatile State state = new State();
    /** The feed of posts and impressions (ImpressionEndpoints); publish and vote endpoints add to it. */
    public volatile ImpressionEndpoints.Feed feed;
    /** For each badge of the main screen (MainEndpoints), the users that make it up for a viewer. */
    public final Map<String, java.util.function.Function<State.User, List<State.User>>> badgeUsers = new ConcurrentHashMap<>();
    /** Ids of the sources the reader follows (ArticleEndpoints); tests seed it. */
    public volatile java.util.Set<Long> subscribed;
    /** The reader's messages by tab ("notify", "reply"), newest first (ArticleEndpoints); tests seed it. */
    public volatile Map<String, List<Map<String, Object>>> messages;
    /** Paths of the requests received, newest last (tests read it). */
    public final List<Req> received = Collections.synchronizedList(new ArrayList<Req>());

    private ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-server");
            t.setDaemon(true);
            return t;
        }));
        registerAll();
        http.start();
    }

    /** Every part's endpoints: one line per part. */
    private void registerAll() {
        AccountEndpoints.register(this);
        UserEndpoints.register(this);
        ImpressionEndpoints.register(this);
        FriendsEndpoints.register(this);
        TelltrueEndpoints.register(this);
        MineEndpoints.register(this);
        MainEndpoints.register(this);
        ArticleEndpoints.register(this);
        ImEndpoints.register(this);
        ChannelEndpoints.register(this);
        AppbrandEndpoints.register(this);
        ShareEndpoints.register(this);
        VideoEndpoints.register(this);
        PublishEndpoints.register(this);
        ChooserEndpoints.register(this);
        UpdateEndpoints.register(this);
    }

    /** Starts the server once per process, points the network layer at it and returns its base URL. */
    public static synchronized String startForApp() {
        if (sInstance == null) {
            try {
                sInstance = new ApiServer(Integer.getInteger(PORT_PROPERTY, 0));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        String base = sInstance.baseUrl();
        System.setProperty(BASE_URL_PROPERTY, base);
        return base;
    }

    public static synchronized ApiServer get() {
        startForApp();
        return sInstance;
    }

    /** Stops the server (its dispatcher thread would keep the JVM alive) and clears the setting. */
    public static synchronized void stop() {
        if (sInstance != null) {
            sInstance.http.stop(0);
            sInstance = null;
            System.clearProperty(BASE_URL_PROPERTY);
        }
    }

    /** Forgets all state: users, sessions and every part's data. */
    public static synchronized void reset() {
        ApiServer s = get();
        s.routes.clear();
        s.profileExtras.clear();
        s.badgeUsers.clear();
        s.prefixRoutes.clear();
        s.received.clear();
        s.state = new State();
        s.registerAll();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Answers requests to exactly this path (a trailing slash is optional). */
    public void route(String path, Handler h) {
        routes.put(trim(path), h);
    }

    /** Answers requests to every path under this prefix that has no route of its own. */
    public void routePrefix(String prefix, Handler h) {
        prefixRoutes.put(prefix, h);
    }

    /** Serves under prefix the bytes that stored gives for the rest of the path; 404 when it gives none. */
    public void serveBytes(String prefix, java.util.function.Function<String, byte[]> stored) {
        routePrefix(prefix, r -> {
            byte[] bytes = stored.apply(r.path.substring(prefix.length()));
            if (bytes == null) {
                throw new HttpError(404, "nothing at " + r.path);
            }
            return bytes;
        });
    }

    private static String trim(String path) {
        return path.length() > 1 && path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
    }

    /** The user of this request: its session, else the user who signed in last. */
    public State.User user(Req r) {
        State st = state;
        String token = r.session();
        State.User u = token == null ? null : st.sessions.get(token);
        return u != null ? u : st.current;
    }

    /** A part adds what it knows of a user to profile replies (homepage, user_info): relation, impressions ... */
    public interface ProfileExtra {
        void add(State.User viewer, State.User user, Map<String, Object> out);
    }

    private final List<ProfileExtra> profileExtras = new java.util.concurrent.CopyOnWriteArrayList<>();

    public void addProfileExtra(ProfileExtra e) {
        profileExtras.add(e);
    }

    void addProfileExtras(State.User viewer, State.User user, Map<String, Object> out) {
        for (ProfileExtra e : profileExtras) {
            e.add(viewer, user, out);
        }
    }

    /** The user as the app's data.UserInfo reads it (homepage), as seen by viewer. */
    public Map<String, Object> homepage(State.User viewer, State.User user) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("user", obj("uid", user.uid, "name", user.name(), "avatar", user.str("avatar")));
        for (String k : new String[]{"sex", "love_status", "birthdate", "school_id", "age"}) {
            m.put(k, user.num(k));
        }
        for (String k : new String[]{"desc", "hometown", "back_img_url", "constellation", "school"}) {
            m.put(k, user.str(k));
        }
        Object schools = user.profile.get("school_list");
        m.put("school_list", schools == null ? new ArrayList<>() : schools);
        m.put("yinxiangs", new ArrayList<>());
        m.put("relation_status", 0);
        m.put("count", 0);
        addProfileExtras(viewer, user, m);
        return m;
    }

    /** As user(r), but answers "not signed in" when nobody is. */
    public State.User requireUser(Req r) {
        State.User u = user(r);
        if (u == null) {
            throw new HttpError(401, "not signed in");
        }
        return u;
    }

    // ---- replies ----

    public static Map<String, Object> ok(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("err_no", 0);
        m.put("message", "success");
        m.put("data", data);
        return m;
    }

    public static Map<String, Object> fail(int errNo, String tips) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("err_no", errNo);
        m.put("err_tips", tips);
        m.put("message", "error");
        return m;
    }

    /** A JSON object from key/value pairs: obj("a", 1, "b", "x"). */
    public static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put(String.valueOf(kv[i]), kv[i + 1]);
        }
        return m;
    }

    /** {"items": list} as the app's Items<T> reads it. */
    public static Map<String, Object> items(List<?> list) {
        return obj("items", list);
    }

    // ---- serving ----

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            Req r = new Req(ex);
            received.add(r);
            Handler h = routes.get(trim(r.path));
            if (h == null) {
                String best = null;
                for (String p : prefixRoutes.keySet()) {
                    if (r.path.startsWith(p) && (best == null || p.length() > best.length())) {
                        best = p;
                    }
                }
                h = best == null ? null : prefixRoutes.get(best);
            }
            if (h == null) {
                throw new HttpError(404, "no endpoint " + r.path);
            }
            Object result = h.handle(r);
            for (Map.Entry<String, String> c : r.setCookies.entrySet()) {
                ex.getResponseHeaders().add("Set-Cookie", c.getKey() + "=" + c.getValue() + "; Path=/");
            }
            if (result instanceof byte[]) {
                out = (byte[]) result;
                type = "application/octet-stream";
            } else if (result instanceof CharSequence) {
                out = result.toString().getBytes(StandardCharsets.UTF_8);
                type = result.toString().startsWith("<html") ? "text/html; charset=utf-8" : "text/plain; charset=utf-8";
            } else {
                out = GSON.toJson(result).getBytes(StandardCharsets.UTF_8);
            }
        } catch (HttpError e) {
            status = e.status;
            out = GSON.toJson(fail(e.status, e.getMessage())).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            status = 500;
            out = GSON.toJson(fail(500, String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** One parsed request. */
    public static final class Req {
        public final String method;
        public final String path;
        public final Map<String, String> query = new LinkedHashMap<>();
        public final Map<String, String> form = new LinkedHashMap<>();
        public final Map<String, String> headers = new LinkedHashMap<>();
        public final Map<String, String> cookies = new LinkedHashMap<>();
        /** Uploaded multipart parts that carry a file name: part name to bytes. */
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        /** The body when it is JSON, else null. */
        public JsonObject json;
        public byte[] body;
        final Map<String, String> setCookies = new LinkedHashMap<>();

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath();
            parseForm(ex.getRequestURI().getRawQuery(), query);
            for (Map.Entry<String, List<String>> e : ex.getRequestHeaders().entrySet()) {
                headers.put(e.getKey().toLowerCase(), e.getValue().get(0));
            }
            String cookie = headers.get("cookie");
            if (cookie != null) {
                for (String c : cookie.split(";")) {
                    int i = c.indexOf('=');
                    if (i > 0) {
                        cookies.put(c.substring(0, i).trim(), c.substring(i + 1).trim());
                    }
                }
            }
            body = readAll(ex.getRequestBody());
            String type = headers.containsKey("content-type") ? headers.get("content-type") : "";
            String text = new String(body, StandardCharsets.UTF_8);
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(text, form);
            } else if (type.startsWith("multipart/")) {
                parseMultipart(type, body);
            } else if (text.trim().startsWith("{")) {
                try {
                    JsonElement e = new JsonParser().parse(text);
                    json = e.isJsonObject() ? e.getAsJsonObject() : null;
                } catch (RuntimeException ignored) {
                    json = null;
                }
            }
        }

        /** A value from the query, the form, the multipart text parts or the JSON body. */
        public String param(String name) {
            if (query.containsKey(name)) {
                return query.get(name);
            }
            if (form.containsKey(name)) {
                return form.get(name);
            }
            if (json != null && json.has(name) && !json.get(name).isJsonNull()) {
                JsonElement e = json.get(name);
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return null;
        }

        public String param(String name, String def) {
            String v = param(name);
            return v == null ? def : v;
        }

        public long longParam(String name, long def) {
            String v = param(name);
            try {
                return v == null || v.isEmpty() ? def : Long.parseLong(v.trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public int intParam(String name, int def) {
            return (int) longParam(name, def);
        }

        /** The session token: cookie "sessionid", header "X-Tt-Token" or parameter "session_key". */
        public String session() {
            if (cookies.containsKey("sessionid")) {
                return cookies.get("sessionid");
            }
            if (headers.containsKey("x-tt-token")) {
                return headers.get("x-tt-token");
            }
            return param("session_key");
        }

        /** Sends a cookie back with the reply. */
        public void setCookie(String name, String value) {
            setCookies.put(name, value);
        }

        private static void parseForm(String s, Map<String, String> into) {
            if (s == null || s.isEmpty()) {
                return;
            }
            for (String pair : s.split("&")) {
                int i = pair.indexOf('=');
                String k = i < 0 ? pair : pair.substring(0, i);
                String v = i < 0 ? "" : pair.substring(i + 1);
                try {
                    into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
                } catch (IOException | IllegalArgumentException e) {
                    into.put(k, v);
                }
            }
        }

        private void parseMultipart(String type, byte[] data) {
            int b = type.indexOf("boundary=");
            if (b < 0) {
                return;
            }
            String boundary = "--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim();
            // ISO-8859-1 keeps one char per byte, so offsets map back to the raw bytes.
            String all = new String(data, StandardCharsets.ISO_8859_1);
            int pos = all.indexOf(boundary);
            while (pos >= 0) {
                int start = all.indexOf("\r\n\r\n", pos);
                int next = all.indexOf(boundary, pos + boundary.length());
                if (start < 0 || next < 0) {
                    break;
                }
                String head = all.substring(pos + boundary.length(), start);
                int end = next - 2;
                byte[] content = new byte[Math.max(0, end - start - 4)];
                System.arraycopy(data, start + 4, content, 0, content.length);
                String name = headerValue(head, "name");
                if (name != null) {
                    if (headerValue(head, "filename") != null) {
                        files.put(name, content);
                    } else {
                        form.put(name, new String(content, StandardCharsets.UTF_8));
                    }
                }
                pos = next;
            }
        }

        private static String headerValue(String head, String key) {
            int i = head.indexOf(" " + key + "=\"");
            if (i < 0) {
                i = head.indexOf(";" + key + "=\"");
            }
            if (i < 0) {
                return null;
            }
            int s = i + key.length() + 3;
            int e = head.indexOf('"', s);
            return e < 0 ? null : head.substring(s, e);
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                bos.write(buf, 0, n);
            }
            return bos.toByteArray();
        }
    }
}
