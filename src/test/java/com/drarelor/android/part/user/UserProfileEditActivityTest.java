/*
 * Tests the profile editor against the stub server, with BaseApplication as the application. A
 * typical test logs in through UserAccountManager, waits for UserProfileEditActivity to show the
 * stored profile, taps a profile row and builds the sub-editor from the for-result intent that row
 * started, then saves with the sub-editor's title-bar view and waits for it to finish. Each test
 * then checks the stub store and either hands the sub-editor's result back to the profile screen
 * or opens a fresh profile screen to see what it loads. The last test opens the screen with no
 * active network, restores the network and taps the loading page's retry view.
 */
package com.drarelor.android.part.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.kit.account.UserAccountManager;
import com.drarelor.android.part.ArticlesUi;
import com.drarelor.android.testing.AppTestRunner;
import com.drarelor.android.testing.Tap;
import com.drarelor.android.testing.Wait;
import com.drarelor.stubs.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/** Editing the profile (nickname, sex, signature; phone with its SMS code, tags, region) saves it on the server and shows it. */
@Config(application = BaseApplication.class)
@RunWith(AppTestRunner.class)
public class UserProfileEditActivityTest {

    @Test
    public void editedNicknameIsSavedAndShown() throws Exception {
        // Logs in as the stored user 1001, whose nickname row is edited.
        UserAccountManager.getInstance().login("13800000001", "secret1", null, false, null);
        Wait.until(() -> UserAccountManager.isLoggedIn());
        // Reads the nickname currently stored for user 1001.
        final String before = StubServer.get().store.find("users", "uid", "1001").get("nickName").getAsString();
        // Picks whichever of two names differs from it, so the save is always a real change
        // whatever an earlier run left stored.
        final String after = before.equals("林小林") ? "小林" : "林小林";

        UserProfileEditActivity edit = Robolectric.buildActivity(UserProfileEditActivity.class).setup().get();
        final TextView shown = (TextView) edit.findViewById(R.id.tv_profile_nickname);
        // Waits until the profile row shows the stored nickname.
        Wait.until(() -> before.contentEquals(shown.getText()));

        Tap.on(edit.findViewById(R.id.rl_profile_nickname));
        ShadowActivity.IntentForResult next = shadowOf(edit).getNextStartedActivityForResult();
        final UserProfileEditNicknameActivity nick =
                Robolectric.buildActivity(UserProfileEditNicknameActivity.class, next.intent).setup().get();
        EditText input = (EditText) nick.findViewById(R.id.et_nickname);
        // The nickname editor opens prefilled with the current name.
        assertEquals(before, input.getText().toString());
        input.setText(after);
        // The save view sits in the editor's own title bar, found through its container.
        Tap.on(nick.findViewById(R.id.titlebar_write_article).findViewById(R.id.tv_view_titlebar_right));
        // The editor finishing is the sign that the save has completed.
        Wait.until(() -> nick.isFinishing());

        // The store already holds the new name before any result is handed back.
        assertEquals(after, StubServer.get().store.find("users", "uid", "1001").get("nickName").getAsString());
        // Hands the editor's result back to the profile screen, which updates the nickname row
        // from it.
        shadowOf(edit).receiveResult(next.intent, shadowOf(nick).getResultCode(), shadowOf(nick).getResultIntent());
        assertEquals(after, shown.getText().toString());
    }

    @Test
    public void phoneTagsAndRegionShowAfterReopening() throws Exception {
        // A separate user is seeded so its mobile can be changed without touching the 13800000001
        // account the other tests log in with.
        StubServer.get().store.insert("users", StubServer.obj("uid", "1601", "account", "13900001601",
                "mobile", "13900001601", "password", "pw1601", "nickName", "阿青", "showRole", 0, "level", 1));
        UserAccountManager.getInstance().login("13900001601", "pw1601", null, false, null);
        Wait.until(() -> UserAccountManager.isLoggedIn());
        UserProfileEditActivity edit = Robolectric.buildActivity(UserProfileEditActivity.class).setup().get();
        Wait.until(() -> "13900001601".contentEquals(((TextView) edit.findViewById(R.id.tv_profile_phonenum)).getText()));

        Tap.on(edit.findViewById(R.id.rl_profile_phonenum));
        final UserProfileEditPhoneNumActivity phone = Robolectric.buildActivity(UserProfileEditPhoneNumActivity.class,
                shadowOf(edit).getNextStartedActivityForResult().intent).setup().get();
        ((EditText) phone.findViewById(R.id.et_resetpw_phonenum)).setText("13900001699");
        Tap.on(phone.findViewById(R.id.tv_send_verigycode));
        // Waits until the stub store has issued a code for the new number.
        Wait.until(() -> StubServer.get().store.captchaFor("13900001699") != null);
        ((EditText) phone.findViewById(R.id.et_resetpw_code)).setText("x" + StubServer.get().store.captchaFor("13900001699"));
        final View save = phone.findViewById(R.id.tv_view_titlebar_right);
        Tap.on(save);
        // The save view stops being clickable while its request is pending.
        assertFalse(save.isClickable());
        // It becomes clickable again once the refusal comes back.
        Wait.until(save::isClickable);
        // The wrong code left the stored mobile unchanged.
        assertEquals("13900001601", StubServer.get().store.find("users", "uid", "1601").get("mobile").getAsString());
        ((EditText) phone.findViewById(R.id.et_resetpw_code)).setText(StubServer.get().store.captchaFor("13900001699"));
        Tap.on(save);
        Wait.until(phone::isFinishing);

        Tap.on(edit.findViewById(R.id.rl_profile_tag));
        final UserProfileEditUserTagActivity tags = Robolectric.buildActivity(UserProfileEditUserTagActivity.class,
                shadowOf(edit).getNextStartedActivityForResult().intent).setup().get();
        GridView grid = (GridView) tags.findViewById(R.id.gv_hobby_list);
        // Taps the tag views of grid items 0 and 6; each view is built fresh with the grid as
        // parent.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.tv_hobbies).performClick();
        grid.getAdapter().getView(6, null, grid).findViewById(R.id.tv_hobbies).performClick();
        // Saves the chosen tags and waits for the tag editor to finish.
        Tap.on(tags.findViewById(R.id.tv_view_titlebar_right));
        Wait.until(tags::isFinishing);

        Tap.on(edit.findViewById(R.id.rl_location));
        // Confirms the region picker with its default selection.
        Tap.on(ArticlesUi.find(R.id.tv_location_confirm));
        // The stored user gains a dId field once the region is saved.
        Wait.until(() -> StubServer.get().store.find("users", "uid", "1601").has("dId"));

        // A fresh profile screen has to load every value from the server, so the checks below show
        // what was stored.
        UserProfileEditActivity again = Robolectric.buildActivity(UserProfileEditActivity.class).setup().get();
        final TextView location = (TextView) again.findViewById(R.id.tv_location);
        // Only the beginning of the region text is compared.
        Wait.until(() -> location.getText().toString().startsWith("北京市,北京市,东城"));
        // The changed mobile is shown after reopening.
        assertEquals("13900001699", ((TextView) again.findViewById(R.id.tv_profile_phonenum)).getText().toString());
        // The two tapped tags are shown in grid order, each followed by a comma, trailing one
        // included.
        assertEquals("情绪管理,睡眠,", ((TextView) again.findViewById(R.id.tv_profile_tag)).getText().toString());
    }

    @Test
    public void chosenSexIsShownAgainOnReopening() throws Exception {
        UserAccountManager.getInstance().login("13800000001", "secret1", null, false, null);
        Wait.until(() -> UserAccountManager.isLoggedIn());
        UserProfileEditActivity edit = Robolectric.buildActivity(UserProfileEditActivity.class).setup().get();
        final TextView name = (TextView) edit.findViewById(R.id.tv_profile_nickname);
        // Waits for a non-empty nickname, showing the profile has loaded before the sex row is
        // tapped.
        Wait.until(() -> name.getText().length() > 0);
        Tap.on(edit.findViewById(R.id.rl_profile_gender));
        ShadowActivity.IntentForResult next = shadowOf(edit).getNextStartedActivityForResult();
        final UserProfileEditSexActivity sex = Robolectric.buildActivity(UserProfileEditSexActivity.class, next.intent).setup().get();
        // from the other choice, so the save is never "not changed"
        final int choice = "女".equals(next.intent.getStringExtra("sex")) ? R.id.sex_male : R.id.sex_female;
        // The label expected on reopening matches the choice.
        final String shown = choice == R.id.sex_male ? "男" : "女";
        ((RadioButton) sex.findViewById(choice)).setChecked(true);
        Tap.on(sex.findViewById(R.id.titlebar_write_article).findViewById(R.id.tv_view_titlebar_right));
        Wait.until(() -> sex.isFinishing());

        UserProfileEditActivity again = Robolectric.buildActivity(UserProfileEditActivity.class).setup().get();
        final TextView gender = (TextView) again.findViewById(R.id.tv_profile_gender);
        // A freshly opened profile screen shows the saved sex.
        Wait.until(() -> shown.contentEquals(gender.getText()));
    }

    @Test
    public void signatureCountsToItsLimitAndIsSaved() throws Exception {
        // The seeded user starts with an empty signature.
        StubServer.get().store.insert("users", StubServer.obj("uid", "1631", "account", "13900001631",
                "mobile", "13900001631", "password", "pw1631", "nickName", "阿禾", "signature", "", "showRole", 0, "level", 1));
        UserAccountManager.getInstance().login("13900001631", "pw1631", null, false, null);
        Wait.until(() -> UserAccountManager.isLoggedIn());
        UserProfileEditActivity edit = Robolectric.buildActivity(UserProfileEditActivity.class).setup().get();
        Wait.until(() -> "阿禾".contentEquals(((TextView) edit.findViewById(R.id.tv_profile_nickname)).getText()));

        Tap.on(edit.findViewById(R.id.rl_profile_signature));
        ShadowActivity.IntentForResult next = shadowOf(edit).getNextStartedActivityForResult();
        final UserProfileEditSignatureActivity signature =
                Robolectric.buildActivity(UserProfileEditSignatureActivity.class, next.intent).setup().get();
        ((EditText) signature.findViewById(R.id.et_content)).setText("每天进步一点");
        // Six characters typed give a count of 6 against the limit.
        assertEquals("6/23", ((TextView) signature.findViewById(R.id.tv_textcount)).getText().toString()); // up to the 23 it accepts
        Tap.on(signature.findViewById(R.id.tv_view_titlebar_right));
        Wait.until(signature::isFinishing);

        // The store holds the new signature once the editor has finished.
        assertEquals("每天进步一点", StubServer.get().store.find("users", "uid", "1631").get("signature").getAsString());
        // Handing back the editor's result updates the signature row.
        shadowOf(edit).receiveResult(next.intent, shadowOf(signature).getResultCode(), shadowOf(signature).getResultIntent());
        assertEquals("每天进步一点", ((TextView) edit.findViewById(R.id.tv_profile_signature)).getText().toString());

        // A second signature editor is built from the same request intent and is passed to the
        // account manager below.
        final UserProfileEditSignatureActivity again =
                Robolectric.buildActivity(UserProfileEditSignatureActivity.class, next.intent).setup().get();
        UserAccountManager.getInstance().updateSignature(null, null, again, "慢慢来"); // the account manager's field update
        // The update finishes that editor once it is done.
        Wait.until(again::isFinishing);
        // The store holds the signature set through the account manager.
        assertEquals("慢慢来", StubServer.get().store.find("users", "uid", "1631").get("signature").getAsString());
    }

    @Test
    public void profileOpenedOfflineLoadsOnRetryOnceOnline() throws Exception {
        UserAccountManager.getInstance().login("13800000001", "secret1", null, false, null);
        Wait.until(() -> UserAccountManager.isLoggedIn());
        // Keeps the current network info so it can be put back after the offline start.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network the screen is built offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        UserProfileEditActivity edit = Robolectric.buildActivity(UserProfileEditActivity.class).setup().get();
        // The network is restored only after the screen has opened offline.
        shadowOf(cm).setActiveNetworkInfo(online);
        // The retry view is a private field of the screen's private loadingPageManager, so it is
        // reached by reflection and tapped.
        Tap.on(ReflectionHelpers.getField(ReflectionHelpers.getField(edit, "loadingPageManager"), "retryView"));
        final TextView name = (TextView) edit.findViewById(R.id.tv_profile_nickname);
        // The nickname row being shown and filled shows that the retry loaded the profile.
        Wait.until(() -> name.isShown() && name.getText().length() > 0);
    }
}
