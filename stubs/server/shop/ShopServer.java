package shop;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Replacement for the shop's REST server, which can't be had: plain Java on the JDK's HTTP server,
 * bound to 127.0.0.1. Its state starts from shop-data.json and every answer is computed from the
 * request and that state, in the reply shape the app reads: {status, data, message, error}.
 * Each area of the shop registers its routes from its own class (CoreRoutes, CatalogRoutes,
 * CartRoutes, AccountRoutes). Run it with: java shop.ShopServer [port] (default 8080).
 */
public class ShopServer {

    /** What a route computes an answer from. */
    public static class Call {
        public final String method;
        public final Map<String, String> params = new HashMap<>();
        public final JsonObject body;
        public final Session session;
        public final Map<String, String> headers = new HashMap<>();

        Call(String method, JsonObject body, Session session) {
            this.method = method;
            this.body = body;
            this.session = session;
        }

        /** A path or query parameter, or else a body field, or null. */
        public String param(String name) {
            if (params.containsKey(name)) {
                return params.get(name);
            }
            JsonElement value = body.get(name);
            return value == null || value.isJsonNull() ? null : value.getAsString();
        }

        public int intParam(String name, int fallback) {
            String value = param(name);
            try {
                return value == null ? fallback : Integer.parseInt(value);
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    /** One device's session: the customer it is logged in as, if any. */
    public static class Session {
        public final String id;
        public String customerId;

        Session(String id) {
            this.id = id;
        }
    }

    public interface Route {
        JsonObject answer(Call call);
    }

    public final JsonObject data;
    /**
     * The payment pages stand in for a billing service that no machine here has: they answer
     * unpaid, unless a test sets this.
     */
    public boolean billingPays;
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final HttpServer server;

    public ShopServer(int port) throws IOException {
        try (InputStream in = ShopServer.class.getResourceAsStream("/shop-data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        CoreRoutes.register(this);
        CatalogRoutes.register(this);
        CartRoutes.register(this);
        AccountRoutes.register(this);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        ShopServer shop = new ShopServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080).start();
        System.out.println("shop server on " + shop.baseUrl());
    }

    public ShopServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** What the app's base_url setting must be for this server. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    /** Adds a route; its path may hold {name} segments, read back with Call.param. */
    public void route(String method, String path, Route route) {
        routes.put(method + " " + path, route);
    }

    public Session session(String id) {
        Session session = sessions.get(id);
        if (session == null) {
            session = new Session(id);
            sessions.put(id, session);
        }
        return session;
    }

    public static JsonObject ok(Object data) {
        return ok(data, "Success");
    }

    public static JsonObject ok(Object data, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", true);
        reply.add("data", data instanceof JsonElement ? (JsonElement) data : new Gson().toJsonTree(data));
        reply.addProperty("message", message);
        return reply;
    }

    public static JsonObject fail(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", false);
        reply.add("data", JsonNull.INSTANCE);
        reply.addProperty("message", message);
        JsonObject error = new JsonObject();
        error.addProperty("error_message", message);
        error.addProperty("error_description", message);
        reply.add("error", error);
        return reply;
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject reply;
        int code = 200;
        try {
            String path = exchange.getRequestURI().getRawPath().substring("/api/".length());
            String text = read(exchange.getRequestBody());
            JsonObject body = text.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
            String sessionId = exchange.getRequestHeaders().getFirst("Session");
            Call call = new Call(exchange.getRequestMethod(), body, session(sessionId == null ? "" : sessionId));
            for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet()) {
                call.headers.put(header.getKey().toLowerCase(), header.getValue().get(0));
            }
            query(exchange.getRequestURI().getRawQuery(), call.params);
            Route route = find(call, path);
            if (route == null) {
                code = 404;
                reply = fail("No such request: " + exchange.getRequestMethod() + " " + path);
            } else {
                synchronized (this) {
                    reply = route.answer(call);
                }
            }
        } catch (RuntimeException e) {
            code = 500;
            reply = fail("Server error: " + e);
        }
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Route find(Call call, String path) {
        String[] parts = path.split("/");
        for (Map.Entry<String, Route> entry : routes.entrySet()) {
            String[] key = entry.getKey().split(" ", 2);
            String[] pattern = key[1].split("/");
            if (!key[0].equals(call.method) || pattern.length != parts.length) {
                continue;
            }
            Map<String, String> found = new HashMap<>();
            boolean match = true;
            for (int i = 0; i < parts.length && match; i++) {
                if (pattern[i].startsWith("{")) {
                    found.put(pattern[i].substring(1, pattern[i].length() - 1), decode(parts[i]));
                } else {
                    match = pattern[i].equals(parts[i]);
                }
            }
            if (match) {
                call.params.putAll(found);
                return entry.getValue();
            }
        }
        return null;
    }

    private static void query(String query, Map<String, String> params) {
        if (query == null) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
            }
        }
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** The elements of a data array as a list of objects, to search through. */
    public List<JsonObject> list(String name) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray(name)) {
            items.add(element.getAsJsonObject());
        }
        return items;
    }
}
