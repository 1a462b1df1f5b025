/*
 * Drives LoginActivity against the stub server. login fills the phone and password fields, taps
 * the login button and returns the activity, so tests can check toasts and whether it finished.
 * One test covers a blank password and a wrong one; the other checks that the register and
 * forgot-password links start their screens without closing the login screen.
 */
package com.drarelor.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.drarelor.android.R;
import com.drarelor.android.kit.account.UserAccountManager;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.testing.AppTestRunner;
import com.drarelor.android.testing.Tap;
import com.drarelor.android.testing.Wait;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class LoginActivityTest {

    /**
     * Clearing both stored values after each test keeps a login in one test from carrying into the
     * next.
     */
    @After
    public void logOut() {
        UiUtils.setUserId("");
        UiUtils.setNickname("");
    }

    static LoginActivity login(String account, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_login_phonenum)).setText(account);
        ((EditText) activity.findViewById(R.id.et_login_pw)).setText(password);
        Tap.on(activity.findViewById(R.id.btn_login_dologin));
        return activity;
    }

    @Test
    public void anEmptyOrWrongFieldShowsItsMessage() throws Exception {
        // A password of a single space counts as empty, so the empty-input toast shows.
        LoginActivity activity = login("13800000001", " ");
        Wait.forToast("输入内容不能为空!");

        // With a wrong password the error toast shows, the screen stays open, and no token or
        // logged-in state is left behind.
        activity = login("13800000001", "wrong1");
        Wait.forToast("用户名或密码错误");
        assertFalse(activity.isFinishing());
        assertEquals("", UiUtils.getToken());
        assertFalse(UserAccountManager.isLoggedIn());
    }

    @Test
    public void linksOpenRegisterAndReset() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Tap.on(activity.findViewById(R.id.tv_login_regist));
        assertEquals(RegistActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Tap.on(activity.findViewById(R.id.tv_login_forgetpw));
        assertEquals(ResetPasswordActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(!activity.isFinishing());
    }
}
