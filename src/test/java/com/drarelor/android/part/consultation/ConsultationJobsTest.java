/*
 * Drives the consultation screens end to end under Robolectric against StubServer, whose store the
 * tests seed, read and change directly. StoreSession logs in as a seeded user id and creates paid
 * consultations whose JSON rows are the store's own, so changes made by a screen's requests show
 * in them. A flow crosses screens through next(), which builds the activity the previous one
 * started from that very intent. texts, rows, find, deskRow and shown then read the result, and
 * the Wait helpers hold the test until a given condition or toast appears.
 */
package com.drarelor.android.part.consultation;

import static com.drarelor.android.testing.StoreSession.logIn;
import static com.drarelor.android.testing.StoreSession.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.util.StateSet;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.DatePicker;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.drarelor.android.R;
import com.drarelor.android.activity.AppSettingsActivity;
import com.drarelor.android.activity.MainActivity;
import com.drarelor.android.activity.ScanActivity;
import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.kit.account.UserAccountManager;
import com.drarelor.android.kit.domain.ConsultationDeskInfo;
import com.drarelor.android.activity.SplashActivity;
import com.drarelor.android.kit.domain.consultation.ConsultationIntentInfo;
import com.drarelor.android.kit.domain.test.PayInfo;
import com.drarelor.android.kit.util.DateTimeUtil;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.view.HorizontalListView;
import com.drarelor.android.part.consultation.activity.ConsultantChoseActivity;
import com.drarelor.android.part.consultation.activity.ConsultantConsultationListActivity;
import com.drarelor.android.part.consultation.activity.ConsultantFilterActivity;
import com.drarelor.android.part.consultation.activity.ConsultationCatalogListActivity;
import com.drarelor.android.part.consultation.activity.ConsultationDeskActivity;
import com.drarelor.android.part.consultation.activity.ConsultationMessageBoardActivity;
import com.drarelor.android.part.consultation.activity.ConsultationProductDetailActivity;
import com.drarelor.android.part.consultation.activity.ConsultationQRCodeActivity;
import com.drarelor.android.part.consultation.activity.ConsultationQRCodeResultActivity;
import com.drarelor.android.part.consultation.activity.ConsultationRepeatedListAcitivity;
import com.drarelor.android.part.consultation.activity.ConsultationServerRecordActivity;
import com.drarelor.android.part.consultation.activity.NormalUserConsultationListActivity;
import com.drarelor.android.part.consultation.activity.WriteMessageBoardTextActivity;
import com.drarelor.android.part.consultation.activity.WriteNoteActivityNew;
import com.drarelor.android.part.consulttask.add.CTaskPhoneAddActivity;
import com.drarelor.android.part.consulttask.list.CTaskExpertActivity;
import com.drarelor.android.part.pay.activity.TestPayActivity;
import com.drarelor.android.testing.AppTestRunner;
import com.drarelor.android.testing.StoreSession;
import com.drarelor.android.testing.Tap;
import com.drarelor.android.testing.Wait;
import com.drarelor.newpack.mytoppack.MySimpleListview;
import com.drarelor.stubs.server.Store;
import com.drarelor.stubs.server.StubServer;
import com.google.gson.JsonObject;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;


import jp.wasabeef.richeditor.RichEditor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Consultation jobs: products and their detail, choosing a consultant, the lists (a counselor's, with the desk's
 * footer), the desk (summary, remind, complete and rate, message board, catalogs, follow-up and service records,
 * invitation), a consultant's phone task and the switch for accepting consultations.
 */
@RunWith(AppTestRunner.class)
public class ConsultationJobsTest {

    /** Lets the requests still under way answer before the session ends. */
    @After
    public void logOut() throws Exception {
        StoreSession.logOut();
    }

    /** The texts a view shows, once laid out as on a phone screen. */
    static List<String> texts(View v) {
        // Only a detached view or a window root is measured here, 480 pixels wide and up to 4000
        // tall. Rows built by an adapter thus get sizes, while views already in a window keep
        // their own layout.
        if (v.getParent() == null || v.getRootView() == v) {
            v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            v.layout(0, 0, 480, v.getMeasuredHeight());
        }
        List<String> out = new ArrayList<>();
        // Visibility is checked on each TextView alone, so a visible text inside a hidden group is
        // still listed; shown() is the helper that checks the groups. Texts come depth first,
        // which is the order the tests compare with indexOf.
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    /**
     * Builds every adapter row afresh, with no recycled view, so rows scrolled off screen count
     * too. A list with no adapter gives an empty result.
     */
    static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        Adapter a = list.getAdapter();
        for (int i = 0; a != null && i < a.getCount(); i++) out.addAll(texts(a.getView(i, null, list)));
        return out;
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes and consumes the activity this screen last started; if it started none, the intent
        // is null and the test fails here.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() runs the new activity up to resumed with the same intent, extras and all, the
        // way the launching screen sent it.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void tapRight(Activity a) {
        Tap.on(a.findViewById(R.id.tv_view_titlebar_right));
    }

    @Test
    public void theConsultationTabListsTheProductsFromTheServer() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash screen starts MainActivity, and the consultation tab then loads its product
        // list from the server.
        MainActivity main = next(splash, MainActivity.class);
        Tap.on(main.findViewById(R.id.rb_mainactivity_consultation));
        final View page = main.findViewById(R.id.lv_consultation);
        // Waiting for one product shows the list has answered; the second product and its price
        // are then read from the same screen.
        Wait.until(() -> texts(page).contains("亲子关系咨询"));
        List<String> shown = texts(page);
        assertTrue(shown.toString(), shown.contains("婚恋情感咨询") && shown.contains("¥299/次"));
    }

    /** 1001 opens the counselor chooser for product 1, as a product's detail opens it. */
    static ConsultantChoseActivity openChooser() throws Exception {
        logIn("1001");
        // A plain Activity serves as the launching screen; next() reads what Navigator started
        // from it.
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openConsultantChoose(detail, 1);
        return next(detail, ConsultantChoseActivity.class);
    }

    @Test
    public void aFilteredConsultantIsChosenAndOrdered() throws Exception {
        ConsultantChoseActivity chose = openChooser();
        // The chooser's MySimpleListview wraps the ListView whose adapter rows() reads.
        final ListView list = ((MySimpleListview) chose.findViewById(R.id.lv_content)).listView;
        Wait.until(() -> rows(list).contains("李医生"));

        // The test opens the filter, chooses women and confirms. It then hands the filter's result
        // code and intent back to the chooser along with the intent that opened the filter, as the
        // platform would deliver them.
        Tap.on(chose.findViewById(R.id.tv_select));
        Intent open = shadowOf(chose).getNextStartedActivity();
        ConsultantFilterActivity filter = Robolectric.buildActivity(ConsultantFilterActivity.class, open).setup().get();
        Tap.on(filter.findViewById(R.id.screen_rb_sex_woman));
        tapRight(filter);
        shadowOf(chose).receiveResult(open, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        // After filtering, 李医生 must leave the list while 陈老师 and 王老师 stay.
        Wait.until(() -> !rows(list).contains("李医生") && rows(list).contains("陈老师"));
        assertTrue(rows(list).contains("王老师"));

        // Rows are built afresh to find 陈老师. Clicking that row's radio button must reach the
        // screen's choice, as the order that follows shows.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (texts(row).contains("陈老师")) row.findViewById(R.id.rb_chose).performClick();
        }
        Tap.on(chose.findViewById(R.id.btn_sure));
        Wait.until(chose::isFinishing);
        // Confirming finishes the chooser and opens payment. The PayInfo id names the order the
        // server stored, whose counselorId must be 2002 while the payment names 陈老师.
        Intent pay = shadowOf(chose).getNextStartedActivity();
        assertEquals(TestPayActivity.class.getName(), pay.getComponent().getClassName());
        PayInfo info = (PayInfo) pay.getSerializableExtra("payType");
        JsonObject order = StubServer.get().store.find("orders", "id", "" + info.id);
        assertEquals("陈老师", info.userName);
        assertEquals("2002", order.get("counselorId").getAsString());
        assertEquals("婚恋情感咨询", info.goodsName);
    }

    /** Row 1, row 2, then row 2 again: after each tap only the row the screen holds as chosen looks chosen. */
    @Test
    @Config(qualifiers = "h1000dp")
    public void onlyTheChosenConsultantsRowLooksChosen() throws Exception {
        ConsultantChoseActivity chose = openChooser();
        final ListView list = ((MySimpleListview) chose.findViewById(R.id.lv_content)).listView;
        // The taller screen holds more than one row as list children, which the loop taps
        // directly.
        Wait.until(() -> list.getChildCount() > 1);
        // Row 0 is tapped first and only row 0 may look chosen. Then row 1 is tapped and only row
        // 1 may. Row 1 is tapped again and none may, since no row index equals -1.
        for (int[] step : new int[][] {{0, 0}, {1, 1}, {1, -1}}) { // row tapped, row chosen after it
            Tap.on(list.getChildAt(step[0]).findViewById(R.id.rb_chose));
            // A short idle lets the tap's redraw run before the drawable states are read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (int i = 0; i < list.getChildCount(); i++) {
                // A row counts as chosen if its radio button's drawable state is either checked or
                // selected.
                int[] looks = list.getChildAt(i).findViewById(R.id.rb_chose).getDrawableState();
                assertEquals("row " + i + " after tapping row " + step[0], i == step[1],
                        StateSet.stateSetMatches(new int[] {android.R.attr.state_checked}, looks)
                                || StateSet.stateSetMatches(new int[] {android.R.attr.state_selected}, looks));
            }
        }
        // With the last tap undoing the choice, confirming must refuse with the no-choice toast.
        Tap.on(chose.findViewById(R.id.btn_sure));
        Wait.forToast("你还没有选择咨询师呢");
    }

    /** The desk's footer row, as its list builds it (on a short screen the footer scrolls with the catalogs). */
    static View deskFoot(Activity desk) {
        ListView list = (ListView) desk.findViewById(R.id.lv_content);
        // The footer is the adapter's last row, built afresh on each call. With no rows yet this
        // gives null, which the waits treat as not ready.
        return list.getAdapter() == null || list.getAdapter().getCount() == 0 ? null
                : list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).findViewById(R.id.tv_consultation_summary);
    }

    @Test
    public void aCounselorsListOpensAndTheDeskKeepsItsFooterUnderFewCatalogs() throws Exception {
        // Creates a paid consultation for product 1. Logging in as 1002 returns that account's
        // JSON, whose showRole picks the list screen to open.
        JsonObject consult = StoreSession.paidConsultation(1);
        Activity me = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openConsultationList(me, logIn("1002").get("showRole").getAsString());
        final ConsultantConsultationListActivity lists = next(me, ConsultantConsultationListActivity.class);
        final ListView received = find(lists.getWindow().getDecorView(), ListView.class); // 我收到的, 进行中: newest first
        Wait.until(() -> rows(received).contains("婚恋情感咨询"));
        // Clicking the first row opens the desk for that consultation, checked by the id carried
        // in the intent's info.
        received.getAdapter().getView(0, null, received).performClick();
        final ConsultationDeskActivity desk = next(lists, ConsultationDeskActivity.class);
        assertEquals(consult.get("id").getAsInt(), ((ConsultationIntentInfo) desk.getIntent().getSerializableExtra("info")).consultationId);
        // On the default screen the footer is docked in rl_rooView rather than in the list. Its
        // summary link appears there once the desk has loaded, and 修改目录 is among its links.
        final ViewGroup bottom = (ViewGroup) desk.findViewById(R.id.rl_rooView);
        Wait.until(() -> bottom.findViewById(R.id.tv_consultation_summary) != null);
        assertTrue(texts(bottom).contains("修改目录"));
        final ListView catalogs = (ListView) desk.findViewById(R.id.lv_content);
        Wait.until(() -> catalogs.getChildCount() > 0 && texts(catalogs.getChildAt(0)).contains("了解情况")
                && catalogs.getChildAt(0).getBottom() <= catalogs.getHeight()); // not squeezed out by the docked footer
        tapRight(desk); // the desk's menu
        // The menu is a PopupWindow, read as the latest one the application shadow recorded.
        assertTrue(texts(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).contains("客服记录"));
        Tap.on(bottom.findViewById(R.id.tv_consultation_summary));
        assertEquals(WriteNoteActivityNew.class.getName(), shadowOf(desk).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * At 300dp the footer is the list's last row, reached through deskFoot. A click listener on it
     * means the desk's answer has been bound.
     */
    @Test
    @Config(qualifiers = "h300dp")
    public void theSummaryWrittenFromTheDeskIsThereWhenTheDeskOpensItAgain() throws Exception {
        JsonObject consult = StoreSession.paidConsultation(1);
        logIn("1002");
        ConsultationIntentInfo info = new ConsultationIntentInfo();
        info.consultationId = consult.get("id").getAsInt();
        info.isReceived = 0;
        info.isInvited = 0;
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openConsultationDesk(list, info);
        final ConsultationDeskActivity desk = next(list, ConsultationDeskActivity.class);
        Wait.until(() -> deskFoot(desk) != null && deskFoot(desk).hasOnClickListeners());

        Tap.on(deskFoot(desk));
        Intent edit = shadowOf(desk).getNextStartedActivity();
        assertEquals(WriteNoteActivityNew.class.getName(), edit.getComponent().getClassName());
        ActivityController<WriteNoteActivityNew> note = Robolectric.buildActivity(WriteNoteActivityNew.class, edit).setup();
        final RichEditor editor = (RichEditor) note.get().findViewById(R.id.editor);
        // The editor asks the server for the saved summary. settle() lets that answer be applied,
        // so the HTML set below comes after it and not before.
        Wait.until(() -> StubServer.get().requests.contains("/api/product/consult/summarize/view/v1.json"));
        settle(); // the answer reaches the screen
        editor.setHtml("<p>来访者情绪平稳，下周继续</p>");
        tapRight(note.get());
        Wait.forToast("内容保存成功");
        // consult is the store's own row, so the saved summary shows in it without reading again.
        assertEquals("<p>来访者情绪平稳，下周继续</p>", consult.get("summarize").getAsString());

        // Finishing the editor and taking it through pause, stop and destroy returns to the desk.
        // The desk's footer then opens a fresh editor, which must load the saved text.
        note.get().finish();
        note.pause().stop().destroy(); // back to the desk
        Tap.on(deskFoot(desk));
        final WriteNoteActivityNew again = next(desk, WriteNoteActivityNew.class);
        Wait.until(() -> ((RichEditor) again.findViewById(R.id.editor)).getHtml().contains("来访者情绪平稳"));
    }

    @Test
    public void aSummarySavedOnTheServerShowsInTheEditorOfAPhoneThatKeptNoCopy() throws Exception {
        JsonObject consult = StoreSession.paidConsultation(1);
        consult.addProperty("summarize", "<p>睡眠好转，继续放松练习</p>"); // written from another phone
        logIn("1002");
        Activity desk = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openEditNote(desk, consult.get("id").getAsInt()); // the desk's 咨询小结
        final WriteNoteActivityNew note = next(desk, WriteNoteActivityNew.class);
        // Once the requests have answered, the editor must hold the server's text.
        Wait.forAnswers();
        assertEquals("<p>睡眠好转，继续放松练习</p>", ((RichEditor) note.findViewById(R.id.editor)).getHtml());
    }

    @Test
    public void aPhoneTaskGivenToTheClientShowsInTheCatalogsTaskList() throws Exception {
        JsonObject consult = StoreSession.paidConsultation(1);
        // Finds the first catalog the store holds for this consultation. Its id goes to the task
        // list together with client 1001, named 小林, and the catalog name.
        int catalog = StubServer.get().store.where("consultCatalogs", "consultId", consult.get("id").getAsString()).get(0).get("id").getAsInt();
        logIn("1002");
        Activity desk = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openTaskExpertList(desk, consult.get("id").getAsInt(), catalog, new int[]{1001}, new String[]{"小林"}, "了解情况");
        final CTaskExpertActivity tasks = next(desk, CTaskExpertActivity.class);
        final ListView list = ((MySimpleListview) tasks.findViewById(R.id.lv_content)).listView;
        Wait.until(() -> tasks.findViewById(R.id.rl_addtask).hasOnClickListeners());

        // Add offers the task kinds in a dialog list, and clicking its first item must open the
        // phone task screen.
        Tap.on(tasks.findViewById(R.id.rl_addtask));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        CTaskPhoneAddActivity phone = next(tasks, CTaskPhoneAddActivity.class);
        // The time text's grandparent is the clickable row that opens the date picker.
        Tap.on((View) phone.findViewById(R.id.tv_time).getParent().getParent());
        Dialog picker = ShadowDialog.getLatestDialog();
        // Tomorrow's date is used. Calendar months run 0 to 11, as DatePicker.updateDate expects,
        // so they pass unchanged.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        DatePicker date = find(picker.getWindow().getDecorView(), DatePicker.class);
        date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        Tap.on(((android.app.AlertDialog) picker).getButton(DialogInterface.BUTTON_POSITIVE));
        // Idling lets the picker's callback write the chosen time into tv_time.
        shadowOf(Looper.getMainLooper()).idle();
        final String time = ((TextView) phone.findViewById(R.id.tv_time)).getText().toString();
        // The shown time must begin with tomorrow formatted yyyy-MM-dd; the whole text is then
        // matched against the task list below.
        assertTrue(time, time.startsWith(DateTimeUtil.formatTime(day.getTimeInMillis(), "yyyy-MM-dd")));

        // Saving finishes the phone screen. The task list must then show the new task tagged as a
        // phone task, with the same time text.
        tapRight(phone);
        Wait.until(phone::isFinishing);
        Wait.until(() -> rows(list).contains("#电话咨询任务#"));
        assertTrue(rows(list).contains("时间:" + time));
    }

    @Test
    public void theProductDetailShowsItsDescription() throws Exception {
        Activity tab = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openProductDetail(tab, 1);
        ConsultationProductDetailActivity detail = next(tab, ConsultationProductDetailActivity.class);
        final WebView description = (WebView) detail.findViewById(R.id.tv_product_description);
        // The description is HTML loaded into the WebView with a base URL; the shadow keeps the
        // last such load so its data can be read.
        Wait.until(() -> shadowOf(description).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(description).getLastLoadDataWithBaseURL().data.contains("一对一婚恋情感咨询"));
    }

    @Test
    public void myConsultationsAreListedByStateWithTheirTimes() throws Exception {
        // Creates two paid consultations, for products 1 and 2. 1002 completes the second through
        // the same request the desk sends, and 1001 then views their own list with role 0.
        JsonObject going = StoreSession.paidConsultation(1);
        JsonObject done = StoreSession.paidConsultation(2);
        logIn("1002");
        StoreSession.post("/api/product/consult/completed/v1.json", "consultId=" + done.get("id"));
        logIn("1001");
        Activity me = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openConsultationList(me, "0");
        final NormalUserConsultationListActivity lists = next(me, NormalUserConsultationListActivity.class);
        // Waits for 亲子关系咨询, the completed consultation's product, before reading the screen.
        Wait.until(() -> texts(lists.getWindow().getDecorView()).contains("亲子关系咨询"));
        List<String> shown = texts(lists.getWindow().getDecorView());
        // The ongoing consultation's createTime, formatted to the minute, must be on screen.
        assertTrue(shown.toString(), shown.contains(DateTimeUtil.formatMinuteTimestamp(going.get("createTime").getAsLong())));
        assertTrue(shown.indexOf("婚恋情感咨询") < shown.indexOf("亲子关系咨询")); // going on, then completed
    }

    static ConsultationDeskActivity openDesk(int consultId, int isReceived) {
        // The tests pass isReceived 1 for the client's desk and 0 for the counselor's. The desk is
        // opened from a plain Activity and followed with next().
        ConsultationIntentInfo info = new ConsultationIntentInfo();
        info.consultationId = consultId;
        info.isReceived = isReceived;
        info.isInvited = 0;
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openConsultationDesk(list, info);
        return next(list, ConsultationDeskActivity.class);
    }

    /** The desk list's header (the client's counselor) or footer row, once the desk's answer has bound it. */
    static View deskRow(Activity desk, boolean head) {
        ListView list = (ListView) desk.findViewById(R.id.lv_content);
        // head picks row 0, otherwise the last row is used; each call builds the row afresh.
        int n = list.getAdapter() == null ? 0 : list.getAdapter().getCount();
        View row = n == 0 ? null : list.getAdapter().getView(head ? 0 : n - 1, null, list);
        // A row is returned only when its button has a click listener, so waits on it finish once
        // the desk's answer has bound that row. btn_to_message marks the header and btn_sure the
        // footer.
        return row != null && row.findViewById(head ? R.id.btn_to_message : R.id.btn_sure).hasOnClickListeners() ? row : null;
    }

    /** Whether the view with this id in a row is shown, with every group it is in. */
    static boolean shown(View row, int id) {
        // Walks from the view up to the row, stopping before the row itself; any group on the way
        // that is not VISIBLE makes the view hidden. The id must be inside row, or findViewById
        // gives null and the walk fails.
        for (View v = row.findViewById(id); v != row; v = (View) v.getParent()) if (v.getVisibility() != View.VISIBLE) return false;
        return true;
    }

    /** The seed counselor's name as their account has it now. */
    static String counselorName() {
        // The name is read from the store at each call, so a test checks the name the counselor
        // has at that moment.
        return StubServer.get().store.find("users", "uid", "1002").get("nickName").getAsString();
    }

    @Test
    public void theClientsDeskShowsTheCounselorWhoIsRemindedOnceAnHour() throws Exception {
        JsonObject consult = StoreSession.paidConsultation(1);
        final ConsultationDeskActivity desk = openDesk(consult.get("id").getAsInt(), 1);
        // The header shows the client's counselor once the desk has loaded.
        Wait.until(() -> deskRow(desk, true) != null && texts(deskRow(desk, true)).contains(counselorName()));
        Tap.on(deskRow(desk, true).findViewById(R.id.btn_to_urge_message));
        // The first urge must leave a remind row for this consultation in the store.
        Wait.until(() -> !StubServer.get().store.where("consultReminds", "consultId", consult.get("id").getAsString()).isEmpty());

        // A second desk is opened for the same consultation and the urge is tapped again soon
        // after. The request list must still hold the remind path only once, so the second tap
        // sends nothing.
        final ConsultationDeskActivity again = openDesk(consult.get("id").getAsInt(), 1);
        Wait.until(() -> deskRow(again, true) != null);
        Tap.on(deskRow(again, true).findViewById(R.id.btn_to_urge_message));
        settle();
        assertEquals(1, Collections.frequency(StubServer.get().requests, "/api/product/consult/remind/v1.json"));
    }

    @Test
    public void theClientsDeskMenuInvitesInTheNameOfTheirCounselor() throws Exception {
        JsonObject consult = StoreSession.paidConsultation(1);
        final ConsultationDeskActivity desk = openDesk(consult.get("id").getAsInt(), 1);
        Wait.until(() -> deskRow(desk, true) != null);
        tapRight(desk); // the desk's menu: 邀请成员
        // The popup's tv_inviteMembers item opens the invitation, whose extra must carry the
        // counselor's name from the store.
        Tap.on(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_inviteMembers));
        Intent invite = shadowOf(desk).getNextStartedActivity();
        assertEquals(counselorName(), invite.getStringExtra(ConsultationQRCodeActivity.consultantNameKey));
    }

    @Test
    @Config(qualifiers = "h300dp")
    public void theClientRatesACompletedConsultation() throws Exception {
        JsonObject consult = StoreSession.paidConsultation(1);
        logIn("1002"); // the desk's complete button and its dialog have no words on this host: completed by its request
        StoreSession.post("/api/product/consult/completed/v1.json", "consultId=" + consult.get("id"));

        logIn("1001");
        final ConsultationDeskActivity client = openDesk(consult.get("id").getAsInt(), 1);
        Wait.until(() -> deskRow(client, false) != null);
        // The client's footer must hide the counselor's links for editing catalogs, writing the
        // summary and opening the records.
        for (int id : new int[] {R.id.tv_modify_catalogs, R.id.tv_consultation_summary, R.id.btn_record}) {
            assertFalse(shown(deskRow(client, false), id)); // the counselor's links
        }
        // On a completed consultation the footer's btn_sure opens the rating dialog. A rating of 4
        // with a remark is sent on confirm.
        Tap.on(deskRow(client, false).findViewById(R.id.btn_sure));
        Dialog rate = ShadowDialog.getLatestDialog();
        ((RatingBar) rate.findViewById(R.id.tatingbar)).setRating(4);
        ((TextView) rate.findViewById(R.id.et_content)).setText("很耐心，帮我理清了思路");
        Tap.on(rate.findViewById(R.id.tv_confirm));
        // The evaluation is stored with the consultation id as its refId, and its score must be
        // the 4 given.
        Wait.until(() -> StubServer.get().store.find("evaluations", "refId", consult.get("id").getAsString()) != null);
        assertEquals(4, StubServer.get().store.find("evaluations", "refId", consult.get("id").getAsString()).get("score").getAsInt());
    }

    @Test
    public void aBoardMessageFromTheClientIsUnreadOnTheCounselorsDeskAndShownOnTheirBoard() throws Exception {
        JsonObject consult = StoreSession.paidConsultation(1);
        final ConsultationDeskActivity desk = openDesk(consult.get("id").getAsInt(), 1);
        Wait.until(() -> deskRow(desk, true) != null);
        // The client reaches the board from the header's message button. Waiting for the list
        // request and settling lets the board load before writing.
        Tap.on(deskRow(desk, true).findViewById(R.id.btn_to_message));
        final ConsultationMessageBoardActivity board = next(desk, ConsultationMessageBoardActivity.class);
        Wait.until(() -> StubServer.get().requests.contains("/api/messageBoard/list/v1.json"));
        settle();
        Tap.on(board.findViewById(R.id.tv_text_message));
        WriteMessageBoardTextActivity write = next(board, WriteMessageBoardTextActivity.class);
        ((RichEditor) write.findViewById(R.id.editor)).setHtml("下周三可以改到晚上吗");
        // Saving the rich text finishes the writer screen once the message is sent.
        tapRight(write);
        Wait.until(write::isFinishing);

        logIn("1002");
        // The counselor's desk, opened with isReceived 0, shows its clients in hl_user_info. The
        // wait needs exactly one entry whose texts include 1, after the one message written above.
        final ConsultationDeskActivity counselor = openDesk(consult.get("id").getAsInt(), 0);
        final HorizontalListView clients = (HorizontalListView) counselor.findViewById(R.id.hl_user_info);
        Wait.until(() -> clients.getAdapter() != null && clients.getAdapter().getCount() == 1
                && texts(clients.getAdapter().getView(0, null, clients)).contains("1"));
        // Clicking that client opens the counselor's board, which must show the client's message.
        clients.getAdapter().getView(0, null, clients).performClick();
        final ConsultationMessageBoardActivity theirs = next(counselor, ConsultationMessageBoardActivity.class);
        Wait.until(() -> texts(theirs.getWindow().getDecorView()).contains("下周三可以改到晚上吗"));
    }

    @Test
    public void theCounselorRenamesAddsAndDeletesCatalogs() throws Exception {
        JsonObject consult = StoreSession.paidConsultation(1);
        logIn("1002");
        Store db = StubServer.get().store;
        // first is the store's row for the consultation's first catalog, so renames show in it and
        // a delete makes find return null.
        JsonObject first = db.where("consultCatalogs", "consultId", consult.get("id").getAsString()).get(0);
        Activity desk = Robolectric.buildActivity(Activity.class).setup().get();
        openCatalogs(desk, consult, first);
        ConsultationCatalogListActivity edit = next(desk, ConsultationCatalogListActivity.class);
        // Rows 0 and 1 are built afresh and typed into. Row 0 renames the first catalog and row 1
        // adds one, so after saving the store holds two.
        ListView rows = (ListView) edit.findViewById(R.id.lvContent);
        ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.et_inputLogs)).setText("了解近况");
        ((TextView) rows.getAdapter().getView(1, null, rows).findViewById(R.id.et_inputLogs)).setText("调整作息");
        tapRight(edit);
        Wait.until(edit::isFinishing);
        assertEquals("了解近况", first.get("name").getAsString());
        assertEquals(2, db.where("consultCatalogs", "consultId", consult.get("id").getAsString()).size());

        // The screen is opened again. The first child of the row's second child is the delete item
        // of the row's swipe menu, and deleting removes the catalog from the store.
        openCatalogs(desk, consult, first);
        final ConsultationCatalogListActivity again = next(desk, ConsultationCatalogListActivity.class);
        ListView list = (ListView) again.findViewById(R.id.lvContent);
        ViewGroup row = (ViewGroup) list.getAdapter().getView(0, null, list);
        ((ViewGroup) row.getChildAt(1)).getChildAt(0).performClick(); // the row's swipe menu: delete
        Wait.forToast("删除成功");
        assertEquals(null, db.find("consultCatalogs", "id", first.get("id").getAsString()));
    }

    /** Opens the catalog screen of the consultation from desk, as the desk does, with its first catalog 了解情况. */
    private static void openCatalogs(Activity desk, JsonObject consult, JsonObject first) {
        // One bean with the first catalog's id and the name 了解情况 is passed, as the desk passes its
        // list.
        ConsultationDeskInfo.CatalogsBean bean = new ConsultationDeskInfo.CatalogsBean();
        bean.id = first.get("id").getAsInt();
        bean.name = "了解情况";
        Navigator.openConsultationCatalogs(desk, new ArrayList<>(Collections.singletonList(bean)), consult.get("id").getAsInt());
    }

    @Test
    @Config(qualifiers = "h200dp")
    public void aCatalogTypedIntoAfterScrollingLeavesTheOtherCatalogsAsTheyWere() throws Exception {
        JsonObject consult = StoreSession.paidConsultation(1);
        logIn("1002");
        Store db = StubServer.get().store;
        JsonObject first = db.where("consultCatalogs", "consultId", consult.get("id").getAsString()).get(0);
        Activity desk = Robolectric.buildActivity(Activity.class).setup().get();
        openCatalogs(desk, consult, first);
        ConsultationCatalogListActivity edit = next(desk, ConsultationCatalogListActivity.class);
        ListView rows = (ListView) edit.findViewById(R.id.lvContent);
        // Scrolls half a row per step, so rows leave the screen and are built again as the list
        // moves to its end.
        int step = rows.getChildAt(0).getHeight() / 2;
        while (rows.getLastVisiblePosition() < rows.getCount() - 1) { // scrolled down to the footer: rows go and come back
            rows.scrollListBy(step);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Position 4 sits at child index 4 minus the first visible position; if position 2 is
        // first on screen, it is child 2.
        View fifth = rows.getChildAt(4 - rows.getFirstVisiblePosition());
        ((TextView) fifth.findViewById(R.id.et_inputLogs)).setText("调整作息");
        tapRight(edit);
        Wait.until(edit::isFinishing);
        // The first catalog keeps 了解情况 and the count is two. The rows scrolled away kept their
        // text, and only position 4 added a catalog.
        assertEquals("了解情况", first.get("name").getAsString());
        assertEquals(2, db.where("consultCatalogs", "consultId", consult.get("id").getAsString()).size());
    }

    @Test
    public void aDeskThatCanNotLoadShowsItsRetryPageInPlaceOfTheList() throws Exception {
        logIn("1002");
        final ConsultationDeskActivity desk = openDesk(999999, 0); // no such consultation
        // The retry text must show while the list does not.
        Wait.until(() -> texts(desk.getWindow().getDecorView()).contains("加载失败，点击重试"));
        assertFalse(desk.findViewById(R.id.lv_content).isShown());
    }

    @Test
    public void aCounselorWithNoCatalogsYetPlansThemFromTheDesk() throws Exception {
        JsonObject consult = StoreSession.paidConsultation(1);
        Store db = StubServer.get().store;
        // Removes every catalog of this consultation from the store, so the desk loads none.
        db.table("consultCatalogs").removeAll(db.where("consultCatalogs", "consultId", consult.get("id").getAsString()));
        logIn("1002");
        final ConsultationDeskActivity desk = openDesk(consult.get("id").getAsInt(), 0);
        // With no catalogs the desk shows ll_first_creat, and tapping it must open the catalog
        // screen.
        final View create = desk.findViewById(R.id.ll_first_creat);
        Wait.until(create::isShown);
        assertTrue(texts(create).contains("创建目录"));
        Tap.on(create);
        // next() itself asserts that the screen started is the catalog list.
        next(desk, ConsultationCatalogListActivity.class);
    }

    @Test
    @Config(qualifiers = "h300dp")
    public void aCompletedConsultationsFollowUpsAndTheClientsServiceRecordsAreShown() throws Exception {
        // Product 2's consultation gets one follow-up inserted straight into the store and is then
        // completed by 1002.
        JsonObject consult = StoreSession.paidConsultation(2);
        StubServer.get().store.insert("consultFeedbacks", StubServer.obj("consultId", consult.get("id").getAsInt(), // by the staff
                "content", "回访：家长说和孩子的争吵少了，愿意继续练习", "createTime", System.currentTimeMillis()));
        logIn("1002");
        StoreSession.post("/api/product/consult/completed/v1.json", "consultId=" + consult.get("id"));
        final ConsultationDeskActivity desk = openDesk(consult.get("id").getAsInt(), 0);
        Wait.until(() -> deskRow(desk, false) != null);
        // The footer's btn_record opens the follow-up list, which must show the inserted
        // follow-up.
        Tap.on(deskRow(desk, false).findViewById(R.id.btn_record));
        final ConsultationRepeatedListAcitivity followUps = next(desk, ConsultationRepeatedListAcitivity.class);
        Wait.until(() -> texts(followUps.getWindow().getDecorView()).contains("回访：家长说和孩子的争吵少了，愿意继续练习"));

        // On the counselor's desk, the menu's tv_inviteMembers item opens the service records
        // screen.
        tapRight(desk);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Tap.on(menu.getContentView().findViewById(R.id.tv_inviteMembers));
        final ConsultationServerRecordActivity records = next(desk, ConsultationServerRecordActivity.class);
        Wait.until(() -> texts(records.getWindow().getDecorView()).contains("来电咨询婚恋情感咨询的流程，已说明"));
    }

    /**
     * Native graphics mode makes drawing produce real pixels, which the black-pixel check below
     * needs.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anInvitedUserScansTheQrCodeAndJoinsTheConsultation() throws Exception {
        JsonObject consult = StoreSession.paidConsultation(1);
        Activity desk = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openConsultationQrCode(desk, consult.get("id").getAsInt(), "婚恋情感咨询", "王老师");
        final ConsultationQRCodeActivity qr = next(desk, ConsultationQRCodeActivity.class);
        assertEquals("王老师", qr.getIntent().getStringExtra(ConsultationQRCodeActivity.consultantNameKey)); // the share text names the counselor
        Wait.until(() -> "婚恋情感咨询".equals(((TextView) qr.findViewById(R.id.tv_name)).getText().toString()));
        assertEquals(qr.findViewById(R.id.titlebar).getWidth(), ((View) qr.findViewById(R.id.tv_view_titlebar_title).getParent()).getWidth()); // the title bar spans the screen
        final View image = qr.findViewById(R.id.iv_qrcode); // half the screen wide or more, as a phone scans it
        assertTrue(image.getWidth() >= image.getResources().getDisplayMetrics().widthPixels / 2);
        // An ARGB bitmap the size of the image view, for the view to draw itself into.
        final android.graphics.Bitmap shown = android.graphics.Bitmap.createBitmap(image.getWidth(), image.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        final int[] drawn = new int[shown.getWidth() * shown.getHeight()];
        Wait.until(() -> { // drawn again as its fade-in runs, until the code's black modules show
            // Clearing to 0 on each pass keeps pixels from an earlier draw from counting.
            shown.eraseColor(0);
            image.draw(new android.graphics.Canvas(shown));
            shown.getPixels(drawn, 0, shown.getWidth(), 0, 0, shown.getWidth(), shown.getHeight());
            return java.util.Arrays.stream(drawn).anyMatch(c -> c == android.graphics.Color.BLACK);
        });
        // The code's image address is read from the private qrCodeUrl field and downloaded into
        // the cache, as a user would save the picture.
        java.lang.reflect.Field url = ConsultationQRCodeActivity.class.getDeclaredField("qrCodeUrl");
        url.setAccessible(true);
        File saved = new File(RuntimeEnvironment.getApplication().getCacheDir(), "consult-invite.png");
        try (InputStream in = new URL((String) url.get(qr)).openStream()) {
            Files.copy(in, saved.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }

        Store db = StubServer.get().store;
        // User 1003 is added only when missing, so a store that already has it is left alone.
        if (db.find("users", "uid", "1003") == null) {
            db.insert("users", StubServer.obj("uid", "1003", "account", "13800000003", "mobile", "13800000003",
                    "nickName", "小林的妈妈", "sex", 2, "showRole", 0));
        }
        logIn("1003");
        // the scanner reads the saved picture of the code, as picked and cropped
        ScanActivity scanner = Robolectric.buildActivity(ScanActivity.class).setup().get();
        // The crop result carries the saved file's URI in UCrop's output extra, and the scanner
        // reads the code from it.
        shadowOf(scanner).callOnActivityResult(UCrop.REQUEST_CROP, Activity.RESULT_OK,
                new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(saved)));
        final ConsultationQRCodeResultActivity join = next(scanner, ConsultationQRCodeResultActivity.class);
        // The result screen must name 王老师 from the code before the join form is filled in.
        Wait.until(() -> "王老师".equals(((TextView) join.findViewById(R.id.tv_product_username)).getText().toString()));
        ((TextView) join.findViewById(R.id.et_phone_number)).setText("13800000003");
        Tap.on(join.findViewById(R.id.tv_verification));
        // Waits until the store holds a captcha for the number, then types it into the form.
        Wait.until(() -> db.captchaFor("13800000003") != null);
        ((TextView) join.findViewById(R.id.et_phone_verifycode)).setText(db.captchaFor("13800000003"));
        Tap.on(join.findViewById(R.id.btn_sure));
        // Joining finishes the result screen and opens the desk, whose header must name the
        // counselor as the store has it.
        Wait.until(join::isFinishing);
        final ConsultationDeskActivity theirDesk = next(join, ConsultationDeskActivity.class);
        Wait.until(() -> deskRow(theirDesk, true) != null && texts(deskRow(theirDesk, true)).contains(counselorName()));
    }

    @Test
    public void aCounselorWhoStopsAcceptingConsultationsIsNoLongerOffered() throws Exception {
        // settle() runs first, then a login through the account manager with the counselor's phone
        // and password. The wait needs the profile to mark the user as a product counselor.
        settle();
        UserAccountManager.getInstance().login("13800000002", "secret2", null, false, null);
        Wait.until(() -> BaseApplication.getUserProfile() != null && BaseApplication.getUserProfile().isProductCounselor == 1);
        JsonObject counselor = StubServer.get().store.find("users", "uid", "1002");
        try {
            AppSettingsActivity settings = Robolectric.buildActivity(AppSettingsActivity.class).setup().get();
            // The settings row for the consultation service must be visible, and tapping its
            // switch must set isAcceptConsult in the store to 0.
            assertEquals(View.VISIBLE, settings.findViewById(R.id.rl_settings_consultation_service).getVisibility());
            Tap.on(settings.findViewById(R.id.sv_consultation_service_switch));
            Wait.until(() -> counselor.get("isAcceptConsult").getAsInt() == 0);

            // openChooser logs in as 1001 and lists counselors. Once 李医生 is listed, 王老师 must be
            // absent.
            ConsultantChoseActivity chose = openChooser();
            final ListView list = ((MySimpleListview) chose.findViewById(R.id.lv_content)).listView;
            Wait.until(() -> rows(list).contains("李医生"));
            assertFalse(rows(list).contains("王老师"));
        } finally {
            // The finally block restores isAcceptConsult to 1 even when an assertion fails.
            counselor.addProperty("isAcceptConsult", 1);
        }
    }

    static <T extends View> T find(View v, Class<T> type) {
        // Searches depth first, checking v itself first; the first match wins, and null means none
        // was found.
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), type);
            if (t != null) return t;
        }
        return null;
    }
}
