package com.drarelor.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.EditText;

import com.drarelor.android.R;
import com.drarelor.android.testing.AppTestRunner;
import com.drarelor.android.testing.Wait;
import com.drarelor.stubs.server.StubServer;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class ResetPasswordActivityTest {

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void resetThePasswordWithTheSmsCode() throws Exception {
        final JsonObject user = new JsonObject();
        user.addProperty("uid", "1077");
        user.addProperty("account", "13900000077");
        user.addProperty("mobile", "13900000077");
        user.addProperty("password", "old123");
        StubServer.get().store.insert("users", user);

        final ResetPasswordActivity activity = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        type(activity, R.id.et_resetpw_phonenum, "not-a-phone");
        activity.findViewById(R.id.tv_send_verigycode).performClick();
        Wait.forToast("您输入的手机号/邮箱格式不正确");

        type(activity, R.id.et_resetpw_phonenum, "13900000077");
        activity.findViewById(R.id.tv_send_verigycode).performClick();
        Wait.until(() -> StubServer.get().store.captchaFor("13900000077") != null);
        type(activity, R.id.et_resetpw_code, StubServer.get().store.captchaFor("13900000077"));
        type(activity, R.id.et_resetpw_pw, "new123");
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.btn_resetpw_doresetpw).performClick();
        Wait.until(activity::isFinishing);
        Wait.forToast("修改成功");

        LoginActivity login = LoginActivityTest.login("13900000077", "new123");
        Wait.until(login::isFinishing);
    }

    @Test
    public void resetThePasswordWithTheMailedCode() throws Exception {
        final JsonObject user = new JsonObject();
        user.addProperty("uid", "1078");
        user.addProperty("account", "13900000078");
        user.addProperty("mobile", "13900000078");
        user.addProperty("email", "reset78@example.com");
        user.addProperty("password", "old123");
        StubServer.get().store.insert("users", user);

        final ResetPasswordActivity activity = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        type(activity, R.id.et_resetpw_phonenum, "reset78@example.com");
        activity.findViewById(R.id.tv_send_verigycode).performClick();
        Wait.until(() -> StubServer.get().store.captchaFor("reset78@example.com") != null);
        type(activity, R.id.et_resetpw_code, StubServer.get().store.captchaFor("reset78@example.com"));
        type(activity, R.id.et_resetpw_pw, "new456");
        activity.findViewById(R.id.btn_resetpw_doresetpw).performClick();
        Wait.until(activity::isFinishing);

        LoginActivity login = LoginActivityTest.login("13900000078", "new456");
        Wait.until(login::isFinishing);
    }
}
