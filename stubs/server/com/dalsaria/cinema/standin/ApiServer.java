/*
 * Stand-in for the app's outside servers: one HTTP server on 127.0.0.1 that the JVM's HTTP proxy
 * setting points every host at (StandIns). It answers by host and path: routes registered per area
 * (StartPaths, FilmPaths, ...) answer the API hosts of WebApi in the envelope
 * {"meta":{"status_code":200,"message":""},"data":...}; POST answers are encrypted the way
 * ResponseParseInterceptor reads them, with the key setting that the native dbsecret stand-in reads.
 */
package com.dalsaria.cinema.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class ApiServer {

    /** The key setting shared with stubs/native/dbsecret.c. */
    public static String key() {
        String key = System.getProperty("dbsecret.key", System.getenv("DBSECRET_KEY"));
        return key != null ? key : "cinema-standin16";
    }

    public interface Route {
        Object answer(Call call) throws Exception;
    }

    /** Thrown by a route to answer with another meta.status_code. */
    public static class Status extends RuntimeException {
        final int code;

        public Status(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A raw answer: written as it is, with the given content type. */
    public static class Raw {
        final int httpCode;
        final String contentType;
        final byte[] body;

        public Raw(int httpCode, String contentType, byte[] body) {
            this.httpCode = httpCode;
            this.contentType = contentType;
            this.body = body;
        }
    }

    /** One request: host, path, method and its parameters (query, form or JSON body). */
    public static class Call {
        public final String method, host, path, body;
        /** The caller's address. */
        public String remote = "";
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, String> headers = new LinkedHashMap<>();

        Call(String method, String host, String path, String body) {
            this.method = method;
            this.host = host;
            this.path = path;
            this.body = body;
        }

        public String str(String name, String def) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? def : value;
        }

        public String str(String name) {
            return str(name, null);
        }

        public int integer(String name, int def) {
            try {
                return Integer.parseInt(str(name, "").trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public int need(String name) {
            int value = integer(name, Integer.MIN_VALUE);
            if (value == Integer.MIN_VALUE) {
                throw new Status(400, "missing " + name);
            }
            return value;
        }

        /** The sign-in token: a parameter or header named token or utoken. */
        public String token() {
            for (String name : new String[]{"utoken", "token"}) {
                String value = str(name, headers.get(name));
                if (value != null && !value.isEmpty()) {
                    return value;
                }
            }
            return null;
        }

        /** Absolute URL on the host that was called, for pages, pictures and media. */
        public String url(String path) {
            return "http://" + host + path;
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final SecureRandom RANDOM = new SecureRandom();
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final Map<String, Boolean> enveloped = new ConcurrentHashMap<>();
    private final Map<String, Boolean> encrypted = new ConcurrentHashMap<>();
    private final Map<String, Boolean> flat = new ConcurrentHashMap<>();
    private final HttpServer server;

    public ApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "standin-http");
            thread.setDaemon(true);
            return thread;
        }));
        server.createContext("/", this::handle);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** An API path: its answer goes into the envelope, encrypted for a POST. */
    public void on(String path, Route route) {
        routes.put(path, route);
        enveloped.put(path, true);
        encrypted.put(path, true);
    }

    /** An API path whose response class holds its fields beside meta: the route's map goes there. */
    public void flat(String path, Route route) {
        on(path, route);
        flat.put(path, true);
    }

    /**
     * A path answered as the route gives it (a host may be put before the path; a key ending in "/"
     * answers every path under it); encrypted for a
     * POST when the app reads it through its request library (ResponseParseInterceptor).
     */
    public void raw(String path, boolean encrypt, Route route) {
        routes.put(path, route);
        enveloped.put(path, false);
        encrypted.put(path, encrypt);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            URI uri = exchange.getRequestURI();
            String host = uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host");
            host = host == null ? "" : host.replaceAll(":\\d+$", "");
            Call call = new Call(exchange.getRequestMethod(), host, uri.getPath(), read(exchange.getRequestBody()));
            call.remote = exchange.getRemoteAddress().getAddress().getHostAddress();
            for (Map.Entry<String, java.util.List<String>> header : exchange.getRequestHeaders().entrySet()) {
                call.headers.put(header.getKey().toLowerCase(), header.getValue().get(0));
            }
            parseForm(uri.getRawQuery(), call.params);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.contains("json") || call.body.trim().startsWith("{")) {
                parseJson(call.body, call.params);
            } else {
                parseForm(call.body, call.params);
            }
            String key = routes.containsKey(host + call.path) ? host + call.path : call.path;
            for (String prefix : routes.keySet()) {
                if (!routes.containsKey(key) && prefix.endsWith("/") && (call.path.startsWith(prefix) || (host + call.path).startsWith(prefix))) {
                    key = prefix;
                }
            }
            Route route = routes.get(key);
            if (route == null) {
                write(exchange, 404, "application/json", envelope(404, "no such path: " + call.path, null, false));
                return;
            }
            Object answer;
            int code = 200;
            String message = "";
            try {
                answer = route.answer(call);
            } catch (Status status) {
                answer = null;
                code = status.code;
                message = status.getMessage();
            }
            if (answer instanceof Raw) {
                Raw raw = (Raw) answer;
                exchange.getResponseHeaders().set("Content-Type", raw.contentType);
                exchange.sendResponseHeaders(raw.httpCode, raw.body.length == 0 ? -1 : raw.body.length);
                exchange.getResponseBody().write(raw.body);
                exchange.close();
                return;
            }
            String json = enveloped.get(key) ? envelope(code, message, answer, flat.containsKey(key)) : GSON.toJson(answer);
            if (encrypted.get(key) && "POST".equalsIgnoreCase(call.method)) {
                json = encrypt(json);
            }
            write(exchange, 200, "application/json; charset=utf-8", json);
        } catch (Exception e) {
            e.printStackTrace();
            write(exchange, 500, "text/plain", String.valueOf(e));
        }
    }

    @SuppressWarnings("unchecked")
    static String envelope(int code, String message, Object data, boolean flat) {
        Map<String, Object> meta = new LinkedHashMap<>();
        meta.put("status_code", code);
        meta.put("message", message);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("meta", meta);
        if (flat && data instanceof Map) {
            body.putAll((Map<String, Object>) data);
        } else {
            body.put("data", data);
        }
        return GSON.toJson(body);
    }

    /**
     * The protocol of ResponseParseInterceptor: the answer is AES/CBC-encrypted with a fresh
     * 16-character key (also its IV); that text, "&&" and the fresh key are encrypted again with
     * the shared key, and sent as {"password": ...}.
     */
    static String encrypt(String json) throws Exception {
        String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        StringBuilder fresh = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            fresh.append(chars.charAt(RANDOM.nextInt(chars.length())));
        }
        String inner = aes(fresh.toString(), json);
        JsonObject outer = new JsonObject();
        outer.addProperty("password", aes(key(), inner + "&&" + fresh));
        return outer.toString();
    }

    private static String aes(String key, String text) throws Exception {
        byte[] bytes = key.getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(bytes, "AES"), new IvParameterSpec(bytes));
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void parseForm(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void parseJson(String text, Map<String, String> into) {
        try {
            JsonElement json = JsonParser.parseString(text);
            if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
                    JsonElement value = entry.getValue();
                    into.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
                }
            }
        } catch (RuntimeException e) {
            // not JSON: no parameters from the body
        }
    }

    private static void write(HttpExchange exchange, int code, String type, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
