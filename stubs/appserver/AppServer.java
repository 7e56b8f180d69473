package appserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's server: a small HTTP server on this
 * machine that answers the app's loading types from its data files (appserver/*.json) and keeps
 * users, tokens and per-user state in memory. Each module's endpoints are in its own *Api class.
 * Every answer is {"success", "errCode", "errMsg", "data"} (with "code"/"message" too), but for the
 * pictures under /img/ ({@link ImgApi}).
 */
public class AppServer {
    public static final int PORT = 18080;
    static final Gson GSON = new Gson();
    private static AppServer running;

    /** One endpoint: returns the answer's data, or throws {@link Failure}. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** A refused request: its code and message go back to the app. */
    public static class Failure extends Exception {
        final int code;

        public Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A request's JSON body and the user that its token names (null when logged out). */
    public static class Request {
        public final String path;
        public final JsonObject body;
        public final Users.User user;

        Request(String path, JsonObject body, Users.User user) {
            this.path = path;
            this.body = body;
            this.user = user;
        }

        public String str(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        public int integer(String key, int def) {
            String s = str(key);
            try {
                return s.isEmpty() ? def : (int) Double.parseDouble(s);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public Users.User needUser() throws Failure {
            if (user == null) {
                throw new Failure(401, "not logged in");
            }
            return user;
        }
    }

    public final Users users = new Users();
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private HttpServer http;

    public void route(String path, Handler handler) {
        routes.put(path.startsWith("/") ? path : "/" + path, handler);
    }

    /** Starts the server once per process on 127.0.0.1:{@link #PORT}; later calls return it. */
    public static synchronized AppServer start() {
        if (running == null) {
            AppServer server = new AppServer();
            AccountApi.register(server);
            BussApi.register(server);
            PushApi.register(server);
            WebApi.register(server);
            AdverApi.register(server);
            MallApi.register(server);
            MainApi.register(server);
            BaseApi.register(server);
            try {
                server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            server.http.createContext("/", server::serve);
            AdServer.register(server.http);
            server.http.createContext("/img/", ImgApi::serve);
            server.http.setExecutor(Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "app-server");
                t.setDaemon(true);
                return t;
            }));
            server.http.start();
            running = server;
        }
        return running;
    }

    public static void main(String[] args) {
        start();
        System.out.println("app server on http://127.0.0.1:" + PORT + "/");
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        JsonObject out = new JsonObject();
        int status = 200;
        try {
            String text = read(ex.getRequestBody());
            JsonElement parsed = text.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(text);
            JsonObject body = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
            if (!parsed.isJsonObject()) {
                body.add("list", parsed);
            }
            String pheadHeader = ex.getRequestHeaders().getFirst("phead");
            if (pheadHeader != null && !body.has("phead")) {
                body.addProperty("phead", pheadHeader);
            }
            String query = ex.getRequestURI().getQuery();
            if (query != null) {
                for (String pair : query.split("&")) {
                    String[] kv = pair.split("=", 2);
                    body.addProperty(java.net.URLDecoder.decode(kv[0], "UTF-8"),
                            kv.length > 1 ? java.net.URLDecoder.decode(kv[1], "UTF-8") : "");
                }
            }
            Handler handler = routes.get(path);
            if (handler == null) {
                status = 404;
                answer(out, false, 404, "no such path: " + path, null);
            } else {
                answer(out, true, 0, "", handler.handle(new Request(path, body, users.byToken(tokenOf(ex, body)))));
            }
        } catch (Failure f) {
            answer(out, false, f.code, f.getMessage(), null);
        } catch (Exception e) {
            answer(out, false, 500, String.valueOf(e), null);
        }
        send(ex, status, out);
    }

    /** Writes a JSON answer with its status. */
    static void send(HttpExchange ex, int status, JsonObject out) throws IOException {
        byte[] bytes = out.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static String tokenOf(HttpExchange ex, JsonObject body) {
        JsonElement phead = body.get("phead");
        if (phead != null && phead.isJsonObject() && phead.getAsJsonObject().has("accessToken")) {
            return phead.getAsJsonObject().get("accessToken").getAsString();
        }
        if (phead != null && phead.isJsonPrimitive()) {
            try {
                JsonObject p = JsonParser.parseString(phead.getAsString()).getAsJsonObject();
                if (p.has("accessToken")) {
                    return p.get("accessToken").getAsString();
                }
            } catch (RuntimeException ignored) {
                // phead that is not JSON carries no token
            }
        }
        return ex.getRequestHeaders().getFirst("token");
    }

    private static void answer(JsonObject out, boolean ok, int code, String msg, Object data) {
        out.addProperty("success", ok);
        out.addProperty("errCode", code);
        out.addProperty("errMsg", msg);
        out.addProperty("code", code);
        out.addProperty("message", msg);
        out.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
    }

    static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) {
            buf.write(b, 0, n);
        }
        return new String(buf.toByteArray(), StandardCharsets.UTF_8);
    }

    /** The JSON data file appserver/{name} from the class path. */
    public static JsonElement data(String name) {
        InputStream in = AppServer.class.getResourceAsStream(name);
        if (in == null) {
            throw new IllegalStateException("no data file " + name);
        }
        return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
    }
}
