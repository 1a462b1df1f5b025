/*
 * Checks the Me tab of MainActivity and the screens it leads to, using the StubServer's seeded
 * users 1001 and 1002 or a user a test inserts. Tests log in either through the LoginActivity form
 * (logIn, which waits for that screen to finish) or by calling UserAccountManager.login directly.
 * nickName reads the expected nickname from the server's users table, so the checks follow the
 * seed data. The After method clears the stored user id and nickname and tears down any main
 * screen kept in started, so each test begins logged out.
 */
package com.drarelor.android.part.pagelevle1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drarelor.android.R;
import com.drarelor.android.activity.AppSettingsActivity;
import com.drarelor.android.activity.LoginActivity;
import com.drarelor.android.activity.MainActivity;
import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.kit.account.AccountHelper;
import com.drarelor.android.kit.account.AppPrefs;
import com.drarelor.android.kit.account.UserAccountManager;
import com.drarelor.android.kit.domain.UserProfile;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.part.face.FaceAllActivity;
import com.drarelor.android.part.user.UserScoreLevelActivity;
import com.drarelor.android.kit.domain.AccountInfo;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.testing.AppTestRunner;
import com.drarelor.android.testing.Tap;
import com.drarelor.android.testing.Wait;
import com.drarelor.stubs.server.StubServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** The Me tab of the main screen: logged out it leads to log-in; logged in it shows the profile of whoever
 *  logged in last, as the server has it, and opens my level (its row) and smile score. */
@Config(application = BaseApplication.class)
@RunWith(AppTestRunner.class)
public class UserPageTest {

    /** A main screen started here; its pages and bus subscriptions would outlive the test otherwise. */
    private ActivityController<MainActivity> started;

    @After
    public void logOut() {
        // Clearing both the id and the nickname is what leaves the next test logged out.
        UiUtils.setUserId("");
        UiUtils.setNickname("");
        // Only a main screen kept in started is torn down here.
        if (started != null) started.pause().stop().destroy();
    }

    @Test
    public void levelRowOpensMyLevel() throws Exception {
        started = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = started.get();
        // Switches to the tab that holds the user page views read below.
        Tap.on(main.findViewById(R.id.rb_mainactivity_test));
        logIn("13800000001", "secret1");
        final TextView count = (TextView) main.findViewById(R.id.tv_userpage_level_num);
        // Seed user 1001 shows level 2; contentEquals compares against the CharSequence as it is.
        Wait.until(() -> "2".contentEquals(count.getText()));
        Tap.on(main.findViewById(R.id.ll_userpage_level)); // the row that holds 等级 and its number
        UserScoreLevelActivity levels = Robolectric.buildActivity(UserScoreLevelActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        final TextView level = (TextView) levels.findViewById(R.id.tv_level_left);
        // The two labels use different casing, "LV 2" on the left and "Lv 3" for the next level on
        // the right.
        Wait.until(() -> "LV 2".contentEquals(level.getText()));
        assertEquals("Lv 3", ((TextView) levels.findViewById(R.id.tv_level_right)).getText().toString());
    }

    @Test
    public void myLevelOpensAtTheTopLevel() throws Exception {
        // This user's score of 52000 is above the top level's 50000, so the screen must stay on LV
        // 15 rather than look for a next level.
        StubServer.get().store.insert("users", StubServer.obj("uid", "1651", "account", "13900001651",
                "mobile", "13900001651", "password", "pw1651", "nickName", "阿峰", "showRole", 0, "level", 15, "score", 52000));
        UserAccountManager.getInstance().login("13900001651", "pw1651", null, false, null);
        Wait.until(() -> UserAccountManager.isLoggedIn());
        UserScoreLevelActivity levels = Robolectric.buildActivity(UserScoreLevelActivity.class).setup().get();
        final TextView level = (TextView) levels.findViewById(R.id.tv_level_left);
        Wait.until(() -> "LV 15".contentEquals(level.getText()));
        assertEquals(50000, ((ProgressBar) levels.findViewById(R.id.pb_progress)).getMax()); // Lv 15's score
    }

    @Test
    public void mySmileScoreOpensWithoutAnAvatar() throws Exception {
        UserAccountManager.getInstance().login("13800000001", "secret1", null, false, null);
        Wait.until(() -> UserAccountManager.isLoggedIn());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        UserProfile me = BaseApplication.getUserProfile();
        // The avatar passed is whatever the profile holds, and the two empty strings are passed as
        // they stand.
        Navigator.openFaceAll(main, "" + me.uid, me.nickName, me.avatar, "", "", "" + me.showRole);
        final FaceAllActivity face = Robolectric.buildActivity(FaceAllActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        Wait.until(() -> face.findViewById(R.id.tv_month) != null
                && ((TextView) face.findViewById(R.id.tv_month)).getText().length() > 0);
        // The month text loaded and the screen did not close itself.
        assertFalse(face.isFinishing());
    }

    private static void logIn(String account, String password) throws Exception {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_phonenum)).setText(account);
        ((EditText) login.findViewById(R.id.et_login_pw)).setText(password);
        Tap.on(login.findViewById(R.id.btn_login_dologin));
        // LoginActivity finishes only once the log-in goes through, so this wait doubles as the
        // check that it succeeded.
        Wait.until(login::isFinishing);
    }

    private static String nickName(String uid) {
        return StubServer.get().store.find("users", "uid", uid).get("nickName").getAsString();
    }

    @Test
    public void loggedOutMeTabLeadsToLogIn() throws Exception {
        started = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = started.get();
        Tap.on(main.findViewById(R.id.rb_mainactivity_test));
        ArrayList<View> words = new ArrayList<>();
        // The match is on view text; words.get(0) fails the test if no view holds the text.
        main.findViewById(R.id.fl_main_blank).findViewsWithText(words, "点击登录", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(words.get(0).isShown());
        assertFalse(main.findViewById(R.id.tv_userpage_update).isShown());  // no check has found a new version
        View tapped = words.get(0);
        while (!tapped.isClickable()) tapped = (View) tapped.getParent();
        Tap.on(tapped);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void meTabShowsWhoeverLoggedInLast() throws Exception {
        started = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = started.get();
        Tap.on(main.findViewById(R.id.rb_mainactivity_test));
        // The notice goes in before log-in, unread and addressed to 1001, so the first profile
        // load counts it.
        StubServer.get().store.insert("notices", StubServer.obj("toUid", "1001", "type", 0, "subtype", 0, "uid", "0",
                "content", "资料审核已通过", "hasRead", 0, "create_time", "2017-03-03 09:00"));
        logIn("13800000001", "secret1");
        final TextView shown = (TextView) main.findViewById(R.id.tv_userpage_nickname);
        Wait.until(() -> nickName("1001").contentEquals(shown.getText()));
        assertEquals("2", ((TextView) main.findViewById(R.id.tv_userpage_level_num)).getText().toString());
        // an unread message: the 消息 row shows its mark
        final View mark = main.findViewById(R.id.tv_userpage_newmsg);
        // isShown can hold before layout; a positive width shows the mark was really laid out.
        Wait.until(() -> mark.isShown() && mark.getWidth() > 0);

        AppSettingsActivity settings = Robolectric.buildActivity(AppSettingsActivity.class).setup().get();
        Tap.on(settings.findViewById(R.id.ll_settings_logout));
        // An empty token shows the session is gone before the second account logs in.
        Wait.until(() -> UiUtils.getToken().isEmpty());
        logIn("13800000002", "secret2");
        Wait.until(() -> nickName("1002").contentEquals(shown.getText()));
        // Seed user 1002 is at level 4, so the number changed along with the name.
        assertEquals("4", ((TextView) main.findViewById(R.id.tv_userpage_level_num)).getText().toString());
        // both are offered by the account chooser
        List<String> saved = new ArrayList<>();
        // The chooser's accounts are the usernames kept in AppPrefs, one per account that has
        // logged in.
        for (AccountInfo account : AppPrefs.AccountPrefs.getAccounts()) saved.add(account.username);
        assertTrue(saved.containsAll(Arrays.asList("13800000001", "13800000002")));

        // switching back in the chooser (the staff build's log-out row in Settings) shows the first again
        AccountHelper.showAccountChooser(Robolectric.buildActivity(AppSettingsActivity.class).setup().get());
        // The item index is taken from getAccounts' order, on the basis that the chooser lists
        // accounts in that order.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(saved.indexOf("13800000001"));
        Wait.until(() -> nickName("1001").contentEquals(shown.getText()));
    }
}
