/*
 * Logs in through the log-in screen and then checks the saved session key, the token and the
 * stored profile against the server's user data. Also logs in again by uid through AccountManager,
 * first with a wrong password, which the server refuses, then with the right one. Login completes
 * asynchronously, so each step waits on a finishing activity, a callback or the logged-in flag.
 */
package com.drarelor.android.kit.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;

import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.R;
import com.drarelor.android.activity.LoginActivity;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.testing.AppTestRunner;
import com.drarelor.android.testing.Tap;
import com.drarelor.android.testing.Wait;
import com.drarelor.newpack.netpack.ResultCallback;
import com.drarelor.stubs.server.StubServer;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;

/** Logging in on the log-in screen, and again by uid with the kept password, against the server stand-in. */
@RunWith(AppTestRunner.class)
@Config(application = BaseApplication.class)
public class LoginTest {

    /**
     * Fills in both fields and taps log in, returning at once; callers wait for the activity to
     * finish.
     */
    private LoginActivity logIn(String phone, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_login_phonenum)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_login_pw)).setText(password);
        Tap.on(activity.findViewById(R.id.btn_login_dologin));
        return activity;
    }

    @Test
    public void knownPhoneAndPasswordKeepSessionAndProfile() throws Exception {
        final LoginActivity activity = logIn("13800000001", "secret1");
        Wait.until(() -> activity.isFinishing());
        // The session key is the user's uid.
        assertEquals("1001", UiUtils.getSessionKey());
        assertFalse(UiUtils.getToken().isEmpty());
        assertTrue(UserAccountManager.isLoggedIn());
        // the server's current name: other tests in this JVM may have changed the seed's
        String name = StubServer.get().store.find("users", "uid", "1001").get("nickName").getAsString();
        assertEquals(name, AppPrefs.UserProfilePrefs.getUserProfile("1001").nickName);
        // the session counts only while a network is up
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Removing the active network makes isLoggedIn false even though the token is kept.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(UserAccountManager.isLoggedIn());
    }

    @Test
    public void reloginByUidNeedsTheKeptPassword() throws Exception {
        final String[] refused = new String[1];
        // The refusal reaches onError; the array carries its message out of the anonymous
        // callback.
        AccountManager.getInstance().loginByUid("1001", "wrong", null, new ResultCallback() {
            @Override
            public void onSuccess(Object result, String response) {
            }

            @Override
            public void onError(String message) {
                refused[0] = message;
            }
        });
        Wait.until(() -> refused[0] != null);
        assertEquals("用户名或密码错误", refused[0]);
        // The refused login leaves no session behind.
        assertFalse(UserAccountManager.isLoggedIn());

        // No callback is passed here; success shows up only through isLoggedIn and the session
        // key.
        AccountManager.getInstance().loginByUid("1001", "secret1", null, null);
        Wait.until(UserAccountManager::isLoggedIn);
        assertEquals("1001", UiUtils.getSessionKey());
    }
}
