package com.drarelor.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drarelor.android.R;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.testing.AppTestRunner;
import com.drarelor.android.testing.Wait;
import com.drarelor.stubs.server.StubServer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Settings: log out, send a suggestion, invite friends. */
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

    @Test
    public void inviteFriendsShowsAndCopiesMyInviteCode() throws Exception {
        JsonObject user = new JsonObject();
        user.addProperty("uid", "1088");
        user.addProperty("account", "13900000088");
        user.addProperty("password", "pw1088");
        user.addProperty("inviteCode", "INV1088");
        user.addProperty("inviteCount", 3);
        StubServer.get().store.insert("users", user);
        LoginActivity login = LoginActivityTest.login("13900000088", "pw1088");
        Wait.until(login::isFinishing);

        AppSettingsActivity settings = Robolectric.buildActivity(AppSettingsActivity.class).setup().get();
        settings.findViewById(R.id.rl_settings_share).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        SettingsInviteFriendsActivity invite = Robolectric.buildActivity(SettingsInviteFriendsActivity.class, next).setup().get();
        TextView code = (TextView) invite.findViewById(R.id.tv_invite_code);
        assertEquals("INV1088", code.getText().toString());
        assertEquals("成功邀请到好友数:3", ((TextView) invite.findViewById(R.id.tv_invite_num)).getText().toString());
        code.performLongClick();
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("INV1088", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
