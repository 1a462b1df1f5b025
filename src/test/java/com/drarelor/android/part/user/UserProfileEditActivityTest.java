package com.drarelor.android.part.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.kit.account.UserAccountManager;
import com.drarelor.android.testing.AppTestRunner;
import com.drarelor.android.testing.Wait;
import com.drarelor.stubs.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** Editing the nickname from the profile screen saves it on the server and shows it. */
@Config(application = BaseApplication.class)
@RunWith(AppTestRunner.class)
public class UserProfileEditActivityTest {

    @Test
    public void editedNicknameIsSavedAndShown() throws Exception {
        UserAccountManager.getInstance().login("13800000001", "secret1", null, false, null);
        Wait.until(() -> UserAccountManager.isLoggedIn());
        final String before = StubServer.get().store.find("users", "uid", "1001").get("nickName").getAsString();
        final String after = before.equals("林小林") ? "小林" : "林小林";

        UserProfileEditActivity edit = Robolectric.buildActivity(UserProfileEditActivity.class).setup().get();
        final TextView shown = (TextView) edit.findViewById(R.id.tv_profile_nickname);
        Wait.until(() -> before.contentEquals(shown.getText()));

        edit.findViewById(R.id.rl_profile_nickname).performClick();
        ShadowActivity.IntentForResult next = shadowOf(edit).getNextStartedActivityForResult();
        final UserProfileEditNicknameActivity nick =
                Robolectric.buildActivity(UserProfileEditNicknameActivity.class, next.intent).setup().get();
        EditText input = (EditText) nick.findViewById(R.id.et_nickname);
        assertEquals(before, input.getText().toString());
        input.setText(after);
        nick.findViewById(R.id.titlebar_write_article).findViewById(R.id.tv_view_titlebar_right).performClick();
        Wait.until(() -> nick.isFinishing());

        assertEquals(after, StubServer.get().store.find("users", "uid", "1001").get("nickName").getAsString());
        shadowOf(edit).receiveResult(next.intent, shadowOf(nick).getResultCode(), shadowOf(nick).getResultIntent());
        assertEquals(after, shown.getText().toString());
    }
}
