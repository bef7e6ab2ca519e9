package stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend: an HTTP server on loopback that routes on the path and the
 * {@code operate} parameter, whatever the host, and answers from the data in {@link Store}; where
 * the data names the code's own host, the answers name this server.
 */
public class StubServer {

    /** Each area of the backend registers its calls here. */
    static final Routes[] ROUTES = {
            new AccountRoutes(),
            new HomeRoutes(),
            new CompanyRoutes(),
            new StaffRoutes(),
            new FinancialRoutes(),
            new VisitRoutes(),
            new TicketRoutes(),
            new ReportRoutes(),
            new MessageRoutes(),
            new BillRoutes(),
            new LegacyRoutes(),
            new OfficeRoutes(),
            new ContractRoutes(),
            new OldrepRoutes(),
            new SysmsgRoutes(),
            new PotentialRoutes(),
    };

    /** One backend call. */
    public interface Handler {
        /** @return the answer: a JSONObject, a byte[] sent as a file, or a String sent as HTML */
        Object handle(Call call) throws Exception;
    }

    /** A set of calls of one area. */
    public interface Routes {
        void register(StubServer server) throws Exception;

        /** Adds what the area's seed brings to the shared data; run again on each reset. */
        default void seed(Store store) throws Exception {
        }
    }

    private final Map<String, Handler> handlers = new HashMap<>();
    private final HttpServer http;
    public final Store store;

    public StubServer(int port, Store store) throws Exception {
        this.store = store;
        for (Routes routes : ROUTES) {
            routes.register(this);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/", this::serve);
    }

    /** Starts a server with the seed data on a free port (or the given one). */
    public static StubServer start(int port) throws Exception {
        StubServer server = new StubServer(port, Store.seeded());
        server.http.start();
        return server;
    }

    /** Goes back to the seed data. */
    public void reset() throws Exception {
        synchronized (store) {
            store.reset();
            for (Routes routes : ROUTES) {
                routes.seed(store);
            }
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL that {@code -Ddzf.server} takes. */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * Registers a call.
     *
     * @param operate the {@code operate} value, or "*" for any
     */
    public void on(String path, String operate, Handler handler) {
        handlers.put(path + "#" + operate, handler);
    }

    /** The handler registered for the call so far, or null. */
    public Handler handler(String path, String operate) {
        return handlers.get(path + "#" + operate);
    }

    /** Calls being answered now. */
    public final java.util.concurrent.atomic.AtomicInteger inFlight = new java.util.concurrent.atomic.AtomicInteger();

    private void serve(HttpExchange exchange) throws IOException {
        inFlight.incrementAndGet();
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> params = new HashMap<>();
            parseQuery(exchange.getRequestURI().getRawQuery(), params);
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                Multipart.parse(body, type, params);
            } else {
                parseQuery(new String(body, StandardCharsets.UTF_8), params);
            }
            String operate = params.containsKey("operate") ? params.get("operate") : params.get("opt");
            Handler handler = handlers.get(path + "#" + operate);
            if (handler == null) {
                handler = handlers.get(path + "#*");
            }
            if (handler == null) {
                reply(exchange, 404, "application/json", Call.fail("no such call: " + path + " " + operate).toString());
                return;
            }
            Object answer;
            synchronized (store) {
                answer = ownAddresses(handler.handle(new Call(path, params, store)));
            }
            if (answer instanceof JSONObject) {
                reply(exchange, 200, "application/json;charset=UTF-8", answer.toString());
            } else if (answer instanceof byte[]) {
                reply(exchange, 200, "application/octet-stream", (byte[]) answer);
            } else {
                reply(exchange, 200, "text/html;charset=UTF-8", String.valueOf(answer));
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply(exchange, 500, "application/json", Call.fail(String.valueOf(e)).toString());
        } finally {
            inFlight.decrementAndGet();
        }
    }

    /** The host that the seed's addresses name (the code's own); answers name this server instead. */
    static final String SEED_HOST = "https://appapi.example";

    /** A copy of a JSON answer whose texts name this server in place of {@link #SEED_HOST}. */
    private Object ownAddresses(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            JSONObject copy = new JSONObject();
            for (Iterator<String> keys = ((JSONObject) value).keys(); keys.hasNext(); ) {
                String key = keys.next();
                copy.put(key, ownAddresses(((JSONObject) value).get(key)));
            }
            return copy;
        }
        if (value instanceof JSONArray) {
            JSONArray copy = new JSONArray();
            for (int i = 0; i < ((JSONArray) value).length(); i++) {
                copy.put(ownAddresses(((JSONArray) value).get(i)));
            }
            return copy;
        }
        return value instanceof String ? ((String) value).replace(SEED_HOST, url()) : value;
    }

    private static void reply(HttpExchange exchange, int status, String type, String text) throws IOException {
        reply(exchange, status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static void parseQuery(String query, Map<String, String> into) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(key, value);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
