/*
 * Robolectric tests of the identity application flow. The first test logs in through
 * UserAccountManager and opens the role chooser. It taps the row whose text is 心理咨询师 and builds
 * the form from the started intent. It then checks the form's title, widths, labels, code button
 * and ID photo field, that the level group only becomes visible after being scrolled to, and that
 * the title line opens a chat. The second test checks IdentityProposerPhotoView on its own, inside
 * a plain Activity.
 */
package com.drarelor.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.kit.account.UserAccountManager;
import com.drarelor.android.kit.view.IdentityProposerPhotoView;
import com.drarelor.android.testing.AppTestRunner;
import com.drarelor.android.testing.Tap;
import com.drarelor.android.testing.Wait;
import com.drarelor.chat2.ChatActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** Me → 申请认证 → a role opens that role's application form, whose customer-service line opens a chat. */
@Config(application = BaseApplication.class)
@RunWith(AppTestRunner.class)
public class UserIdentityProposerActivityTest {

    @Test
    public void aRoleOpensItsApplicationForm() throws Exception {
        UserAccountManager.getInstance().login("13800000001", "secret1", null, false, null);
        Wait.until(() -> UserAccountManager.isLoggedIn());
        UserChooseProposerIdentityActivity roles = Robolectric.buildActivity(UserChooseProposerIdentityActivity.class).setup().get();
        final View grid = roles.findViewById(R.id.gv_chooseIdentity);
        Wait.until(grid::isShown); // once the states of the roles are in
        ArrayList<View> found = new ArrayList<>();
        // Collects every view under the grid whose text matches. If none matches, found.get(0)
        // throws.
        roles.findViewById(R.id.gv_chooseIdentity).findViewsWithText(found, "心理咨询师", View.FIND_VIEWS_WITH_TEXT);
        View row = found.get(0);
        while (!row.isClickable()) row = (View) row.getParent();
        Tap.on(row);

        Intent next = shadowOf(roles).getNextStartedActivity();
        // The form is built from the chooser's intent, so the role it was given carries over.
        UserIdentityProposerActivity form = Robolectric.buildActivity(UserIdentityProposerActivity.class, next).setup().get();
        assertEquals("心理咨询师认证", ((TextView) form.findViewById(R.id.tv_view_titlebar_title)).getText().toString());
        // the fields are as wide as the screen, and the page scrolls down to the last of them
        assertEquals(form.findViewById(R.id.titlebar).getWidth(), form.findViewById(R.id.ipp_profile_name).getWidth());
        // each field is labelled, and the code button reads 获取验证码 before any countdown
        int[] fields = {R.id.ipp_profile_name, R.id.ipp_profile_phone, R.id.ipp_profile_verifycode, R.id.ipp_profile_qqnumber, R.id.ipp_profile_userNum};
        String[] labels = {"姓名", "手机号", "验证码", "QQ号", "身份证号"};
        for (int i = 0; i < fields.length; i++) {
            assertEquals(labels[i], ((TextView) form.findViewById(fields[i]).findViewById(R.id.tv_profile_type)).getText().toString());
        }
        TextView code = (TextView) form.findViewById(R.id.ipp_profile_verifycode).findViewById(R.id.tv_profile_verification);
        assertTrue(code.isShown());
        assertEquals("获取验证码", code.getText().toString());
        // the ID photo field names itself and shows its add picture
        View idPhoto = form.findViewById(R.id.iv_userNum);
        TextView idLabel = (TextView) idPhoto.findViewById(R.id.tv_phototype);
        assertTrue(idLabel.isShown() && idLabel.getWidth() > 0);
        assertEquals("身份证照片", idLabel.getText().toString());
        // The add image is child 0 of child 1 inside iv_choose_photo, so this lookup depends on
        // that layout nesting.
        ImageView add = (ImageView) ((ViewGroup) ((ViewGroup) idPhoto.findViewById(R.id.iv_choose_photo)).getChildAt(1)).getChildAt(0);
        assertTrue(add.isShown() && add.getWidth() > 0);
        View level = form.findViewById(R.id.rg_consultant_level);
        // false means no part of the level group is on screen yet.
        assertFalse(level.getGlobalVisibleRect(new Rect()));
        // With immediate set to true, the parents are asked to scroll the group into view at once,
        // and the looper is idled before checking again.
        level.requestRectangleOnScreen(new Rect(0, 0, level.getWidth(), level.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(level.getGlobalVisibleRect(new Rect()));
        Tap.on(form.findViewById(R.id.tv_title));
        Intent chat = shadowOf(form).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is opened with the customer-service uid 3992.
        assertEquals("3992", chat.getStringExtra("uid"));
    }

    @Test
    public void aPhotoFieldBoundToAPickerTellsItsListenerOfATap() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IdentityProposerPhotoView field = new IdentityProposerPhotoView(host, Robolectric.buildAttributeSet().build());
        host.setContentView(field);
        final boolean[] told = {false};
        // The picker is bound before the listener is set, and the tap must still reach the
        // listener.
        field.bindPhotoPicker(host, IdentityProposerPhotoView.PHOTO_REQUEST_1, 1);
        field.setPhotoChooseListener(() -> told[0] = true);
        Tap.on(field.findViewById(R.id.iv_choose_photo));
        assertTrue(told[0]);
    }
}
