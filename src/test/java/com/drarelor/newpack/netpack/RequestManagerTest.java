/*
 * Checks NetFacade.requestPost against a JDK HttpServer on a free local port. The handler records
 * each raw query and answers with the reply the test set, and get sends one request and runs the
 * main looper until a callback adds to events. The tests then compare the recorded queries and the
 * event list, where each outcome is named with its data, message or code.
 */
package com.drarelor.newpack.netpack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.kit.account.AppPrefs;
import com.drarelor.android.kit.util.UiUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import com.drarelor.android.testing.AppTestRunner;

/** NetFacade/RequestManager against a scripted local HTTP server: query building and the response codes. */
@RunWith(AppTestRunner.class)
@Config(application = BaseApplication.class)
public class RequestManagerTest {

    private HttpServer server;
    /**
     * The body of the next answer, set by get before each request; every request gets it with
     * status 200.
     */
    private String reply;
    /**
     * Raw query strings in arrival order, added on the server's handler thread.
     */
    private final List<String> queries = new ArrayList<>();
    /**
     * One entry per callback, in call order, such as success:{"id":7} or error:7.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the OS pick a free port, and url reads back the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws java.io.IOException {
                queries.add(ex.getRequestURI().getRawQuery());
                byte[] body = reply.getBytes("UTF-8");
                ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
                ex.sendResponseHeaders(200, body.length);
                OutputStream out = ex.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        // The user id set here goes out as session_id, which the first test asserts with S1.
        UiUtils.setUserId("S1");
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** Sends a GET through NetFacade and waits until a callback reports. */
    private void get(String path, String json) throws Exception {
        reply = json;
        // before marks how many events already existed, so the loop waits only for this request's
        // first callback.
        int before = events.size();
        Map<String, String> params = new HashMap<>();
        params.put("page", "2");
        NetFacade.requestPost(url(path), "t", params, new ResultCallback<JSONObject>() {
            @Override public void onSuccess(JSONObject result, String data) { events.add("success:" + data); }
            @Override public void onEmpty() { events.add("empty"); }
            @Override public void onError(String message) { events.add("error:" + message); }
            @Override public void onLoginRequired() { events.add("login"); }
            @Override public void onContentDeleted() { events.add("deleted"); }
            @Override public void onJsonResponse(JSONObject json) { events.add("json"); }
        });
        // The loop ends at the first new event or after 10 s, without failing; a missing callback
        // then shows up as a mismatch in the test's assertions. Idling runs the callbacks posted
        // to the main looper.
        long end = System.currentTimeMillis() + 10000;
        while (events.size() == before && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void getCarriesParamsAndSessionAndJoinsAnExistingQuery() throws Exception {
        get("/api/a/v1.json", "{\"code\":0,\"data\":{\"id\":7}}");
        assertEquals("[success:{\"id\":7}]", events.toString());
        // Both the params and the session are added to the query; their order isn't assumed, so
        // contains is used.
        assertTrue(queries.get(0), queries.get(0).contains("page=2") && queries.get(0).contains("session_id=S1"));
        events.clear();
        get("/api/b/v1.json?type=3", "{\"code\":0,\"data\":[1]}");
        // A path that already carries ?type=3 keeps that query first and gets the params after an
        // '&'.
        assertTrue(queries.get(1), queries.get(1).startsWith("type=3&") && queries.get(1).contains("page=2"));
    }

    @Test
    public void emptyDataIsReportedAsEmpty() throws Exception {
        get("/api/c", "{\"code\":0,\"data\":[]}");
        get("/api/c", "{\"code\":0}");
        // Data given as an empty array and data left out both report onEmpty.
        assertEquals("[empty, empty]", events.toString());
    }

    @Test
    public void errorCodesReachTheirCallbacks() throws Exception {
        get("/api/d", "{\"code\":2,\"message\":\"x\"}");
        get("/api/d", "{\"code\":6}");
        get("/api/d", "{\"code\":7,\"message\":\"参数错误\"}");
        get("/api/d", "{\"code\":7}");
        // As asserted, each error code gives its outcome callback followed by onJsonResponse. Code
        // 2 reports the code rather than its message x, and 6 reports deleted. Code 7 reports its
        // message, or the code 7 when there is no message.
        assertEquals("[error:2, json, deleted, json, error:参数错误, json, error:7, json]", events.toString());
    }

    @Test
    public void expiredSessionWithoutSavedPasswordAsksForLogin() throws Exception {
        AppPrefs.LoginPrefs.setLoginType(AppPrefs.selfType);
        get("/api/e", "{\"code\":5}");
        // With the login type set to selfType, code 5 yields only onLoginRequired, and the single
        // recorded query shows that no further request reached the server.
        assertEquals("[login]", events.toString());
        assertEquals(1, queries.size());
    }
}
