package shopserver;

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
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's shop server (which can't be had here): a small HTTP server on 127.0.0.1
 * that answers the endpoints the app's Retrofit interfaces name, in the app's envelope
 * {"_code", "_msg", "_data"}, from the state it holds ({@link ShopState}: a seed data file plus
 * what the app posts). The start command and the tests start it and point the app's server
 * address setting (GlobalCodes.CUSTOMER_URL_KEY) at {@link #baseUrl()}.
 */
public class ShopServer {

    public static final String CODE_SUCCESS = "000000";
    public static final String CODE_FAILED = "000100";
    public static final String CODE_LOGIN_EXPIRED = "001007";

    /** One endpoint: answers the request's data, or throws {@link Failure}. */
    public interface Endpoint {
        Object answer(Request request) throws Failure;
    }

    /** A refusal the server answers in the envelope with its own code and message. */
    public static class Failure extends Exception {
        final String code;

        public Failure(String message) {
            this(CODE_FAILED, message);
        }

        public Failure(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** An answer sent as it is (a web page the app opens), not in the envelope. */
    public static class Page {
        final String contentType;
        final String text;

        public Page(String contentType, String text) {
            this.contentType = contentType;
            this.text = text;
        }
    }

    /** What the app sent: path, form/query fields, JSON body and headers. */
    public static class Request {
        public final String path;
        public final Map<String, String> fields;
        public final JsonElement body;
        public final Map<String, String> headers;
        /** GET, POST, PUT, DELETE ... */
        public String method = "POST";

        Request(String path, Map<String, String> fields, JsonElement body, Map<String, String> headers) {
            this.path = path;
            this.fields = fields;
            this.body = body;
            this.headers = headers;
        }

        /** A form field, else the same name in the JSON body, else null. */
        public String get(String name) {
            String value = fields.get(name);
            if (value == null && body != null && body.isJsonObject()) {
                JsonElement element = body.getAsJsonObject().get(name);
                if (element != null && !element.isJsonNull()) {
                    value = element.isJsonPrimitive() ? element.getAsString() : element.toString();
                }
            }
            return value;
        }

        public String require(String name) throws Failure {
            String value = get(name);
            if (value == null || value.isEmpty()) {
                throw new Failure("缺少参数 " + name);
            }
            return value;
        }

        public int getInt(String name, int fallback) {
            String value = get(name);
            try {
                return value == null || value.isEmpty() ? fallback : (int) Double.parseDouble(value);
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        public double getDouble(String name, double fallback) {
            String value = get(name);
            try {
                return value == null || value.isEmpty() ? fallback : Double.parseDouble(value);
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        /** The member the request's token names, or null. */
        public String token() {
            String token = get("token");
            if (token == null) {
                token = headers.get("token");
            }
            return token;
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private static ShopServer running;

    final ShopState state;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private HttpServer http;

    ShopServer(ShopState state) {
        this.state = state;
        Endpoints.register(this);
    }

    /** Starts the server once per process on a free port of 127.0.0.1; returns its base URL. */
    public static synchronized String start() {
        if (running == null) {
            ShopServer server = new ShopServer(ShopState.fromSeed());
            try {
                server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException("shop server stand-in can't listen", e);
            }
            server.http.setExecutor(Executors.newCachedThreadPool());
            server.http.createContext("/", server::handle);
            server.http.start();
            running = server;
        }
        return baseUrl();
    }

    public static synchronized String baseUrl() {
        return running == null ? null : "http://127.0.0.1:" + running.http.getAddress().getPort() + "/";
    }

    /** The running server's state, for tests that arrange or read it. */
    public static synchronized ShopState state() {
        start();
        return running.state;
    }

    void on(String path, Endpoint endpoint) {
        endpoints.put(normalize(path), endpoint);
    }

    private static String normalize(String path) {
        String p = path.trim();
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = normalize(exchange.getRequestURI().getPath());
            Endpoint endpoint = endpoints.get(path);
            if (endpoint == null && path.indexOf('/') > 0) {
                // The clients' base URLs carry a path of their own ("api/", "universe-api/", "video-api/").
                endpoint = endpoints.get(path.substring(path.indexOf('/') + 1));
            }
            Map<String, String> pathFields = new LinkedHashMap<>();
            if (endpoint == null) {
                // A path with variables ("sdk/v1/{tenant}/merchants/{euid}"): its values become fields.
                endpoint = matchPattern(path, pathFields);
            }
            if (endpoint == null) {
                System.err.println("shop server stand-in: no endpoint for " + path);
                send(exchange, 404, "{\"_code\":\"404\",\"_msg\":\"no such endpoint: " + path + "\"}");
                return;
            }
            Map<String, String> fields = new LinkedHashMap<>(pathFields);
            parseForm(exchange.getRequestURI().getRawQuery(), fields);
            String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            String text = readAll(exchange.getRequestBody());
            JsonElement body = null;
            if (contentType.contains("json") || text.trim().startsWith("{") || text.trim().startsWith("[")) {
                try {
                    body = new JsonParser().parse(text);
                } catch (RuntimeException ignored) {
                    body = null;
                }
            } else if (contentType.startsWith("multipart/form-data")) {
                parseMultipart(text, contentType, fields);
            } else {
                parseForm(text, fields);
            }
            Map<String, String> headers = new HashMap<>();
            for (Map.Entry<String, java.util.List<String>> entry : exchange.getRequestHeaders().entrySet()) {
                headers.put(entry.getKey().toLowerCase(), entry.getValue().get(0));
            }
            JsonObject envelope = new JsonObject();
            try {
                Object data;
                synchronized (state) {
                    Request request = new Request(path, fields, body, headers);
                    request.method = exchange.getRequestMethod();
                    data = endpoint.answer(request);
                }
                if (data instanceof Page) {
                    byte[] bytes = ((Page) data).text.getBytes(StandardCharsets.UTF_8);
                    exchange.getResponseHeaders().set("Content-Type", ((Page) data).contentType);
                    exchange.sendResponseHeaders(200, bytes.length);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(bytes);
                    }
                    return;
                }
                envelope.addProperty("_code", CODE_SUCCESS);
                envelope.addProperty("_msg", "成功");
                envelope.add("_data", GSON.toJsonTree(data));
            } catch (Failure failure) {
                envelope.addProperty("_code", failure.code);
                envelope.addProperty("_msg", failure.getMessage());
            }
            send(exchange, 200, GSON.toJson(envelope));
        } catch (RuntimeException e) {
            send(exchange, 500, "{\"_code\":\"500\",\"_msg\":\"" + e + "\"}");
        }
    }

    /** The endpoint whose pattern matches the path segment by segment ("{name}" matches any one), with or without the client's base path. */
    private Endpoint matchPattern(String path, Map<String, String> into) {
        String[] parts = path.split("/");
        for (Map.Entry<String, Endpoint> entry : endpoints.entrySet()) {
            String[] pattern = entry.getKey().split("/");
            for (int skip = 0; skip <= 1 && entry.getKey().contains("{"); skip++) {
                if (parts.length - skip != pattern.length) {
                    continue;
                }
                Map<String, String> found = new LinkedHashMap<>();
                boolean match = true;
                for (int i = 0; i < pattern.length && match; i++) {
                    String part = parts[i + skip];
                    if (pattern[i].startsWith("{") && pattern[i].endsWith("}")) {
                        found.put(pattern[i].substring(1, pattern[i].length() - 1), part);
                    } else {
                        match = pattern[i].equals(part);
                    }
                }
                if (match) {
                    into.putAll(found);
                    return entry.getValue();
                }
            }
        }
        return null;
    }

    private static void parseForm(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(key, value);
        }
    }

    /** The text parts of a multipart body as fields; a file part gives its file name (its bytes are not kept). */
    private static void parseMultipart(String text, String contentType, Map<String, String> into) {
        int at = contentType.indexOf("boundary=");
        if (at < 0) {
            return;
        }
        String boundary = "--" + contentType.substring(at + 9).replace("\"", "").trim();
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) {
                continue;
            }
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            into.put(name.group(1), file.find() ? file.group(1) : value);
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
