/*
 * The stand-in server's answers that are not the JSON envelope, answered from the callers' own
 * parsing: the about and agreement pages (HTML from table "pages", which the app reads as
 * text), invite QR images (PNG of the register link with the code, which ScanActivity reads back), and the paths
 * whose callers read the answer's members beside the envelope's ("flat": MessageManager.fetchList reads
 * {"success":true,"list":...}, FriendsListFragment the top-level "dataList", UserAnswerActivity the top-level "list").
 */
package com.drarelor.stubs.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

class CoreApi {

    static final String QR_PATH = "/qr/invite/";

    static void register(StubServer s) {
        MessagesApi.register(s);
        flat(s, "/api/user/getUserFollowList/v1.json", HomeApi.followList(s.store));
        flat(s, "/api/question/listAnswersByUid/v1.json", PeopleApi.answersByUid(s.store));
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
    }

    /**
     * A path answered in the envelope with the data object's members also at its top level (StubServer.serve); a
     * data object with a "data" member of its own gives that as the envelope's data (the answers of a user, two
     * callers reading two lists).
     */
    static void flat(StubServer s, String path, StubServer.Handler handler) {
        s.on(path, handler);
        s.flatPaths.add(path);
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
