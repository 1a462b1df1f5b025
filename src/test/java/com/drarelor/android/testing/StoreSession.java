/*
 * Puts a test into a logged-in state by writing a session from StubServer's store straight into
 * UiUtils, settling the main looper around that step. It also posts forms to StubServer over HTTP
 * with that session and builds a paid consultation, with a catalog row, for tests that need one.
 */
package com.drarelor.android.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.stubs.server.StubServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;

/** A test logged in as a stored user of the server stand-in, by a session of its own, as a login leaves the app. */
public final class StoreSession {
    private StoreSession() {
    }

    /** Runs the main looper for two seconds, its clock kept in step: the app's start-up work, answers on their way. */
    public static void settle() throws InterruptedException {
        // Twenty rounds of 100 ms give 2 s on the looper clock, while the 50 ms sleeps give about
        // 1 s of wall time to threads whose answers the looper then delivers.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    public static JsonObject logIn(String uid) throws InterruptedException {
        settle(); // the app's start-up work first
        StubServer server = StubServer.get();
        JsonObject user = server.store.find("users", "uid", uid);
        // The nickname is set to the uid itself, and the user id to the session id the store just
        // created rather than to the user's uid.
        UiUtils.setNickname(uid);
        UiUtils.setUserId(server.store.newSession(user));
        return user;
    }

    public static void logOut() throws InterruptedException {
        settle();
        UiUtils.setUserId("");
        UiUtils.setNickname("");
    }

    /** Posts a form to the server stand-in as the app does, with the logged-in session; the answer's data. */
    public static JsonElement post(String path, String form) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(System.getProperty("drarelor.server") + path).openConnection();
        http.setDoOutput(true);
        // The form is written as given, without encoding, so callers pass it already URL-encoded;
        // session_id is appended from UiUtils.getToken.
        http.getOutputStream().write((form + "&session_id=" + UiUtils.getToken()).getBytes("UTF-8"));
        // The \A delimiter matches only at the start of input, so next() returns the whole body.
        // The result is the data member, or null when the answer has none.
        try (Scanner in = new Scanner(http.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return JsonParser.parseString(in.next()).getAsJsonObject().get("data");
        }
    }

    /**
     * A consultation that 小林 (1001, left logged in) ordered of 王老师 (1002) and the payment service answered paid
     * for, as that leaves it (going on), with a catalog its counselor wrote.
     */
    public static JsonObject paidConsultation(int productId) throws Exception {
        logIn("1001");
        JsonObject order = post("/api/order/product/create/counsult/v1.json", "productId=" + productId + "&counselorId=1002")
                .getAsJsonObject();
        // preparePay is requested first, and only then is paidByPaymentService asked to mark the
        // order paid; a false return fails the helper.
        post("/api/order/preparePay/v1.json", "orderId=" + order.get("id") + "&payway=4");
        StubServer server = StubServer.get();
        if (!server.paidByPaymentService(order.get("id").getAsInt())) {
            throw new AssertionError("the order was not paid");
        }
        // The consult is looked up by the order's goodsId, and the catalog row is inserted with
        // that consult's id.
        JsonObject consult = server.store.find("consults", "id", order.get("goodsId").getAsString());
        server.store.insert("consultCatalogs", StubServer.obj("consultId", consult.get("id").getAsInt(), "name", "了解情况"));
        return consult;
    }
}
