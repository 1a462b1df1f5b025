/*
 * Robolectric tests of the settings screens against StubServer. They cover logging out from
 * settings and from the account chooser, validation of the suggestion form, and the invite code
 * and count after a registration that used it. They also cover an update check with a newer
 * version inserted into the stub store, the about and agreement pages, and cache clearing. Most
 * tests log in through LoginActivityTest.login and wait for the login screen to finish. The @After
 * method clears the user id and nickname, and the update test removes its inserted version in a
 * finally block.
 */
package com.drarelor.android.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.drarelor.android.R;
import com.drarelor.android.kit.account.AccountHelper;
import com.drarelor.android.kit.account.AccountManager;
import com.drarelor.android.kit.account.ChatSocketClient;
import com.drarelor.android.kit.account.UserAccountManager;
import com.drarelor.android.kit.account.AppPrefs;
import com.drarelor.android.kit.util.FileUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.GetQrcodeView;
import com.drarelor.android.part.user.UserAgreementActivity;
import com.drarelor.android.testing.AppTestRunner;
import com.drarelor.android.testing.Tap;
import com.drarelor.android.testing.Wait;
import com.drarelor.stubs.server.StubServer;
import com.google.gson.JsonObject;

import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;

import org.java_websocket.WebSocket;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Settings: log out, send a suggestion, invite friends, check for an update, about us (and the agreement), clear the cache. */
@RunWith(AppTestRunner.class)
public class SettingsTest {

    @After
    public void logOut() {
        UiUtils.setUserId("");
        UiUtils.setNickname("");
    }

    @Test
    public void logOutFromSettings() throws Exception {
        // The client from before the login is kept so the wait below can tell the new socket from
        // the old one by identity.
        final ChatSocketClient before = AccountManager.getInstance().getClient();
        LoginActivity login = LoginActivityTest.login("13800000001", "secret1");
        Wait.until(login::isFinishing);
        // the chat socket the log-in opens
        Wait.until(() -> AccountManager.getInstance().getClient() != before
                && AccountManager.getInstance().getClient().getReadyState() == WebSocket.READYSTATE.OPEN);
        final AppSettingsActivity settings = Robolectric.buildActivity(AppSettingsActivity.class).setup().get();
        View logout = settings.findViewById(R.id.ll_settings_logout);
        // While logged in, the logout row is visible and labelled 退出登录.
        assertEquals(View.VISIBLE, logout.getVisibility());
        assertEquals("退出登录", ((TextView) settings.findViewById(R.id.tv_settings_logout)).getText().toString());
        Tap.on(logout);
        Wait.until(() -> settings.findViewById(R.id.ll_settings_logout).getVisibility() == View.GONE);
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // 正在注销
        // After logout the token and login type are empty strings, isLoggedIn is false, and the
        // logout request has reached the stub server.
        assertEquals("", UiUtils.getToken());
        assertEquals("", AppPrefs.LoginPrefs.getLoginType());
        assertFalse(UserAccountManager.isLoggedIn());
        assertTrue(StubServer.get().requests.contains("/api/user/logout/v1.json"));
        // The chat socket opened by the login must end up CLOSED.
        Wait.until(() -> AccountManager.getInstance().getClient().getReadyState() == WebSocket.READYSTATE.CLOSED);
    }

    @Test
    public void theAccountChoosersLogOutLogsOutFromAnotherScreen() throws Exception {
        LoginActivity login = LoginActivityTest.login("13800000001", "secret1");
        Wait.until(login::isFinishing);
        // The about screen only hosts the chooser, which shows that logout works from a screen
        // other than settings.
        SettingsAboutUsActivity about = Robolectric.buildActivity(SettingsAboutUsActivity.class).setup().get();
        AccountHelper.showAccountChooser(about);
        Tap.on(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE)); // 退出登录
        Wait.until(() -> UiUtils.getToken().isEmpty());
    }

    @Test
    public void sendASuggestion() throws Exception {
        final SettingsSendSuggesstionActivity activity = Robolectric.buildActivity(SettingsSendSuggesstionActivity.class).setup().get();
        EditText content = (EditText) activity.findViewById(R.id.et_settings_suggesstions);
        EditText contact = (EditText) activity.findViewById(R.id.et_setting_contact);
        View submit = activity.findViewById(R.id.tv_submit);
        // Each tap checks one rule in turn. Empty content is refused first, then the contact
        // "abc". A phone number finally passes, which finishes the activity, shows the thanks
        // toast and sends the feedback request.
        Tap.on(submit);
        Wait.forToast("内容不能为空哦");
        content.setText("希望多一些测试");
        contact.setText("abc");
        Tap.on(submit);
        Wait.forToast("联系方式有误,请检查");
        contact.setText("13800000001");
        Tap.on(submit);
        Wait.until(activity::isFinishing);
        Wait.forToast("谢谢您的宝贵意见");
        assertTrue(StubServer.get().requests.contains("/api/common/feedback/v1.json"));
    }

    @Test
    public void inviteFriendsShowsMyCodeAndWhoRegisteredWithIt() throws Exception {
        // The inviter account, with invite code INV1088, is written straight into the stub store
        // rather than registered.
        JsonObject user = new JsonObject();
        user.addProperty("uid", "1088");
        user.addProperty("account", "13900000088");
        user.addProperty("password", "pw1088");
        user.addProperty("inviteCode", "INV1088");
        StubServer.get().store.insert("users", user);
        RegistActivity regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
        ((EditText) regist.findViewById(R.id.et_register_phonenum)).setText("13900000087");
        Tap.on(regist.findViewById(R.id.tv_send_verigycode));
        // The code sent to the new number is read back from the stub store once it exists, then
        // typed into the form.
        Wait.until(() -> StubServer.get().store.captchaFor("13900000087") != null);
        ((EditText) regist.findViewById(R.id.et_register_code)).setText(StubServer.get().store.captchaFor("13900000087"));
        ((EditText) regist.findViewById(R.id.et_register_nickname)).setText("受邀者");
        ((EditText) regist.findViewById(R.id.et_register_pw)).setText("abc123");
        ((GetQrcodeView) regist.findViewById(R.id.getCodeview)).etShowcode.setText("INV1088");
        Tap.on(regist.findViewById(R.id.btn_regist_doregist));
        Wait.until(regist::isFinishing);
        // Logs in as the inviter so the invite screen shows that account's code and count.
        LoginActivity login = LoginActivityTest.login("13900000088", "pw1088");
        Wait.until(login::isFinishing);

        AppSettingsActivity settings = Robolectric.buildActivity(AppSettingsActivity.class).setup().get();
        Tap.on(settings.findViewById(R.id.rl_settings_share));
        Intent next = shadowOf(settings).getNextStartedActivity();
        // The screen is built from the intent the share row started, so any extras it set carry
        // over.
        SettingsInviteFriendsActivity invite = Robolectric.buildActivity(SettingsInviteFriendsActivity.class, next).setup().get();
        TextView code = (TextView) invite.findViewById(R.id.tv_invite_code);
        assertEquals("INV1088", code.getText().toString());
        // The count is 1 because exactly one registration above used INV1088.
        assertEquals("成功邀请到好友数:1", ((TextView) invite.findViewById(R.id.tv_invite_num)).getText().toString());
        // A long press on the code puts it on the clipboard as the first clip item.
        code.performLongClick();
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("INV1088", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void checkUpdateSaysUpToDateAndOffersANewerVersion() throws Exception {
        AppSettingsActivity settings = Robolectric.buildActivity(AppSettingsActivity.class).setup().get();
        Tap.on(settings.findViewById(R.id.rl_settings_checkupdate));
        // The stub store has no newer version yet, so the first check reports the app as up to
        // date.
        Wait.forToast("已是最新版");
        // a served file stands for the package, with its MD5 as the server lists it
        byte[] apk = Files.readAllBytes(new File("stubs/server/files/invite.png").toPath());
        // %032x pads the digest with leading zeros to 32 hex digits, which BigInteger drops. For
        // example, a digest starting with byte 0x0a gives "0a…" rather than "a…", matching the
        // 32-character form.
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(apk)));
        // insert returns the stored object, which is kept so the finally block can remove exactly
        // that row.
        JsonObject newer = StubServer.get().store.insert("appVersions", StubServer.obj("platform", 1, "code", 32,
                "version", "2.1.7", "description", "修复问题", "url", "/files/invite.png", "md5", md5));
        try {
            Tap.on(settings.findViewById(R.id.rl_settings_checkupdate));
            // the question comes after the check's loading dialog
            Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && "当前网络不是wifi,确定要下载?".equals(
                    String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
            Tap.on(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE)); // 确定下载
            // A one-element array lets the lambda store the intent it found. The application's
            // started activities are polled until the install intent appears.
            final Intent[] install = new Intent[1];
            Wait.until(() -> (install[0] = shadowOf(settings.getApplication()).getNextStartedActivity()) != null);
            assertEquals("application/vnd.android.package-archive", install[0].getType());
            // The install intent carries the APK MIME type, and the file at its data path holds
            // exactly the bytes that were served.
            assertArrayEquals(apk, Files.readAllBytes(new File(install[0].getData().getPath()).toPath()));
        } finally {
            // Runs even when an assertion fails, so later update checks again find no newer
            // version.
            StubServer.get().store.table("appVersions").remove(newer);
        }
    }

    @Test
    public void aboutUsAndTheAgreementShowTheServersPages() throws Exception {
        SettingsAboutUsActivity about = Robolectric.buildActivity(SettingsAboutUsActivity.class).setup().get();
        final WebView aboutPage = (WebView) about.findViewById(R.id.wv_about_us);
        // The page content arrives from the server, so the test waits until loadDataWithBaseURL
        // has been called before checking the HTML.
        Wait.until(() -> shadowOf(aboutPage).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(aboutPage).getLastLoadDataWithBaseURL().data.contains("关于本应用"));
        UserAgreementActivity agreement = Robolectric.buildActivity(UserAgreementActivity.class).setup().get();
        final WebView agreementPage = (WebView) agreement.findViewById(R.id.user_agreement_wb);
        Wait.until(() -> shadowOf(agreementPage).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(agreementPage).getLastLoadDataWithBaseURL().data.contains("用户协议"));
    }

    @Test
    public void clearCacheEmptiesWhatItCounts() throws Exception {
        // a recording and a cropped photo left behind, 200 KB and 100 KB; a saved picture and a downloaded lesson
        Files.write(new File(FileUtils.getDir("audioCache"), "rec.mp3").toPath(), new byte[200 * 1024]);
        Files.write(new File(FileUtils.getDir("photoCroper"), "crop.jpg").toPath(), new byte[100 * 1024]);
        File picture = new File(FileUtils.getDir("DrarelorDownload"), "card.png");
        File lesson = new File(FileUtils.getDir("audio_Drarelor"), "lesson_id_11.mp3");
        Files.write(picture.toPath(), new byte[10]);
        Files.write(lesson.toPath(), new byte[10]);
        AppSettingsActivity settings = Robolectric.buildActivity(AppSettingsActivity.class).setup().get();
        TextView size = (TextView) settings.findViewById(R.id.tv_cachesize);
        // 200 KB plus 100 KB is 307200 bytes, which is 300.00K. If the two 10-byte files had been
        // counted, the total would be 307220 bytes, shown as 300.02K.
        assertEquals("300.00K", size.getText().toString());
        Tap.on(settings.findViewById(R.id.rl_settings_clear_cache));
        // The label changes to 0B straight after the tap, with no wait.
        assertEquals("0B", size.getText().toString());

        // A fresh settings screen counts again and also finds 0B, while the saved picture and the
        // downloaded lesson are left in place.
        AppSettingsActivity again = Robolectric.buildActivity(AppSettingsActivity.class).setup().get();
        assertEquals("0B", ((TextView) again.findViewById(R.id.tv_cachesize)).getText().toString());
        assertTrue(picture.exists() && lesson.exists());
    }
}
