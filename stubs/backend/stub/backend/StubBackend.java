// Stand-in server for the app's backend (the real one can't be had). It answers the app's HTTP API
// and its websocket through one okhttp mockwebserver Dispatcher, from the in-memory state in Store.
// Start it with StubBackend.start(), which returns the base address to hand to ApiUrls.setBase.
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ServerSocketFactory;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public class StubBackend {

    /** One call of the API as a handler sees it. */
    static class Req {
        String method, path, uid;
        Map<String, String> params = new HashMap<>();   // query and path values
        JsonObject body = new JsonObject();
        RecordedRequest raw;

        String p(String k) {
            if (params.containsKey(k)) return params.get(k);
            return Store.str(body, k);
        }
    }

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private static class Route {
        final String[] parts;
        final boolean open;
        final Handler h;

        Route(String pattern, boolean open, Handler h) {
            this.parts = pattern.split("/");
            this.open = open;
            this.h = h;
        }
    }

    static final ChatHub hub = new ChatHub();
    private static final java.util.logging.Logger QUIET = java.util.logging.Logger.getLogger(MockWebServer.class.getName());
    private static final List<Route> routes = new ArrayList<>();
    private static MockWebServer server;
    /** The connections the server accepted (see dropConnections). */
    private static final List<Socket> ACCEPTED = new java.util.concurrent.CopyOnWriteArrayList<>();
    static Store store;

    /** Starts the server on a free port of this machine and returns its base address. */
    public static synchronized String start() throws IOException {
        return start(Integer.getInteger("stub.port", 0));
    }

    public static synchronized String start(int port) throws IOException {
        if (server != null) {
            return store.base;
        }
        QUIET.setLevel(java.util.logging.Level.WARNING);
        MockWebServer s = new MockWebServer();
        s.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return StubBackend.dispatch(request);
            }
        });
        s.setServerSocketFactory(new ServerSocketFactory() {
            @Override
            public ServerSocket createServerSocket() throws IOException {
                return new ServerSocket() {
                    @Override
                    public Socket accept() throws IOException {
                        Socket c = super.accept();
                        ACCEPTED.add(c);
                        return c;
                    }
                };
            }

            @Override
            public ServerSocket createServerSocket(int p) throws IOException {
                return createServerSocket(p, 50, null);
            }

            @Override
            public ServerSocket createServerSocket(int p, int backlog) throws IOException {
                return createServerSocket(p, backlog, null);
            }

            @Override
            public ServerSocket createServerSocket(int p, int backlog, java.net.InetAddress at) throws IOException {
                ServerSocket ss = createServerSocket();
                ss.bind(new java.net.InetSocketAddress(at, p), backlog);
                return ss;
            }
        });
        s.start(java.net.InetAddress.getByName("127.0.0.1"), port);
        String base = "http://127.0.0.1:" + s.getPort() + "/";
        File files = new File(System.getProperty("stub.files", "target/stub-backend/files"));
        files.mkdirs();
        store = new Store(base, files);
        routes.clear();
        AccountRoutes.register();
        PeopleRoutes.register();
        CallRoutes.register();
        MediaRoutes.register();
        server = s;
        return base;
    }

    public static synchronized void stop() throws IOException {
        if (server != null) {
            hub.closeAll();
            server.shutdown();
            server = null;
            store = null;
        }
    }

    /** The last code the server issued for a phone ("+countrycode number") or an e-mail address. */
    public static synchronized String issuedCode(String phoneOrEmail) {
        String c = store.codes.get("phone:" + phoneOrEmail.replace(" ", ""));
        return c != null ? c : store.codes.get("email:" + phoneOrEmail.toLowerCase());
    }

    /** What the billing service would tell the server once an order is paid: only a test calls it. */
    public static synchronized boolean orderPaidByBilling(String orderNo) {
        synchronized (store) {
            return CallRoutes.creditOrder(orderNo);
        }
    }

    /**
     * A new release on the server's change log, as its operators would publish it (the package under
     * files/, the notes in each language the app reads): only a test calls it.
     */
    public static synchronized void publishRelease(String version, String apkName, String notes, boolean force) {
        synchronized (store) {
            JsonObject log = store.seed.getAsJsonObject("changeLog");
            log.addProperty("version", version);
            log.addProperty("packageUrl", store.base + "files/" + apkName);
            JsonObject texts = new JsonObject();
            texts.addProperty("en", notes);
            texts.addProperty("zh", notes);
            log.addProperty("changeLog", texts.toString());
            log.addProperty("isForce", force ? "1" : "0");
        }
    }

    /** What the server keeps for a user on a chat channel (1 notices, 2 private chat), oldest first: copies of
     *  {"header", "item", "read"} as ChatHub files them. */
    public static synchronized List<JsonObject> inbox(String uid, int channel) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (store) {
            for (JsonObject stored : store.inbox(uid, channel)) out.add(stored.deepCopy());
        }
        return out;
    }

    /** A user's profile as the server keeps it (a copy), or null. */
    public static synchronized JsonObject profile(String uid) {
        synchronized (store) {
            JsonObject p = store.profiles.get(uid);
            return p == null ? null : p.deepCopy();
        }
    }

    /** The uids that a user follows, and those that the user blocked. */
    public static synchronized java.util.Set<String> follows(String uid) {
        synchronized (store) {
            return new java.util.LinkedHashSet<>(store.following(uid));
        }
    }

    public static synchronized java.util.Set<String> blocks(String uid) {
        synchronized (store) {
            return new java.util.LinkedHashSet<>(store.blocks.getOrDefault(uid, new java.util.LinkedHashSet<>()));
        }
    }

    /** The reports the server got, oldest first (copies, each with "reporter" and "reported"). */
    public static synchronized List<JsonObject> reports() {
        List<JsonObject> out = new ArrayList<>();
        synchronized (store) {
            for (JsonObject r : store.reports) out.add(r.deepCopy());
        }
        return out;
    }

    /** Whether a user's phone is on the chat websocket now: only a test calls it. */
    public static boolean online(String uid) {
        return hub.isOnline(uid);
    }

    /** Drops every connection the server holds (websockets too), as a lost network would; it goes on listening. */
    public static void dropConnections() {
        hub.forgetAll();
        for (Socket c : ACCEPTED) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
        ACCEPTED.clear();
    }

    static void route(String pattern, Handler h) {
        routes.add(new Route(pattern, false, h));
    }

    /** A route that needs no session (sign-in, codes, device, config, uploads). */
    static void open(String pattern, Handler h) {
        routes.add(new Route(pattern, true, h));
    }

    private static MockResponse dispatch(RecordedRequest rq) {
        try {
            HttpUrl url = rq.getRequestUrl();
            String path = url.encodedPath().substring(1);
            if (path.equals("ws")) {
                String uid = url.queryParameter("uid");
                synchronized (store) {
                    if (uid == null || !uid.equals(store.tokens.get(url.queryParameter("access_token")))) {
                        return new MockResponse().setResponseCode(401);
                    }
                }
                return new MockResponse().withWebSocketUpgrade(hub.connect(uid));
            }
            if (path.startsWith("files/") || path.startsWith("page/")) {
                return MediaRoutes.serveStatic(rq, path);
            }
            if (!path.startsWith("api/")) {
                return new MockResponse().setResponseCode(404);
            }
            List<String> segments = url.pathSegments();
            String[] parts = segments.subList(1, segments.size()).toArray(new String[0]);
            // the route with the most fixed parts wins: "video/like" before "video/{vid}"
            Route route = null;
            Req r = null;
            for (Route each : routes) {
                Req m = match(each, parts);
                if (m != null && (route == null || fixed(each) > fixed(route))) {
                    route = each;
                    r = m;
                }
            }
            if (route != null) {
                r.method = rq.getMethod();
                r.path = path;
                r.raw = rq;
                for (String name : url.queryParameterNames()) r.params.put(name, url.queryParameter(name));
                String type = rq.getHeader("Content-Type");
                if (rq.getBodySize() > 0 && (type == null || type.contains("json"))) {
                    JsonElement body = JsonParser.parseString(rq.getBody().clone().readUtf8());
                    if (body.isJsonObject()) r.body = body.getAsJsonObject();
                }
                Object out;
                synchronized (store) {
                    String uid = rq.getHeader("uid");
                    String tokenUid = store.tokens.get(rq.getHeader("access_token"));
                    if (tokenUid != null && tokenUid.equals(uid)) {
                        r.uid = uid;
                        Store.Account a = store.accounts.get(uid);
                        if (rq.getHeader("os_Language") != null) a.osLanguage = rq.getHeader("os_Language");
                    } else if (!route.open && (uid == null || uid.isEmpty() || "0".equals(uid))) {
                        // no user signed in (e.g. a sign-in that found no account): nothing to kick out
                        return new MockResponse().setHeader("Content-Type", "application/json;charset=UTF-8")
                                .setBody(fail(1, "sign in first").toString());
                    } else if (!route.open) {
                        return new MockResponse().setResponseCode(401);
                    }
                    out = route.h.handle(r);
                }
                if (out instanceof MockResponse) return (MockResponse) out;
                return new MockResponse().setHeader("Content-Type", "application/json;charset=UTF-8")
                        .setBody(out.toString());
            }
            return new MockResponse().setResponseCode(404);
        } catch (Exception e) {
            e.printStackTrace();
            return new MockResponse().setResponseCode(500);
        }
    }

    private static int fixed(Route route) {
        int n = 0;
        for (String part : route.parts) if (!part.startsWith("{")) n++;
        return n;
    }

    private static Req match(Route route, String[] parts) {
        if (route.parts.length != parts.length) return null;
        Req r = new Req();
        for (int i = 0; i < parts.length; i++) {
            String want = route.parts[i];
            if (want.startsWith("{")) {
                r.params.put(want.substring(1, want.length() - 1), parts[i]);
            } else if (!want.equals(parts[i])) {
                return null;
            }
        }
        return r;
    }

    // ---- answers in the shape BaseResponse reads: ret (0 ok), errcode, errinfo, then the class's own fields

    static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("ret", 0);
        return o;
    }

    static JsonObject ok(Object data) {
        JsonObject o = ok();
        o.add("data", data instanceof JsonElement ? (JsonElement) data : Store.GSON.toJsonTree(data));
        return o;
    }

    static JsonObject fail(int ret, String info) {
        return fail(ret, String.valueOf(ret), info);
    }

    /** A failure under an error code of the app's own (e.g. the one it opens the card recharge on). */
    static JsonObject fail(int ret, String errcode, String info) {
        JsonObject o = new JsonObject();
        o.addProperty("ret", ret);
        o.addProperty("errcode", errcode);
        o.addProperty("errinfo", info);
        return o;
    }

    static byte[] bodyBytes(RecordedRequest rq) {
        Buffer b = rq.getBody().clone();
        return b.readByteArray();
    }

    static String utf8(byte[] b) {
        return new String(b, StandardCharsets.UTF_8);
    }
}
