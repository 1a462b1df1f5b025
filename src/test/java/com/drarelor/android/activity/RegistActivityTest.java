/*
 * Tests registration against the stub server. withCode opens the register screen, types a phone
 * and requests an SMS code. It then waits until the server has stored that code and fills in a
 * nickname and a valid password. One test registers with the real code and an invite code obtained
 * through ScanActivity; the other checks that a short password and a wrong code are refused.
 */
package com.drarelor.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.drarelor.android.R;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.GetQrcodeView;
import com.drarelor.android.testing.AppTestRunner;
import com.drarelor.android.testing.Tap;
import com.drarelor.android.testing.Wait;
import com.drarelor.stubs.server.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RegistActivityTest {

    @After
    public void logOut() {
        UiUtils.setUserId("");
        UiUtils.setNickname("");
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Types the phone, asks for the SMS code and waits until the server has sent it. */
    private static RegistActivity withCode(final String phone) throws Exception {
        RegistActivity activity = Robolectric.buildActivity(RegistActivity.class).setup().get();
        type(activity, R.id.et_register_phonenum, phone);
        Tap.on(activity.findViewById(R.id.tv_send_verigycode));
        Wait.until(() -> StubServer.get().store.captchaFor(phone) != null);
        type(activity, R.id.et_register_nickname, "新人");
        type(activity, R.id.et_register_pw, "abc123");
        return activity;
    }

    @Test
    public void registerWithTheSmsCodeAndAScannedInviteCode() throws Exception {
        // The login screen is created first, so the test can check at the end that a successful
        // registration also closes it.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get(); // registering is reached from it
        RegistActivity activity = withCode("13900000002");
        type(activity, R.id.et_register_code, StubServer.get().store.captchaFor("13900000002"));

        // the invite code comes from a scanned QR picture, handed back by ScanActivity
        Tap.on(activity.findViewById(R.id.ib_getcode));
        // The scan screen is built from the exact intent the register screen started, and its
        // result is fed back through receiveResult with that same intent, so the request matches.
        Intent forScan = shadowOf(activity).getNextStartedActivity();
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, forScan).setup().get();
        // ScanActivityTest.pick supplies the scanned text; as the assertion below checks, the
        // invite field ends up holding only the code part of it.
        ScanActivityTest.pick(scan, "http://127.0.0.1/invite?tm=drarelor_getcode_INV7");
        shadowOf(activity).receiveResult(forScan, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        assertEquals("INV7", ((GetQrcodeView) activity.findViewById(R.id.getCodeview)).getText());

        Tap.on(activity.findViewById(R.id.btn_regist_doregist));
        Wait.until(activity::isFinishing);
        Wait.forToast("注册成功");
        // The session key must equal the uid the stub server gave the new user, looked up by
        // mobile.
        assertEquals(StubServer.get().store.find("users", "mobile", "13900000002").get("uid").getAsString(), UiUtils.getSessionKey());
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongCodeOrPasswordIsRefused() throws Exception {
        final RegistActivity activity = withCode("13900000003");
        // The password is too short here and the code is also wrong, yet the expected toast is the
        // password one.
        type(activity, R.id.et_register_pw, "abc");
        type(activity, R.id.et_register_code, "0000");
        Tap.on(activity.findViewById(R.id.btn_regist_doregist));
        Wait.forToast("密码格式不符合安全要求!");

        type(activity, R.id.et_register_pw, "abc123");
        // Prefixing x makes the code differ from the one sent, while the password is valid again,
        // so only the code error can show.
        type(activity, R.id.et_register_code, "x" + StubServer.get().store.captchaFor("13900000003"));
        Tap.on(activity.findViewById(R.id.btn_regist_doregist));
        Wait.forToast("验证码错误");
        assertFalse(activity.isFinishing());
    }
}
