/*
 * Tests password reset against the stub server for a user stored with an old password.
 * resetAndLogIn types an address, requests a code, waits for the stub to record it, then types
 * that code with a new password and submits. It expects the screen to finish with a success toast,
 * then logs in with the new password through LoginActivityTest.login. The two tests use the phone
 * number and the e-mail address as the address.
 */
package com.drarelor.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.EditText;

import com.drarelor.android.R;
import com.drarelor.android.testing.AppTestRunner;
import com.drarelor.android.testing.Tap;
import com.drarelor.android.testing.Wait;
import com.drarelor.stubs.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class ResetPasswordActivityTest {

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** A stored user resets the password with the code sent to the address typed (phone or e-mail), then logs in with it. */
    private static void resetAndLogIn(ResetPasswordActivity activity, String mobile, String address) throws Exception {
        type(activity, R.id.et_resetpw_phonenum, address);
        Tap.on(activity.findViewById(R.id.tv_send_verigycode));
        Wait.until(() -> StubServer.get().store.captchaFor(address) != null);
        type(activity, R.id.et_resetpw_code, StubServer.get().store.captchaFor(address));
        type(activity, R.id.et_resetpw_pw, "new123");
        // The screen must still be open before submitting, so the finish waited for below comes
        // from the reset itself.
        assertFalse(activity.isFinishing());
        Tap.on(activity.findViewById(R.id.btn_resetpw_doresetpw));
        Wait.until(activity::isFinishing);
        Wait.forToast("修改成功");

        LoginActivity login = LoginActivityTest.login(mobile, "new123");
        // The login screen finishing shows that the new password was accepted.
        Wait.until(login::isFinishing);
    }

    private static ResetPasswordActivity userForgot(String uid, String mobile, String email) {
        StubServer.get().store.insert("users", StubServer.obj("uid", uid, "account", mobile, "mobile", mobile,
                "email", email, "password", "old123"));
        return Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
    }

    @Test
    public void resetThePasswordWithTheSmsCode() throws Exception {
        final ResetPasswordActivity activity = userForgot("1077", "13900000077", "");
        // A malformed address must be refused with a format toast, after which the same screen
        // goes on to the real reset.
        type(activity, R.id.et_resetpw_phonenum, "not-a-phone");
        Tap.on(activity.findViewById(R.id.tv_send_verigycode));
        Wait.forToast("您输入的手机号/邮箱格式不正确");
        resetAndLogIn(activity, "13900000077", "13900000077");
    }

    @Test
    public void resetThePasswordWithTheMailedCode() throws Exception {
        resetAndLogIn(userForgot("1078", "13900000078", "reset78@example.com"), "13900000078", "reset78@example.com");
    }
}
