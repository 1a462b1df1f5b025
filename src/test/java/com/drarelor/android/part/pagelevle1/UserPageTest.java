package com.drarelor.android.part.pagelevle1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.drarelor.android.R;
import com.drarelor.android.activity.MainActivity;
import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.kit.account.UserAccountManager;
import com.drarelor.android.kit.domain.UserProfile;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.part.face.FaceAllActivity;
import com.drarelor.android.part.user.UserScoreLevelActivity;
import com.drarelor.android.testing.AppTestRunner;
import com.drarelor.android.testing.Wait;
import com.drarelor.stubs.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** The Me tab of the main screen shows the logged-in user's profile as the server has it, and opens my level and smile score. */
@Config(application = BaseApplication.class)
@RunWith(AppTestRunner.class)
public class UserPageTest {

    @Test
    public void meTabShowsTheProfileFromTheServer() throws Exception {
        UserAccountManager.getInstance().login("13800000001", "secret1", null, false, null);
        Wait.until(() -> UserAccountManager.isLoggedIn());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_mainactivity_test).performClick();

        final String nickName = StubServer.get().store.find("users", "uid", "1001").get("nickName").getAsString();
        final TextView shown = (TextView) main.findViewById(R.id.tv_userpage_nickname);
        Wait.until(() -> nickName.contentEquals(shown.getText()));
        assertTrue(StubServer.get().requests.contains("/api/user/personalInfo/v1.json"));
        assertEquals("2", ((TextView) main.findViewById(R.id.tv_userpage_level_num)).getText().toString());
    }

    // The Me tab's pages are kept across activities (PageFactory), so these open the screens as its rows do.

    @Test
    public void levelScreenShowsMyLevel() throws Exception {
        UserAccountManager.getInstance().login("13800000001", "secret1", null, false, null);
        Wait.until(() -> UserAccountManager.isLoggedIn());
        UserScoreLevelActivity levels = Robolectric.buildActivity(UserScoreLevelActivity.class).setup().get();
        final TextView level = (TextView) levels.findViewById(R.id.tv_level_left);
        Wait.until(() -> "LV 2".contentEquals(level.getText()));
        assertEquals("Lv 3", ((TextView) levels.findViewById(R.id.tv_level_right)).getText().toString());
    }

    @Test
    public void mySmileScoreOpensWithoutAnAvatar() throws Exception {
        UserAccountManager.getInstance().login("13800000001", "secret1", null, false, null);
        Wait.until(() -> UserAccountManager.isLoggedIn());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        UserProfile me = BaseApplication.getUserProfile();
        Navigator.openFaceAll(main, "" + me.uid, me.nickName, me.avatar, "", "", "" + me.showRole);
        final FaceAllActivity face = Robolectric.buildActivity(FaceAllActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        Wait.until(() -> face.findViewById(R.id.tv_month) != null
                && ((TextView) face.findViewById(R.id.tv_month)).getText().length() > 0);
        assertFalse(face.isFinishing());
    }
}
