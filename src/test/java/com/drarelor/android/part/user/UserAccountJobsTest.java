/*
 * Runs three account tasks for a freshly created user. newUser inserts the user row into the stub
 * server's store and logs in through UserAccountManager, and each test then drives one screen and
 * checks the stored row. Identity goes through a grid, a submit button and a confirm dialog;
 * binding calls AccontBindButtonView.bindAccount and reopens the bind screen; the portrait test
 * writes a real JPEG and hands it to the screen's crop handler as a UCrop result.
 */
package com.drarelor.android.part.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.kit.account.UserAccountManager;
import com.drarelor.android.kit.view.AccontBindButtonView;
import com.drarelor.android.part.ArticlesUi;
import com.drarelor.android.testing.AppTestRunner;
import com.drarelor.android.testing.Tap;
import com.drarelor.android.testing.Wait;
import com.drarelor.stubs.server.StubServer;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Account jobs of a new user: pick an identity after registering, bind a third-party account, set the office portrait. */
@Config(application = BaseApplication.class)
@RunWith(AppTestRunner.class)
public class UserAccountJobsTest {

    /**
     * Each test passes its own uid so its row does not meet another test's in the one shared
     * server; the other fields derive from it, e.g. uid 1602 gives account 1390001602 and password
     * pw1602.
     */
    private static void newUser(final String uid) throws Exception {
        StubServer.get().store.insert("users", StubServer.obj("uid", uid, "account", "139000" + uid, "mobile", "139000" + uid,
                "password", "pw" + uid, "nickName", "新人" + uid, "identity", 0, "showRole", 0, "level", 1));
        UserAccountManager.getInstance().login("139000" + uid, "pw" + uid, null, false, null);
        // Both conditions must hold, so the wait does not end on a login that belongs to another
        // uid.
        Wait.until(() -> UserAccountManager.isLoggedIn() && uid.equals(com.drarelor.android.kit.util.UiUtils.getSessionKey()));
    }

    @Test
    public void identityPickedAfterRegisteringIsKept() throws Exception {
        newUser("1602");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserIdentityActivity.class);
        intent.putExtra("id", "0");
        intent.putExtra("isRegister", "1");
        final UserIdentityActivity identity = Robolectric.buildActivity(UserIdentityActivity.class, intent).setup().get();
        GridView grid = (GridView) identity.findViewById(R.id.gv_identity);
        // Clicks grid position 1, which the store check below expects to be saved as identity 2.
        grid.getAdapter().getView(1, null, grid).performClick();
        Tap.on(identity.findViewById(R.id.btn_submit));
        // Submit opens a confirm dialog, and the save only happens after its confirm button is
        // tapped.
        Tap.on(ArticlesUi.find(R.id.dialog_lv_confirm));
        Wait.until(identity::isFinishing);
        Wait.forToast("保存成功");
        assertEquals(2, StubServer.get().store.find("users", "uid", "1602").get("identity").getAsInt());
    }

    @Test
    public void boundAccountShowsOnTheBindScreen() throws Exception {
        newUser("1603");
        UserBindAccountActivity bind = Robolectric.buildActivity(UserBindAccountActivity.class).setup().get();
        final TextView qq = (TextView) bind.findViewById(R.id.btnview_qq).findViewById(R.id.textview);
        // Waiting for the unbound label lets the screen's initial load finish before the bind
        // below.
        Wait.until(() -> "绑定".contentEquals(qq.getText()));
        // The bind is called directly with a token, an open id and the platform "qq", skipping any
        // third-party sign-in flow.
        AccontBindButtonView.bindAccount("token1603", "qq-open-1603", "qq", (AccontBindButtonView) bind.findViewById(R.id.btnview_qq));
        Wait.forToast("绑定成功");

        // A new screen reads the binding state again from the server, so "已绑定" here proves the
        // binding was stored, while weixin stays unbound.
        UserBindAccountActivity again = Robolectric.buildActivity(UserBindAccountActivity.class).setup().get();
        final TextView qqAgain = (TextView) again.findViewById(R.id.btnview_qq).findViewById(R.id.textview);
        Wait.until(() -> "已绑定".contentEquals(qqAgain.getText()));
        assertEquals("绑定", ((TextView) again.findViewById(R.id.btnview_weixin).findViewById(R.id.textview)).getText().toString());
        // each button is on the row that names its platform
        ArrayList<View> name = new ArrayList<>();
        ((View) again.findViewById(R.id.btnview_qq).getParent()).findViewsWithText(name, "QQ", View.FIND_VIEWS_WITH_TEXT);
        // isShown is true only if the view and all its ancestors are visible.
        assertTrue(name.get(0).isShown());
    }

    @Test
    public void officePortraitIsUploadedAndKept() throws Exception {
        newUser("1604");
        // A real 40x30 JPEG in the cache directory gives the upload an image file to send.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "portrait1604.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        UserProfileOfficePortraitActivity portrait = Robolectric.buildActivity(UserProfileOfficePortraitActivity.class).setup().get();
        // handleCropResult receives the intent UCrop would return, with the output URI pointing at
        // that file.
        portrait.cropHandler.handleCropResult(new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(picture)));
        Tap.on(portrait.findViewById(R.id.tv_view_titlebar_right));
        Wait.forToast("上传成功");
        // The image address the app now holds in its profile must equal the bgImg stored for the
        // user on the server.
        assertEquals(BaseApplication.getUserProfile().bgImg,
                StubServer.get().store.find("users", "uid", "1604").get("bgImg").getAsString());
    }
}
