/*
 * End-to-end Robolectric test against the stub server. It stores a user and logs in, picks the
 * fifth identity on the chooser, and fills every field of the application form, including two
 * photo fields whose crop results are faked. It then requests an SMS code and checks that a wrong
 * code is refused with a toast before the code the server stored is accepted and the form
 * finishes. The result screen must show the review message and the typed name, and a fresh chooser
 * must mark the fifth kind as under review while the first kind stays blank.
 */
package com.drarelor.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.GridView;
import android.widget.TextView;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.kit.account.UserAccountManager;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.AutoCountingEditText;
import com.drarelor.android.testing.AppTestRunner;
import com.drarelor.android.testing.Tap;
import com.drarelor.android.testing.Wait;
import com.drarelor.stubs.server.StubServer;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Certification: a student's application, filled in and sent from its form, is under review on the result and the chooser screens. */
@Config(application = BaseApplication.class)
@RunWith(AppTestRunner.class)
public class CertificationJobsTest {

    /**
     * Each form row is an included layout, so the row is found first and then the et_profile text
     * view inside it gets the text.
     */
    static void type(Activity form, int field, String text) {
        ((TextView) form.findViewById(field).findViewById(R.id.et_profile)).setText(text);
    }

    /** A picture taken for the photo field, as the crop screen hands it back. */
    static void photo(Activity form, int field, String name) throws Exception {
        // A real small JPEG is written to the app's cache so that a readable file stands behind
        // the Uri the form receives.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The row's photo button is tapped before the result arrives, and the result carries the
        // file's Uri under UCrop.EXTRA_OUTPUT_URI, the way the crop screen returns it.
        Tap.on(form.findViewById(field).findViewById(R.id.iv_choose_photo));
        shadowOf(form).callOnActivityResult(UCrop.REQUEST_CROP, Activity.RESULT_OK,
                new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(picture)));
    }

    @Test
    public void studentApplicationIsUnderReview() throws Exception {
        // The user must exist on the stub server before login, because login checks the account
        // and password against the stored users.
        StubServer.get().store.insert("users", StubServer.obj("uid", "1613", "account", "13900001613", "password", "pw1613",
                "nickName", "小何", "showRole", 0, "level", 1));
        UserAccountManager.getInstance().login("13900001613", "pw1613", null, false, null);
        // Login completes asynchronously, so the test waits until the session key matches the
        // stored uid.
        Wait.until(() -> UserAccountManager.isLoggedIn() && "1613".equals(UiUtils.getSessionKey()));
        UserChooseProposerIdentityActivity roles = Robolectric.buildActivity(UserChooseProposerIdentityActivity.class).setup().get();
        GridView kinds = (GridView) roles.findViewById(R.id.gv_chooseIdentity);
        // Position 4 of the identity grid is the kind this test applies for; the same position is
        // checked for its review state at the end.
        kinds.getAdapter().getView(4, null, kinds).performClick(); // 心理学在读
        // The form is built from the intent the chooser started, so it receives whatever extras
        // the click put there.
        UserIdentityProposerActivity form = Robolectric.buildActivity(UserIdentityProposerActivity.class,
                shadowOf(roles).getNextStartedActivity()).setup().get();

        type(form, R.id.ipp_profile_name, "何小雨");
        type(form, R.id.ipp_profile_phone, "13900001613");
        type(form, R.id.ipp_profile_qqnumber, "20161613");
        type(form, R.id.ipp_profile_userNum, "110101199003071234");
        type(form, R.id.ipp_profile_discipline, "北京师范大学");
        type(form, R.id.ipp_doctor_jobtitle, "心理学院");
        photo(form, R.id.iv_userNum, "id1613.jpg");
        photo(form, R.id.ipp_teacher_certificate, "card1613.jpg");
        GridView degrees = (GridView) form.findViewById(R.id.proposer_gv_specialty).findViewById(R.id.gv_specialty);
        // Picks the first specialty entry.
        degrees.getAdapter().getView(0, null, degrees).performClick();
        ((AutoCountingEditText) form.findViewById(R.id.ipe_individual_resume).findViewById(R.id.et_autoCounting))
                .getEditText().setText("心理学本科在读");
        // The agreement box must be ticked and an SMS code requested before submitting.
        Tap.on(form.findViewById(R.id.ll_check_agreement));
        Tap.on(form.findViewById(R.id.ipp_profile_verifycode).findViewById(R.id.tv_profile_verification));
        // Waits for the stub server to hold a code for this phone, so the real code can be typed
        // later.
        Wait.until(() -> StubServer.get().store.captchaFor("13900001613") != null);

        type(form, R.id.ipp_profile_verifycode, "000000");
        Tap.on(form.findViewById(R.id.tv_view_titlebar_right));
        // With the wrong code, the form must stay open and show the code error toast.
        Wait.forToast("验证码错误");
        // The code the server actually sent is read back from the stub store.
        type(form, R.id.ipp_profile_verifycode, StubServer.get().store.captchaFor("13900001613"));
        Tap.on(form.findViewById(R.id.tv_view_titlebar_right));
        // A successful submission finishes the form and starts the result screen, which is built
        // below from that started intent.
        Wait.until(form::isFinishing);

        UserIdentityProposerResultActivity result = Robolectric.buildActivity(UserIdentityProposerResultActivity.class,
                shadowOf(form).getNextStartedActivity()).setup().get();
        final TextView tip = (TextView) result.findViewById(R.id.tv_proposer_result);
        // The review text can arrive after a server call, so the test waits for it rather than
        // reading it once.
        Wait.until(() -> tip.getText().toString().contains("正在审核中"));
        assertEquals("何小雨", ((TextView) result.findViewById(R.id.ipr_name).findViewById(R.id.tv_name)).getText().toString());

        UserChooseProposerIdentityActivity chooser = Robolectric.buildActivity(UserChooseProposerIdentityActivity.class).setup().get();
        final GridView grid = (GridView) chooser.findViewById(R.id.gv_chooseIdentity);
        // A new chooser loads the states again: position 4 must read under review, and the next
        // assertion checks that position 0, never applied for, shows no state.
        Wait.until(() -> ((TextView) grid.getAdapter().getView(4, null, grid).findViewById(R.id.tv_propser_state)).getText().toString().equals("审核中"));
        assertTrue(((TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.tv_propser_state)).getText().length() == 0);
    }
}
