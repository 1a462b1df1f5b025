/*
 * The stand-in server's paths for the "core" part's jobs, answered from the callers' own parsing, and the answers
 * that are not the JSON envelope: the about and agreement pages (HTML from table "pages", which the app reads as
 * text), invite QR images (PNG of the register link with the code, which ScanActivity reads back), and the paths
 * whose callers read the answer's members beside the envelope's ("flat": MessageManager.fetchList reads
 * {"success":true,"list":...}, FriendsListFragment the top-level "dataList").
 */
package com.drarelor.stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

class CoreApi {

    static final String QR_PATH = "/qr/invite/";

    static void register(StubServer s) {
    }

    /** The answers outside the envelope, on their own contexts of the server. */
    static void rawPaths(final StubServer s, HttpServer http) {
        final Store db = s.store;
        http.createContext("/Application/about/", ex -> {
            JsonObject page;
            synchronized (db) {
                page = db.find("pages", "path", ex.getRequestURI().getRawPath());
            }
            send(ex, page == null ? 404 : 200, "text/html; charset=utf-8",
                    (page == null ? "no such page" : page.get("html").getAsString()).getBytes(StandardCharsets.UTF_8));
        });
        http.createContext(QR_PATH, ex -> {
            String code = ex.getRequestURI().getRawPath().substring(QR_PATH.length()).replace(".png", "");
            boolean known;
            synchronized (db) {
                known = !code.isEmpty() && db.find("users", "inviteCode", code) != null;
            }
            if (!known) {
                send(ex, 404, "text/plain", "no such code".getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(ex, 200, "image/png", InviteApi.qrCode(s.baseUrl() + "/invite?tm=drarelor_getcode_" + code));
        });
        MessagesApi.register(s, http);
        flat(s, http, "/api/user/getUserFollowList/v1.json", HomeApi.followList(db));
    }

    /** A path answered in the envelope with the data object's members also at its top level. */
    static void flat(final StubServer s, HttpServer http, String path, final StubServer.Handler handler) {
        http.createContext(path, ex -> {
            JsonObject envelope = new JsonObject();
            try {
                byte[] body = StubServer.readAll(ex.getRequestBody());
                Map<String, String> params = new LinkedHashMap<String, String>();
                StubServer.parseForm(ex.getRequestURI().getRawQuery(), params);
                StubServer.parseForm(new String(body, StandardCharsets.UTF_8), params);
                synchronized (s.requests) {
                    s.requests.add(ex.getRequestURI().getRawPath());
                }
                JsonElement data;
                synchronized (s.store) {
                    data = handler.handle(new StubServer.Call(ex.getRequestURI().getRawPath(), params,
                            s.store.userBySession(params.get("session_id")), body));
                }
                envelope.addProperty("code", 0);
                envelope.addProperty("success", true);
                envelope.addProperty("message", "");
                envelope.add("data", data);
                if (data != null && data.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : data.getAsJsonObject().entrySet()) {
                        envelope.add(e.getKey(), e.getValue());
                    }
                }
            } catch (StubServer.ApiError e) {
                envelope.addProperty("code", e.code);
                envelope.addProperty("success", false);
                envelope.addProperty("message", e.getMessage());
            }
            send(ex, 200, "application/json; charset=utf-8", envelope.toString().getBytes(StandardCharsets.UTF_8));
        });
    }

    /** The address of a user's invite QR image. */
    static String qrUrl(StubServer s, String code) {
        return s.baseUrl() + QR_PATH + code + ".png";
    }

    static void send(HttpExchange ex, int status, String type, byte[] out) throws java.io.IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }
}
