/*
 * Stand-in for the app's own HTTP server (the host behind ConfigConstants.URL_HOST), for runs and
 * tests. It answers the paths RequestApiData posts to, as RequestManager builds them:
 * POST /(<session id or "unknown">)/<module>/<action>.gy?token=..&oh=..&ov=.. with the URL-encoded
 * JSON of the request object as body; the answer is the JSON of the app's response class. Photos
 * it stores are served back over GET. Everything is kept in memory. The app keeps its own hosts and
 * reaches this server through the JVM's proxy settings (http.proxyHost / http.proxyPort).
 */
package server;

import com.app.constants.ConfigConstants;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppServer {

    /** The server's own settings, read at start; the working directory is the project root. */
    public static final String SETTINGS_FILE = "stubs/server/settings.json";

    static final Gson GSON = new Gson();

    private static final Pattern API_PATH = Pattern.compile("^/\\(([^)]*)\\)(/[^/]+/[^/.]+)\\.gy$");

    private final HttpServer http;
    private final ExecutorService executor = Executors.newFixedThreadPool(4);
    final Store store;

    private AppServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
    }

    /** Starts a server on 127.0.0.1; port 0 takes an ephemeral port (see {@link #getPort()}). */
    public static AppServer start(int port) throws IOException {
        return start(port, Paths.get(SETTINGS_FILE));
    }

    public static AppServer start(int port, Path settingsFile) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        AppServer server = new AppServer(http, new Store(Store.readSettings(settingsFile)));
        http.createContext("/", server::handle);
        http.setExecutor(server.executor);
        http.start();
        return server;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The only way anyone becomes paid (VIP, monthly member, bean user): a test's own call. */
    public void setPaid(String uid, boolean paid) {
        synchronized (store) {
            store.setPaid(store.user(uid), paid);
        }
    }

    /**
     * What the server hands the push service for uid: one custom message per message in its box,
     * then one per visit, each oldest first and the JSON of a Push ({"pushMsgId": the message's or
     * visit's id for getPushMsg}).
     */
    public List<String> pushesTo(String uid) {
        List<String> pushes = new ArrayList<>();
        synchronized (store) {
            List<Store.Mail> mails = new ArrayList<>(store.user(uid).box);
            mails.addAll(store.user(uid).visits);
            for (Store.Mail mail : mails) {
                JsonObject push = new JsonObject();
                push.addProperty("pushMsgId", String.valueOf(mail.id));
                pushes.add(push.toString());
            }
        }
        return pushes;
    }

    /**
     * Runs a call as the app would post it, without HTTP: e.g. a test's other users register with
     * ("unknown", null, "/user/register", a RegisterRequest) and then act with the answer's
     * session id and token. Answers the app's response object; a refusal throws.
     */
    public Object call(String sessionId, String token, String path, Object request) {
        JsonObject json = request == null ? new JsonObject() : GSON.toJsonTree(request).getAsJsonObject();
        synchronized (store) {
            return Api.call(store, path, sessionId, token, json, ConfigConstants.URL_OFFICAL);
        }
    }

    /** Starts the server on the given port (default: an ephemeral one) and prints the port. */
    public static void main(String[] args) throws IOException {
        AppServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("AppServer listening on 127.0.0.1:" + server.getPort());
    }

    /** A refusal: the HTTP status and the code and message the app's onFailure gets. */
    public static final class Fail extends RuntimeException {
        public final int status;
        public final int code;

        Fail(int status, int code, String msg) {
            super(msg);
            this.status = status;
            this.code = code;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if ("GET".equals(ex.getRequestMethod())) {
                byte[] file;
                synchronized (store) {
                    file = store.file(path);
                }
                if (file == null) {
                    reply(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    reply(ex, 200, contentType(path), file);
                }
                return;
            }
            Matcher m = API_PATH.matcher(path);
            if (!m.matches()) {
                throw new Fail(404, 404, "no such path: " + path);
            }
            Map<String, String> query = query(ex.getRequestURI().getRawQuery());
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            body = URLDecoder.decode(body, StandardCharsets.UTF_8);
            JsonObject json = body.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
            String host = "http://" + ex.getRequestHeaders().getFirst("Host");
            Object answer;
            synchronized (store) {
                answer = Api.call(store, m.group(2), m.group(1), query.get("token"), json, host);
            }
            reply(ex, 200, "application/json; charset=UTF-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (Fail f) {
            JsonObject error = new JsonObject();
            error.addProperty("errorCode", f.code);
            error.addProperty("errorMsg", f.getMessage());
            reply(ex, f.status, "application/json; charset=UTF-8", error.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(ex, 500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return map;
    }

    private static String contentType(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".png")) {
            return "image/png";
        } else if (p.endsWith(".gif")) {
            return "image/gif";
        } else if (p.endsWith(".amr")) {
            return "audio/amr";
        }
        return "image/jpeg";
    }
}
