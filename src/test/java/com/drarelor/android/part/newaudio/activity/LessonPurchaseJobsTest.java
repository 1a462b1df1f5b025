/*
 * Checks buying lessons and albums against the StubServer. Each test logs in a fresh client
 * through newClient and opens a detail screen through openLesson. openLesson builds a throwaway
 * activity, replays the intent Navigator recorded on it, and waits until the screen's audioDetail
 * field is loaded. buyStatus reads that field by reflection: the tests treat 2 as unbought, with
 * the buy bar visible, and 1 as bought, with the bar gone. An order turns paid only after the
 * StubServer's paidByPaymentService, so a WeChat request alone leaves it unpaid.
 */
package com.drarelor.android.part.newaudio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drarelor.android.R;
import com.drarelor.android.kit.account.UserAccountManager;
import com.drarelor.android.kit.domain.AudioDetailInfo;
import com.drarelor.android.kit.domain.test.PayInfo;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.part.ArticlesUi;
import com.drarelor.android.part.pay.activity.TestPayActivity;
import com.drarelor.android.part.user.UserAudioActivity;
import com.drarelor.android.testing.AppTestRunner;
import com.drarelor.android.testing.Tap;
import com.drarelor.android.testing.Wait;
import com.drarelor.stubs.server.StubServer;
import com.tencent.mm.sdk.openapi.IWXAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Buying lessons and albums: a paid one offers to buy and stays unbought until its order is paid; a free
 * listen, which only the test gives the user, buys one.
 */
@RunWith(AppTestRunner.class)
public class LessonPurchaseJobsTest {

    /** Logs in as a new client with these free listens, so that no other test's purchases count. */
    static void newClient(int freeTimes) throws Exception {
        Wait.forStartUp();
        StubServer s = StubServer.get();
        // The uid is 3000 plus the current number of user rows, so each call makes a new account:
        // with 5 rows the uid is "3005" and the phone "13900003005".
        String uid = String.valueOf(3000 + s.store.table("users").size()), phone = "1390000" + uid;
        s.store.insert("users", StubServer.obj("uid", uid, "account", phone, "mobile", phone, "password", "pw",
                "nickName", "新用户" + uid, "identity", 1, "showRole", 0, "freeTimes", freeTimes));
        UserAccountManager.getInstance().login(phone, "pw", null, false, null);
        // Waiting for the session key to equal the new uid keeps a session left by an earlier test
        // from being taken for this one.
        Wait.until(() -> UserAccountManager.isLoggedIn() && uid.equals(UiUtils.getSessionKey()));
    }

    static AudioDetailsActivity2 openLesson(int id) throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openAudioDetails(from, id);
        // Robolectric only records a started activity, so the recorded intent is replayed by hand
        // to build the real screen.
        final AudioDetailsActivity2 lesson = Robolectric.buildActivity(AudioDetailsActivity2.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        // The detail loads asynchronously; until audioDetail is set, buyStatus would throw a
        // NullPointerException.
        Wait.until(() -> ReflectionHelpers.getField(lesson, "audioDetail") != null);
        return lesson;
    }

    static int buyStatus(AudioDetailsActivity2 lesson) {
        // Precondition: the screen came from openLesson, which already waited for audioDetail.
        return ((AudioDetailInfo) ReflectionHelpers.getField(lesson, "audioDetail")).buyStatus;
    }

    @Test
    public void aPromoCodeIsTakenOffAndTheLessonStaysUnboughtUntilPaid() throws Exception {
        newClient(0);
        AudioDetailsActivity2 lesson = openLesson(21);
        assertEquals(2, buyStatus(lesson));
        assertEquals(View.VISIBLE, lesson.findViewById(R.id.rl_btn).getVisibility());

        Tap.on(lesson.findViewById(R.id.tv_buy_code));
        ShadowActivity.IntentForResult ask = shadowOf(lesson).getNextStartedActivityForResult();
        // The same start is also queued as a plain started activity; popping it here keeps the
        // later wait for the pay intent from picking up the promo screen.
        shadowOf(lesson).getNextStartedActivity();
        AudioPromoCodeActivity promo = Robolectric.buildActivity(AudioPromoCodeActivity.class, ask.intent).setup().get();
        View title = promo.findViewById(R.id.title_bar), input = promo.findViewById(R.id.et_code);
        // Positions are meaningful only after a layout pass, which a non-zero title height shows.
        Wait.until(() -> title.getHeight() > 0);
        assertTrue(title.getBottom() <= input.getTop()); // the title bar above the input, not over it
        ((EditText) input).setText(AudioLessonJobsTest.PROMO_KNOWN); // worth ￥0
        Tap.on(promo.findViewById(R.id.btn_sure));
        Wait.until(promo::isFinishing);
        // Robolectric does not deliver results by itself, so the promo screen's result code and
        // data are handed to the lesson once it has finished.
        shadowOf(lesson).receiveResult(ask.intent, shadowOf(promo).getResultCode(), shadowOf(promo).getResultIntent());
        Tap.on(ArticlesUi.find(R.id.tv_menu_one)); // 立即支付
        final Intent[] pay = new Intent[1];
        // The one-element array lets the lambda keep the intent it found; polling goes on until
        // the pay screen's start is recorded.
        Wait.until(() -> (pay[0] = shadowOf(lesson).getNextStartedActivity()) != null);
        PayInfo order = (PayInfo) pay[0].getSerializableExtra(TestPayActivity.EXTRA_PAY_TYPE);
        // The code is worth nothing, so the order keeps the full lesson price of 9.9.
        assertEquals("9.9", order.fee);

        // Cleared so that the wait below sees only the request sent by this tap.
        IWXAPI.lastReq = null;
        Tap.on(Robolectric.buildActivity(TestPayActivity.class, pay[0]).setup().get().findViewById(R.id.btn_pay_sure));
        Wait.until(() -> IWXAPI.lastReq != null);
        assertEquals(1, StubServer.get().store.find("orders", "id", "" + order.id).get("status").getAsInt()); // unpaid
        // Only the WeChat request has gone out, so both the order row and a freshly opened lesson
        // still show it unbought.
        assertEquals(2, buyStatus(openLesson(21)));

        // Only now is the order paid; the new screen's reload is asynchronous, hence the wait for
        // status 1.
        assertTrue(StubServer.get().paidByPaymentService(order.id));
        final AudioDetailsActivity2 bought = openLesson(21);
        Wait.until(() -> buyStatus(bought) == 1);
        assertEquals(View.GONE, bought.findViewById(R.id.rl_btn).getVisibility());
    }

    @Test
    public void aPaidAlbumsBuyButtonOrdersIt() throws Exception {
        newClient(0);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openAlbumDetails(from, 2);
        final AudioAlbumDetailsActivity album = Robolectric.buildActivity(AudioAlbumDetailsActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        // The label appears only once the album has loaded; the view may be missing at first, so
        // it is null-checked before its text is read.
        Wait.until(() -> album.findViewById(R.id.tv_to_pay) != null
                && "付费听课".equals(((TextView) album.findViewById(R.id.tv_to_pay)).getText().toString()));
        Tap.on(album.findViewById(R.id.tv_to_pay));
        final Intent[] pay = new Intent[1];
        Wait.until(() -> (pay[0] = shadowOf(album).getNextStartedActivity()) != null);
        // The album's order carries the same 9.9 fee as the lesson.
        assertEquals("9.9", ((PayInfo) pay[0].getSerializableExtra(TestPayActivity.EXTRA_PAY_TYPE)).fee);
    }

    @Test
    public void aFreeListenBuysALessonThatIsThenListedAsMine() throws Exception {
        // One free listen, so the buy dialog offers it.
        newClient(1);
        final AudioDetailsActivity2 lesson = openLesson(22);
        Tap.on(lesson.findViewById(R.id.btn_buy));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // 使用“免费听“次数购买
        // The item click only selects the free-listen option; the positive button confirms it.
        Tap.on(ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        Wait.until(() -> buyStatus(lesson) == 1);

        UserAudioActivity mine = Robolectric.buildActivity(UserAudioActivity.class).setup().get();
        // The bought lesson must show in the user's own audio list, read through
        // AudioLessonJobsTest's text helpers.
        Wait.until(() -> AudioLessonJobsTest.texts(AudioLessonJobsTest.root(mine)).contains("第二课 说出你的期待"));

        // none left: another paid lesson goes straight to an order to pay
        assertEquals(0, StubServer.get().store.find("users", "uid", UiUtils.getSessionKey()).get("freeTimes").getAsInt());
        // The free listen has been used up, so a second paid lesson should skip the dialog.
        final AudioDetailsActivity2 next = openLesson(21);
        Tap.on(next.findViewById(R.id.btn_buy));
        final Intent[] pay = new Intent[1];
        Wait.until(() -> (pay[0] = shadowOf(next).getNextStartedActivity()) != null);
        // With no free listens, tapping buy starts TestPayActivity directly.
        assertEquals(TestPayActivity.class.getName(), pay[0].getComponent().getClassName());
    }
}
