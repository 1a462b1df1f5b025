/*
 * Stand-in for the app's server, which can't be had here. It answers, on 127.0.0.1, the paths that the app
 * calls (com.drarelor.android.kit.api.ApiEndpoints2 and the literal paths of the callers), in the envelope that
 * RequestManager reads: {"code":0,"message":"","data":...} (code 5: log in again; other codes: errors), with
 * "success" for the older callers. Accounts, sessions and everything the app posts are kept in memory; content
 * that the app never creates itself comes from stubs/server/data.json. Handlers live in the *Api classes here;
 * beside them the chat WebSocket (ChatSocket) and the Qiniu-style upload endpoint and stored files (UploadApi).
 */
package com.drarelor.stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class StubServer {

    /** A request: its path, its query and form parameters, and the account its session belongs to. */
    public static class Call {
        public final String path;
        public final Map<String, String> params;
        public final JsonObject user;
        public final byte[] body;

        Call(String path, Map<String, String> params, JsonObject user, byte[] body) {
            this.path = path;
            this.params = params;
            this.user = user;
            this.body = body;
        }

        public String param(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        public int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(param(name).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        /** The logged-in account; a request without a known session gets code 5 (log in again). */
        public JsonObject login() {
            if (user == null) {
                throw new ApiError(5, "需要登录");
            }
            return user;
        }
    }

    /** An answer with a non-zero code and its message. */
    public static class ApiError extends RuntimeException {
        public final int code;

        public ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public interface Handler {
        /** Returns the envelope's data: a JsonElement, or null for none. */
        JsonElement handle(Call call);
    }

    private static StubServer instance;

    public final Gson gson = new Gson();
    public final Store store;
    private final Map<String, Handler> handlers = new ConcurrentHashMap<String, Handler>();
    private final HttpServer http;
    private final UploadApi uploads;
    private final int socketPort;
    public final List<String> requests = new ArrayList<String>();
    /** Paths answered with the data object's members also at the envelope's top level (CoreApi.flat). */
    final Set<String> flatPaths = ConcurrentHashMap.newKeySet();

    /** Starts the server once per JVM and points the app at it: settings drarelor.server and drarelor.socket. */
    public static synchronized StubServer startOnce() {
        if (instance == null) {
            try {
                instance = new StubServer(new File("stubs/server/data.json"));
            } catch (Exception e) {
                throw new IllegalStateException("stub server did not start", e);
            }
            System.setProperty("drarelor.server", instance.baseUrl());
            System.setProperty("drarelor.socket", "ws://127.0.0.1:" + instance.socketPort + "/websocket");
        }
        return instance;
    }

    public static StubServer get() {
        return instance;
    }

    StubServer(File data) throws Exception {
        store = new Store(data.exists() ? JsonParser.parseString(new String(Files.readAllBytes(data.toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject() : new JsonObject());
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        http.setExecutor(java.util.concurrent.Executors.newFixedThreadPool(4));
        AccountApi.register(this);
        CoreApi.register(this);
        StartApi.register(this);
        HomeApi.register(this);
        ConsultApi.register(this);
        AudioApi.register(this);
        ArticlesApi.register(this);
        FaceApi.register(this);
        StartupApi.register(this);
        OrderApi.register(this);
        new Notices(store);
        uploads = new UploadApi(store);
        uploads.register(this);
        PeopleApi.register(this);
        CertificationApi.register(this);
        CoreApi.rawPaths(this, http);
        DeskApi.register(this);
        TaskApi.register(this);
        InviteApi.register(this, uploads);
        http.start();
        socketPort = new ChatSocket(store).startAndWait();
    }

    /**
     * The payment service stand-in answers that the payment prepared for this order was paid, which makes the
     * order paid (OrderApi). Tests alone call this; without it every order stays unpaid.
     */
    public boolean paidByPaymentService(int orderId) {
        return OrderApi.paidByService(store, orderId);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void on(String path, Handler handler) {
        handlers.put(path, handler);
    }

    private void serve(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getRawPath();
            byte[] body = readAll(ex.getRequestBody());
            Map<String, String> params = new LinkedHashMap<String, String>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            if (path.endsWith("/api.php") && params.containsKey("s")) {
                path = params.remove("s"); // RequestManager.sendRequest: apiUrl + "?s=" + path
            }
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type == null || type.contains("form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            String session = params.get("session_id");
            String cookie = ex.getRequestHeaders().getFirst("Cookie");
            if ((session == null || session.isEmpty()) && cookie != null && cookie.contains("JSESSIONID=")) {
                session = cookie.substring(cookie.indexOf("JSESSIONID=") + 11).split(";")[0];
            }
            synchronized (requests) {
                requests.add(path);
            }
            try {
                if (handlers.get(path) == null && uploads.serves(ex, path, body)) {
                    return;
                }
            } catch (UploadApi.Refused e) {
                UploadApi.answer(ex, e.status, obj("error", e.getMessage()));
                return;
            }
            Handler handler = handlers.get(path);
            JsonObject envelope = new JsonObject();
            int status = 200;
            if (handler == null) {
                status = 404;
                envelope.addProperty("code", 404);
                envelope.addProperty("message", "no such path: " + path);
            } else {
                try {
                    JsonElement data;
                    synchronized (store) {
                        data = handler.handle(new Call(path, params, store.userBySession(session), body));
                    }
                    envelope.addProperty("code", 0);
                    envelope.addProperty("success", true);
                    envelope.addProperty("message", "");
                    envelope.add("data", data == null ? JsonNull.INSTANCE : data);
                    if (flatPaths.contains(path) && data != null && data.isJsonObject()) {
                        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject().entrySet()) {
                            envelope.add(e.getKey(), e.getValue());
                        }
                    }
                } catch (ApiError e) {
                    envelope.addProperty("code", e.code);
                    envelope.addProperty("success", false);
                    envelope.addProperty("message", e.getMessage());
                }
            }
            byte[] out = envelope.toString().getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(status, out.length);
            OutputStream os = ex.getResponseBody();
            os.write(out);
            os.close();
        } catch (Exception e) {
            e.printStackTrace();
            ex.close();
        }
    }

    static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            bos.write(buf, 0, n);
        }
        return bos.toByteArray();
    }

    static void parseForm(String raw, Map<String, String> into) throws java.io.UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            if (!k.isEmpty()) {
                into.put(k, v);
            }
        }
    }

    /** One page of a list, by the pageIndex/page (1-based) and pageSize parameters the app sends. */
    public static JsonArray page(Call call, List<JsonObject> all) {
        int size = call.intParam("pageSize", 10);
        int index = call.intParam("pageIndex", call.intParam("page", 1));
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, (index - 1) * size); i < all.size() && i < index * size; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    /** Builds a JsonObject from key/value pairs. */
    public static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            Object v = kv[i + 1];
            String k = String.valueOf(kv[i]);
            if (v instanceof JsonElement) {
                o.add(k, (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty(k, (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty(k, (Boolean) v);
            } else {
                o.addProperty(k, v == null ? null : String.valueOf(v));
            }
        }
        return o;
    }

    static Map<String, String> map() {
        return new HashMap<String, String>();
    }
}
