/*
 * Exercises order and payment flows against the StubServer. Orders are created through
 * StoreSession.post or inserted into the store directly. Screens are opened through Navigator on a
 * throwaway activity and built from the intent it recorded (next). texts, row and list search view
 * trees and MySimpleListview adapters for order rows. paidReading makes a report-reading order as
 * user 1001 and has it paid; openRecording logs in counselor 1002 and binds the recording service
 * by hand. The tests read later status changes from a store row fetched earlier, relying on it
 * being the store's own object.
 */
package com.drarelor.android.part.pay;

import static com.drarelor.android.testing.StoreSession.logIn;
import static com.drarelor.android.testing.StoreSession.post;
import static com.drarelor.android.testing.StoreSession.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.drarelor.android.R;
import com.czt.mp3recorder.d_2;
import com.drarelor.android.kit.account.UserAccountManager;
import com.drarelor.android.kit.domain.InfoUtils;
import com.drarelor.android.kit.service.AudioRecodingService;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.AutoCountingEditText;
import com.drarelor.android.part.consultation.activity.ConsultantChoseActivity;
import com.drarelor.android.part.pay.activity.AudioReportRecordingActivity;
import com.drarelor.android.part.pay.activity.ConsultantOrderActivity;
import com.drarelor.android.part.pay.activity.NormalUserOrderActivity;
import com.drarelor.android.part.pay.activity.PayWithCodeActivity;
import com.drarelor.android.part.pay.activity.TestOrderDetailActivity;
import com.drarelor.android.part.pay.activity.TestSubmitReadInfoActivity;
import com.drarelor.android.part.pay.activity.UserWalletActivity;
import com.drarelor.android.part.pay.activity.TestPayActivity;
import com.drarelor.android.testing.AppTestRunner;
import com.drarelor.android.testing.StoreSession;
import com.drarelor.android.testing.Tap;
import com.drarelor.android.testing.Wait;
import com.drarelor.android.wxapi.WXPayEntryActivity;
import com.drarelor.newpack.mytoppack.MySimpleListview;
import com.drarelor.stubs.server.StubServer;
import com.google.gson.JsonObject;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.util.ReflectionHelpers;

/**
 * Orders: the pay services' stand-ins answer unpaid, and the order stays unpaid; an experience code makes a
 * consultation usable without paying; a paid order's detail opens what was bought; a report reading's information
 * and the counselor's voice reading; the counselor's income of today.
 */
@RunWith(AppTestRunner.class)
public class PayJobsTest {

    /** Lets the requests still under way answer before the session ends. */
    @After
    public void logOut() throws Exception {
        StoreSession.logOut();
    }

    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // Depth-first: a view's own text comes before its children's, in child order.
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    /** The row of the first order list that shows the given text, as the list's adapter builds it. */
    static View row(View root, String text) {
        // Rows are built from the adapter with no view to reuse, so rows scrolled out of sight are
        // searched too.
        if (root instanceof MySimpleListview) {
            ListView list = ((MySimpleListview) root).listView;
            Adapter a = list.getAdapter();
            for (int i = 0; a != null && i < a.getCount(); i++) {
                View r = a.getView(i, null, list);
                if (texts(r).contains(text)) return r;
            }
        }
        // Without a match in a list, the search goes on into the children, and returns the first
        // row found.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View r = row(((ViewGroup) root).getChildAt(i), text);
            if (r != null) return r;
        }
        return null;
    }

    /** The list of the first order page. */
    static ListView list(View root) {
        // Descent stops at the first MySimpleListview met in child order, which is returned even
        // if empty.
        for (int i = 0; !(root instanceof MySimpleListview) && root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            ListView l = list(((ViewGroup) root).getChildAt(i));
            if (l != null) return l;
        }
        return root instanceof MySimpleListview ? ((MySimpleListview) root).listView : null;
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Checking the target first makes a wrong screen fail on the class name rather than on a
        // later view lookup.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A report reading by 王老师 that 小林 ordered and the payment service answered paid for. */
    static JsonObject paidReading() throws Exception {
        logIn("1001");
        // Created as user 1001 for test 1 and staff 1002; the response's id finds the stored row.
        JsonObject created = post("/api/order/testing/create/reportReading/v1.json", "testId=1&staffId=1002").getAsJsonObject();
        JsonObject order = StubServer.get().store.find("orders", "id", created.get("id").getAsString());
        // The pay request is prepared before the order is paid.
        post("/api/order/preparePay/v1.json", "orderId=" + order.get("id") + "&payway=4");
        assertTrue(StubServer.get().paidByPaymentService(order.get("id").getAsInt()));
        return order;
    }

    @Test
    public void anExperienceCodeMakesTheConsultationUsableWithoutPaying() throws Exception {
        // The code is valid only for counselor 1002 and product 1.
        StubServer.get().store.insert("experienceCodes", StubServer.obj("code", "TY2017A1", "counselorId", "1002", "productId", 1));
        logIn("1001");
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openConsultantChoose(detail, 1);
        final ConsultantChoseActivity chose = next(detail, ConsultantChoseActivity.class);
        final ListView list = ((MySimpleListview) chose.findViewById(R.id.lv_content)).listView;
        Wait.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0
                && texts(list.getAdapter().getView(0, null, list)).contains("王老师"));
        // The row is built afresh from the adapter, so its radio click goes through the adapter's
        // own listener.
        list.getAdapter().getView(0, null, list).findViewById(R.id.rb_chose).performClick();
        Tap.on(chose.findViewById(R.id.btn_sure));
        Wait.until(chose::isFinishing);
        final TestPayActivity pay = next(chose, TestPayActivity.class);
        // The pay-by-code option shows only after the pay screen has loaded the order.
        Wait.until(() -> pay.findViewById(R.id.rl_payByCode).getVisibility() == View.VISIBLE);
        Tap.on(pay.findViewById(R.id.rl_payByCode));
        PayWithCodeActivity code = next(pay, PayWithCodeActivity.class);
        // The order is found by the transId the pay screen shows.
        JsonObject order = StubServer.get().store.find("orders", "transId",
                ((TextView) pay.findViewById(R.id.tv_order_number)).getText().toString());
        ((TextView) code.findViewById(R.id.et_showcode)).setText("TY2017B2");
        Tap.on(code.findViewById(R.id.btn_voucher_sure));
        // An unknown code keeps the screen open and the order at status 1.
        Wait.forToast("体验码无效");
        assertFalse(code.isFinishing());
        assertEquals(1, order.get("status").getAsInt());
        ((TextView) code.findViewById(R.id.et_showcode)).setText("TY2017A1");
        Tap.on(code.findViewById(R.id.btn_voucher_sure));
        Wait.until(code::isFinishing);

        // A valid code moves the order to 7 with no payTime, and the consultation to status 2.
        assertEquals(7, order.get("status").getAsInt());
        assertFalse(order.has("payTime"));
        assertEquals(2, StubServer.get().store.find("consults", "id", order.get("goodsId").getAsString()).get("status").getAsInt());
    }

    @Test
    public void theClientsInformationForAReportReadingIsKeptWithTheOrder() throws Exception {
        JsonObject order = paidReading();
        Activity paid = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openSubmitReadInfo(paid, order.get("id").getAsInt());
        TestSubmitReadInfoActivity info = next(paid, TestSubmitReadInfoActivity.class);
        ((AutoCountingEditText) info.findViewById(R.id.et_content1)).getEditText().setText("孩子最近不爱说话");
        Tap.on(info.findViewById(R.id.btn_test_submit));
        Wait.until(info::isFinishing);
        assertEquals("孩子最近不爱说话", order.get("desc1").getAsString());
    }

    @Test
    public void theReadingInfosPhoneDashCanBeDeletedAndOneDetailOpensAfterSending() throws Exception {
        JsonObject order = paidReading();
        Activity paid = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openSubmitReadInfo(paid, order.get("id").getAsInt());
        ActivityController<TestSubmitReadInfoActivity> screen = Robolectric.buildActivity(TestSubmitReadInfoActivity.class,
                shadowOf(paid).getNextStartedActivity()).setup();
        TestSubmitReadInfoActivity info = screen.get();
        EditText phone = (EditText) info.findViewById(R.id.et_content4);
        phone.setText("138"); // the screen puts a dash after it
        // "138-" has its dash at index 3, so deleting 3 to 4 acts as one backspace.
        phone.getText().delete(3, 4); // back space over the dash
        assertFalse(phone.getText().toString().contains("-"));
        phone.setText("");
        ((AutoCountingEditText) info.findViewById(R.id.et_content1)).getEditText().setText("孩子最近不爱说话");
        Tap.on(info.findViewById(R.id.btn_test_submit));
        Wait.until(info::isFinishing);
        // Destroying first means starts made during teardown are counted too; exactly one detail
        // screen must open.
        screen.pause().stop().destroy();
        int details = 0;
        // Drains every queued start, counting only detail screens.
        for (Intent i; (i = shadowOf(info).getNextStartedActivity()) != null; ) {
            details += TestOrderDetailActivity.class.getName().equals(i.getComponent().getClassName()) ? 1 : 0;
        }
        assertEquals(1, details);
    }

    @Test
    public void theCounselorsVoiceReadingCompletesThePaidReading() throws Exception {
        JsonObject order = paidReading();
        AudioReportRecordingActivity recording = openRecording(order);
        Tap.on(recording.findViewById(R.id.btn_recording_pause));
        // The main looper's clock moves 12 seconds while recording.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(12000));
        Tap.on(recording.findViewById(R.id.btn_recording_pause));
        Tap.on(recording.findViewById(R.id.btn_recording_stop));
        Tap.on(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE)); // upload
        // Upload finishes asynchronously; status 7 with a positive voiceLength marks the reading
        // complete.
        Wait.until(() -> order.get("status").getAsInt() == 7);
        assertTrue(order.get("voiceLength").getAsInt() > 0);
        // The stored voice must be reachable at the server address taken from the drarelor.server
        // system property.
        HttpURLConnection stored = (HttpURLConnection) new URL(System.getProperty("drarelor.server") + "/"
                + order.get("voiceUrl").getAsString()).openConnection();
        assertEquals(200, stored.getResponseCode());
    }

    @Test
    public void aCallDuringTheVoiceReadingPausesItAndAsksToResume() throws Exception {
        JsonObject order = paidReading();
        AudioReportRecordingActivity recording = openRecording(order);
        Tap.on(recording.findViewById(R.id.btn_recording_pause));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        // The recorder is read by reflection and its f() value compared before the call, after it
        // and after confirming.
        d_2 recorder = ReflectionHelpers.getField(recording, "recorder");
        assertEquals(2, recorder.f());
        ShadowTelephonyManager phone = shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class));
        phone.setCallState(TelephonyManager.CALL_STATE_RINGING);
        // Ringing and then idle make one call that ends; idling the looper runs the listener's
        // posted work.
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, recorder.f()); // paused by the ring
        Dialog asked = ShadowDialog.getLatestDialog();
        assertTrue(asked != null && asked.isShowing());
        assertEquals("需要重新录音吗", ((TextView) asked.findViewById(R.id.dialog_tv_title)).getText().toString());
        // Tapping confirm must bring f() back to its value from before the call.
        Tap.on(asked.findViewById(R.id.dialog_lv_confirm)); // 继续录
        assertEquals(2, recorder.f());
    }

    @Test
    public void aVoiceReadingStopsAtTenMinutes() throws Exception {
        AudioReportRecordingActivity recording = openRecording(paidReading());
        Tap.on(recording.findViewById(R.id.btn_recording_pause));
        // 601 seconds is one past the 600-second limit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(601));
        assertEquals(4, ((d_2) ReflectionHelpers.getField(recording, "recorder")).f());
        Wait.forToast("达到最大的录制时间10min");
    }

    /** The counselor logs in and opens the recording screen of the paid reading, with its service bound. */
    private static AudioReportRecordingActivity openRecording(JsonObject order) throws Exception {
        // Pending requests finish before the user is switched.
        settle();
        UserAccountManager.getInstance().login("13800000002", "secret2", null, false, null);
        Wait.until(() -> UserAccountManager.isLoggedIn() && "1002".equals(UiUtils.getSessionKey()));
        Application app = RuntimeEnvironment.getApplication();
        // The permission is granted up front so the screen never asks for it.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AudioRecodingService service = Robolectric.buildService(AudioRecodingService.class).create().get();
        // Robolectric binds no real service; registering this binder makes the screen's
        // bindService connect to this instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AudioRecodingService.class),
                service.onBind(new Intent(app, AudioRecodingService.class)));

        Activity orders = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openRecordingReport(orders, order.get("id").getAsInt());
        AudioReportRecordingActivity recording = next(orders, AudioReportRecordingActivity.class);
        // Idling 600 ms lets the bind and the screen's start-up callbacks run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return recording;
    }

    @Test
    public void aCounselorsReceivedOrdersShowTheirBuyers() throws Exception {
        JsonObject order = paidReading();
        // paidReading left 1001 logged in; the counselor's view needs 1002.
        logIn("1002");
        Activity me = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openConsultantOrders(me);
        final ConsultantOrderActivity orders = next(me, ConsultantOrderActivity.class); // on "我收到的"
        Wait.until(() -> row(orders.getWindow().getDecorView(), order.get("goodsName").getAsString()) != null);
        View row = row(orders.getWindow().getDecorView(), order.get("goodsName").getAsString());
        // Received orders name the buyer, 1001, rather than the product.
        assertEquals(StubServer.get().store.find("users", "uid", "1001").get("nickName").getAsString(), // the buyer
                ((TextView) row.findViewById(R.id.tv_order_name)).getText().toString());
        assertEquals("立即解读", ((TextView) row.findViewById(R.id.tv_go_pay)).getText().toString());
        row.findViewById(R.id.ll_to_detail).performClick();
        final TestOrderDetailActivity detail = next(orders, TestOrderDetailActivity.class);
        final TextView sex = (TextView) detail.findViewById(R.id.tv_sex); // the buyer's, as the app words a sex
        Wait.until(() -> sex.getText().length() > 0);
        // The expected text goes through InfoUtils.getSexText, so it follows the app's own wording
        // of the stored sex.
        assertEquals("性别：" + InfoUtils.getSexText(StubServer.get().store.find("users", "uid", "1001").get("sex").getAsString()),
                sex.getText().toString());
    }

    @Test
    public void aPaidConsultationsDetailOpensTheConsultationAndAsksNoPayment() throws Exception {
        JsonObject consult = StoreSession.paidConsultation(1);
        settle();
        UserAccountManager.getInstance().login("13800000001", "secret1", null, false, null); // the app's own log-in, with the user's profile
        Wait.until(() -> UserAccountManager.isLoggedIn() && "1001".equals(UiUtils.getSessionKey()));
        Activity orders = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openTestOrderDetailFromList(orders, consult.get("orderId").getAsInt(), true, true);
        final TestOrderDetailActivity detail = next(orders, TestOrderDetailActivity.class);
        final TextView state = (TextView) detail.findViewById(R.id.tv_pay_state);
        Wait.until(() -> "已付款".equals(state.getText().toString()));
        // A paid order hides pay, cancel and the countdown.
        assertFalse(detail.findViewById(R.id.tv_go_pay).isShown());
        assertFalse(detail.findViewById(R.id.tv_cancle).isShown());
        assertFalse(detail.findViewById(R.id.tv_order_surplusTime).isShown());
        TextView desk = (TextView) detail.findViewById(R.id.tv_voucher);
        assertEquals("进入咨询台", desk.getText().toString());
        Tap.on(desk);
        // Only that tapping the desk starts some screen is checked.
        assertNotNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void aPaidOrderCountsInTheCounselorsIncomeOfToday() throws Exception {
        logIn("1002");
        String before = wallet();
        JsonObject order = paidReading();
        // paidReading switched to 1001, so the counselor logs in again before the second read.
        logIn("1002");
        // BigDecimal adds the two amounts without float error, so "120.5" plus "30" compares as
        // 150.5 within 0.001.
        assertEquals(new BigDecimal(before).add(new BigDecimal(order.get("fee").getAsString())).doubleValue(),
                Double.parseDouble(wallet()), 0.001);
    }

    /** Today's income as the wallet screen shows it. */
    static String wallet() throws Exception {
        Activity me = Robolectric.buildActivity(Activity.class).setup().get();
        me.startActivity(new Intent(me, UserWalletActivity.class));
        final UserWalletActivity wallet = next(me, UserWalletActivity.class);
        final TextView today = (TextView) wallet.findViewById(R.id.tv_user_wallet_todayturnover);
        // The figure is empty until the wallet request answers.
        Wait.until(() -> !today.getText().toString().isEmpty());
        return today.getText().toString();
    }

    @Test
    public void aRowThatShowedAReadingsVoiceOpensTheNextCompletedConsultation() throws Exception {
        StubServer server = StubServer.get();
        logIn("1001");
        long now = System.currentTimeMillis();
        // A completed reading with a voice recording.
        server.store.insert("orders", StubServer.obj("uid", "1001", "counselorId", "1002", "type", 2, "goodsId", 1,
                "goodsName", "抑郁自评报告解读", "fee", "30", "transId", "T900002", "status", 7, "voiceUrl", "files/r.mp3",
                "voiceLength", 30, "createTime", now));
        // A completed consultation with no voice.
        server.store.insert("orders", StubServer.obj("uid", "1001", "counselorId", "1002", "type", 4, "goodsId", 2,
                "goodsName", "婚恋关系咨询", "goodsCover", "", "fee", "199", "transId", "T900003", "status", 7, "createTime", now));
        Activity me = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openOrderList(me);
        NormalUserOrderActivity orders = Robolectric.buildActivity(NormalUserOrderActivity.class, shadowOf(me).getNextStartedActivity()).setup().get();
        final View root = orders.getWindow().getDecorView();
        Wait.until(() -> row(root, "抑郁自评报告解读") != null && row(root, "婚恋关系咨询") != null);
        ListView list = list(root); // 全部
        int reading = -1, consultation = -1;
        // The last index showing each name is kept; -1 means not found and would fail at getView.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            List<String> shown = texts(list.getAdapter().getView(i, null, list));
            reading = shown.contains("抑郁自评报告解读") ? i : reading;
            consultation = shown.contains("婚恋关系咨询") ? i : consultation;
        }
        // Passing the reading's row as the view to reuse mimics scrolling, so the voice row's play
        // button must be hidden and the action restored.
        View row = list.getAdapter().getView(consultation, list.getAdapter().getView(reading, null, list), list); // the row scrolled on
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_go_pay).getVisibility());
        assertEquals("查看详情", ((TextView) row.findViewById(R.id.tv_go_pay)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.bt_order_play).getVisibility());
    }

    @Test
    public void anOrderStaysUnpaidAfterWeChatAnswers() throws Exception {
        settle(); // the app's start-up work first
        StubServer server = StubServer.get();
        JsonObject user = server.store.find("users", "uid", "1001");
        // Logs in by setting the stored id to a new session key, without the log-in screen.
        UiUtils.setNickname("1001");
        UiUtils.setUserId(server.store.newSession(user));
        // insert returns the stored row, read again after WeChat's answer; status 1 is unpaid.
        final JsonObject order = server.store.insert("orders", StubServer.obj("uid", "1001", "type", 4, "goodsId", 2,
                "goodsName", "亲子关系咨询", "goodsCover", "", "fee", "199", "transId", "T900001", "userName", "王老师",
                "status", 1, "createTime", System.currentTimeMillis()));

        Activity me = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openOrderList(me);
        Intent open = shadowOf(me).getNextStartedActivity();
        final NormalUserOrderActivity orders = Robolectric.buildActivity(NormalUserOrderActivity.class, open).setup().get();
        final View root = orders.getWindow().getDecorView();
        Wait.until(() -> row(root, "亲子关系咨询") != null);
        View row = row(root, "亲子关系咨询");
        assertEquals("等待付款", ((TextView) row.findViewById(R.id.tv_order_state)).getText().toString());

        row.findViewById(R.id.tv_go_pay).performClick();
        Intent payIntent = shadowOf(orders).getNextStartedActivity();
        TestPayActivity pay = Robolectric.buildActivity(TestPayActivity.class, payIntent).setup().get();
        assertEquals("199", ((TextView) pay.findViewById(R.id.tv_pay_money)).getText().toString());
        IWXAPI.lastReq = null;
        Tap.on(pay.findViewById(R.id.btn_pay_sure));
        Wait.until(() -> IWXAPI.lastReq != null);
        // WeChat's answer is started on the application, so it is read from the application's
        // shadow.
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
        // Building WXPayEntryActivity delivers the answer, which the app reports to the server.
        Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup();
        Wait.until(() -> order.has("clientStatus"));

        assertEquals("3", order.get("clientStatus").getAsString()); // cancelled, as WeChat told it
        // The client status is recorded, but the server's status stays unpaid.
        assertEquals(1, order.get("status").getAsInt());
        // The same intent rebuilds the order list so it loads the order afresh.
        NormalUserOrderActivity again = Robolectric.buildActivity(NormalUserOrderActivity.class, open).setup().get();
        final View againRoot = again.getWindow().getDecorView();
        Wait.until(() -> row(againRoot, "亲子关系咨询") != null);
        assertNotNull(row(againRoot, "亲子关系咨询"));
        assertEquals("等待付款", ((TextView) row(againRoot, "亲子关系咨询").findViewById(R.id.tv_order_state)).getText().toString());
        row(againRoot, "亲子关系咨询").findViewById(R.id.ll_to_detail).performClick();
        final TestOrderDetailActivity detail = next(again, TestOrderDetailActivity.class);
        final TextView left = (TextView) detail.findViewById(R.id.tv_order_surplusTime); // of the half hour to pay
        // The order was created just now, so under 30 minutes remain and the countdown starts at
        // 29 minutes.
        Wait.until(() -> left.getText().toString().startsWith("29分"));
    }
}
