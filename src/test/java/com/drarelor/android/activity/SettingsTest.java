package com.drarelor.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drarelor.android.R;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.testing.AppTestRunner;
import com.drarelor.android.testing.Wait;
import com.drarelor.stubs.server.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Settings: log out, and send a suggestion. */
@RunWith(AppTestRunner.class)
public class SettingsTest {

    @After
    public void logOut() {
        UiUtils.setUserId("");
        UiUtils.setNickname("");
    }

    @Test
    public void logOutFromSettings() throws Exception {
        LoginActivity login = LoginActivityTest.login("13800000001", "secret1");
        Wait.until(login::isFinishing);
        final AppSettingsActivity settings = Robolectric.buildActivity(AppSettingsActivity.class).setup().get();
        View logout = settings.findViewById(R.id.ll_settings_logout);
        assertEquals(View.VISIBLE, logout.getVisibility());
        assertEquals("退出登录", ((TextView) settings.findViewById(R.id.tv_settings_logout)).getText().toString());
        logout.performClick();
        Wait.until(() -> settings.findViewById(R.id.ll_settings_logout).getVisibility() == View.GONE);
        assertEquals("", UiUtils.getToken());
        assertTrue(StubServer.get().requests.contains("/api/user/logout/v1.json"));
    }

    @Test
    public void sendASuggestion() throws Exception {
        final SettingsSendSuggesstionActivity activity = Robolectric.buildActivity(SettingsSendSuggesstionActivity.class).setup().get();
        EditText content = (EditText) activity.findViewById(R.id.et_settings_suggesstions);
        EditText contact = (EditText) activity.findViewById(R.id.et_setting_contact);
        View submit = activity.findViewById(R.id.tv_submit);
        submit.performClick();
        Wait.forToast("内容不能为空哦");
        content.setText("希望多一些测试");
        contact.setText("abc");
        submit.performClick();
        Wait.forToast("联系方式有误,请检查");
        contact.setText("13800000001");
        submit.performClick();
        Wait.until(activity::isFinishing);
        Wait.forToast("谢谢您的宝贵意见");
        assertTrue(StubServer.get().requests.contains("/api/common/feedback/v1.json"));
    }
}
