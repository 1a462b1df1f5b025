/*
 * Logs in through the screen so the password is saved, then ends that token in the server's store
 * so the next request meets an expired session. Sends a profile request through RequestManager and
 * records each callback in events, in order. The test then checks that the app logged in again,
 * resent the request and answered exactly once, or that a refused password ends in
 * onLoginRequired. inFlight reads Volley's queue to know when the log-in's own requests are done,
 * and logins counts log-in requests in the server's log.
 */
package com.drarelor.android.kit.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.widget.EditText;

import com.android.volley.Request;
import com.drarelor.android.R;
import com.drarelor.android.activity.LoginActivity;
import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.testing.AppTestRunner;
import com.drarelor.android.testing.Tap;
import com.drarelor.android.testing.Wait;
import com.drarelor.newpack.netpack.RequestManager;
import com.drarelor.newpack.netpack.ResultCallback;
import com.drarelor.stubs.server.Store;
import com.drarelor.stubs.server.StubServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** A request that meets an expired session: the app logs in again with the saved password and resends it. */
@RunWith(AppTestRunner.class)
@Config(application = BaseApplication.class)
public class SessionReloginTest {

    /**
     * JUnit builds a new instance for each test, so the list starts empty every time.
     */
    private final List<String> events = new ArrayList<>();

    /** Logs in on the log-in screen (the password is saved), then the server forgets that session. */
    private String logInAndExpire() throws Exception {
        // Snapshot taken before logging in, so requests the log-in starts can be told apart.
        final Set<Request<?>> before = inFlight();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_login_phonenum)).setText("13800000001");
        ((EditText) activity.findViewById(R.id.et_login_pw)).setText("secret1");
        Tap.on(activity.findViewById(R.id.btn_login_dologin));
        Wait.until(activity::isFinishing);
        // what the log-in set off (a Me tab's reload) is answered under that session first
        Wait.until(() -> before.containsAll(inFlight()));
        String token = UiUtils.getToken();
        Store store = StubServer.get().store;
        synchronized (store) {
            // After this the token is unknown to the store, so the next request carrying it meets
            // an expired session.
            store.endSession(token);
        }
        return token;
    }

    /** The app's requests not yet answered. */
    private static Set<Request<?>> inFlight() {
        // Called first so that the static queue exists before reflection reads it.
        RequestManager.getInstance(RuntimeEnvironment.getApplication());
        // Volley's RequestQueue tracks unanswered requests in mCurrentRequests and guards it with
        // the set's own lock, so the copy is made under that lock.
        Set<Request<?>> current = ReflectionHelpers.getField(ReflectionHelpers.getStaticField(RequestManager.class, "queue"), "mCurrentRequests");
        synchronized (current) {
            return new HashSet<Request<?>>(current);
        }
    }

    private void requestOwnProfile() throws Exception {
        requestOwnProfile(true);
    }

    /** padded: through the envelope's code (sendRequestWithMinDelay), else its "success" flag (sendRequest). */
    private void requestOwnProfile(boolean padded) throws Exception {
        RequestManager.getInstance(RuntimeEnvironment.getApplication()).request("/api/user/personalInfo/v1.json", "t",
                new HashMap<String, String>(), padded, new ResultCallback<JSONObject>() {
                    @Override public void onSuccess(JSONObject result, String data) {
                        events.add("success:" + result.optJSONObject("data").optString("uid"));
                    }
                    @Override public void onError(String message) { events.add("error:" + message); }
                    @Override public void onLoginRequired() { events.add("login"); }
                });
        // Waits only for the first callback; a second one would also land in events and break the
        // exact string assertions.
        Wait.until(() -> !events.isEmpty());
    }

    private static int logins() {
        List<String> requests = StubServer.get().requests;
        synchronized (requests) {
            // Counted under the list's lock while the server may still be appending to it.
            return Collections.frequency(requests, "/api/user/login/v1.json");
        }
    }

    @Test
    public void expiredSessionLogsInAgainAndResends() throws Exception {
        String expired = logInAndExpire();
        requestOwnProfile();
        // A single success for uid 1001 means the request was resent after logging in again and
        // not reported as an error first.
        assertEquals("[success:1001]", events.toString());
        assertFalse(UiUtils.getToken().isEmpty());
        // Logging in again gives a new token.
        assertNotEquals(expired, UiUtils.getToken());
    }

    @Test
    public void aRequestReadByItsSuccessFlagIsResentAfterTheLoginAndAnswersOnce() throws Exception {
        logInAndExpire();
        requestOwnProfile(false);
        // Exactly one entry shows the resent request is answered once and not also by its first,
        // expired reply.
        assertEquals("[success:1001]", events.toString());
    }

    @Test
    public void savedPasswordTheServerRefusesEndsInLoginRequired() throws Exception {
        logInAndExpire();
        // Overwriting the saved password makes the automatic log-in fail.
        AppPrefs.LoginPrefs.setPassword("wrong");
        int logins = logins();
        requestOwnProfile();
        assertEquals("[login]", events.toString());
        // Exactly one more log-in request shows the saved password was tried once before the app
        // gave up.
        assertEquals("the saved password was sent", logins + 1, logins());
        assertFalse(UserAccountManager.isLoggedIn());
    }
}
