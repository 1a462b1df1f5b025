package com.drarelor.android.part.consultation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.drarelor.android.R;
import com.drarelor.android.activity.MainActivity;
import com.drarelor.android.activity.SplashActivity;
import com.drarelor.android.kit.domain.consultation.ConsultationIntentInfo;
import com.drarelor.android.kit.domain.test.PayInfo;
import com.drarelor.android.kit.util.DateTimeUtil;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.part.consultation.activity.ConsultantChoseActivity;
import com.drarelor.android.part.consultation.activity.ConsultantConsultationListActivity;
import com.drarelor.android.part.consultation.activity.ConsultantFilterActivity;
import com.drarelor.android.part.consultation.activity.ConsultationDeskActivity;
import com.drarelor.android.part.consultation.activity.WriteNoteActivityNew;
import com.drarelor.android.part.consulttask.add.CTaskPhoneAddActivity;
import com.drarelor.android.part.consulttask.list.CTaskExpertActivity;
import com.drarelor.android.part.pay.activity.TestPayActivity;
import com.drarelor.android.testing.AppTestRunner;
import com.drarelor.android.testing.Wait;
import com.drarelor.newpack.mytoppack.MySimpleListview;
import com.drarelor.stubs.server.StubServer;
import com.google.gson.JsonObject;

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
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Consultation jobs (J): products, choosing a consultant, a counselor's list and the desk's footer, the desk's summary,
 *  a consultant's phone task. */
@RunWith(AppTestRunner.class)
public class ConsultationJobsTest {

    /** Lets the requests still under way answer before the session ends. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    @After
    public void logOut() throws Exception {
        settle();
        UiUtils.setUserId("");
        UiUtils.setNickname("");
    }

    /** The texts a view shows, once laid out as on a phone screen. */
    static List<String> texts(View v) {
        if (v.getParent() == null || v.getRootView() == v) {
            v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            v.layout(0, 0, 480, v.getMeasuredHeight());
        }
        List<String> out = new ArrayList<>();
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        Adapter a = list.getAdapter();
        for (int i = 0; a != null && i < a.getCount(); i++) out.addAll(texts(a.getView(i, null, list)));
        return out;
    }

    static JsonObject logIn(String uid) throws InterruptedException {
        settle(); // the app's start-up work first
        StubServer server = StubServer.get();
        JsonObject user = server.store.find("users", "uid", uid);
        UiUtils.setNickname(uid);
        UiUtils.setUserId(server.store.newSession(user));
        return user;
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void tapRight(Activity a) {
        a.findViewById(R.id.tv_view_titlebar_right).performClick();
    }

    @Test
    public void theConsultationTabListsTheProductsFromTheServer() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        MainActivity main = next(splash, MainActivity.class);
        ((RadioButton) main.findViewById(R.id.rb_mainactivity_consultation)).performClick();
        final View page = main.findViewById(R.id.lv_consultation);
        Wait.until(() -> texts(page).contains("亲子关系咨询"));
        List<String> shown = texts(page);
        assertTrue(shown.toString(), shown.contains("婚恋情感咨询") && shown.contains("¥299/次"));
    }

    @Test
    public void aFilteredConsultantIsChosenAndOrdered() throws Exception {
        logIn("1001");
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openConsultantChoose(detail, 1);
        ConsultantChoseActivity chose = next(detail, ConsultantChoseActivity.class);
        final ListView list = ((MySimpleListview) chose.findViewById(R.id.lv_content)).listView;
        Wait.until(() -> rows(list).contains("李医生"));

        chose.findViewById(R.id.tv_select).performClick();
        Intent open = shadowOf(chose).getNextStartedActivity();
        ConsultantFilterActivity filter = Robolectric.buildActivity(ConsultantFilterActivity.class, open).setup().get();
        ((RadioButton) filter.findViewById(R.id.screen_rb_sex_woman)).performClick();
        tapRight(filter);
        shadowOf(chose).receiveResult(open, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        Wait.until(() -> !rows(list).contains("李医生") && rows(list).contains("陈老师"));
        assertTrue(rows(list).contains("王老师"));

        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (texts(row).contains("陈老师")) row.findViewById(R.id.rb_chose).performClick();
        }
        chose.findViewById(R.id.btn_sure).performClick();
        Wait.until(chose::isFinishing);
        Intent pay = shadowOf(chose).getNextStartedActivity();
        assertEquals(TestPayActivity.class.getName(), pay.getComponent().getClassName());
        PayInfo info = (PayInfo) pay.getSerializableExtra("payType");
        JsonObject order = StubServer.get().store.find("orders", "id", "" + info.id);
        assertEquals("陈老师", info.userName);
        assertEquals("2002", order.get("counselorId").getAsString());
        assertEquals("婚恋情感咨询", info.goodsName);
    }

    /** The desk's footer row, as its list builds it (on a short screen the footer scrolls with the catalogs). */
    static View deskFoot(Activity desk) {
        ListView list = (ListView) desk.findViewById(R.id.lv_content);
        return list.getAdapter() == null || list.getAdapter().getCount() == 0 ? null
                : list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).findViewById(R.id.tv_consultation_summary);
    }

    @Test
    public void aCounselorsListOpensAndTheDeskKeepsItsFooterUnderFewCatalogs() throws Exception {
        Activity me = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openConsultationList(me, logIn("1002").get("showRole").getAsString());
        next(me, ConsultantConsultationListActivity.class);
        ConsultationIntentInfo info = new ConsultationIntentInfo();
        info.consultationId = 1;
        info.isReceived = 0;
        Navigator.openConsultationDesk(me, info);
        final ConsultationDeskActivity desk = next(me, ConsultationDeskActivity.class);
        final ViewGroup bottom = (ViewGroup) desk.findViewById(R.id.rl_rooView);
        Wait.until(() -> bottom.findViewById(R.id.tv_consultation_summary) != null);
        assertTrue(texts(bottom).contains("修改目录"));
        bottom.findViewById(R.id.tv_consultation_summary).performClick();
        assertEquals(WriteNoteActivityNew.class.getName(), shadowOf(desk).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "h300dp")
    public void theSummaryWrittenFromTheDeskIsThereWhenTheDeskOpensItAgain() throws Exception {
        logIn("1002");
        ConsultationIntentInfo info = new ConsultationIntentInfo();
        info.consultationId = 1;
        info.isReceived = 0;
        info.isInvited = 0;
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openConsultationDesk(list, info);
        final ConsultationDeskActivity desk = next(list, ConsultationDeskActivity.class);
        Wait.until(() -> deskFoot(desk) != null && deskFoot(desk).hasOnClickListeners());

        deskFoot(desk).performClick();
        Intent edit = shadowOf(desk).getNextStartedActivity();
        assertEquals(WriteNoteActivityNew.class.getName(), edit.getComponent().getClassName());
        ActivityController<WriteNoteActivityNew> note = Robolectric.buildActivity(WriteNoteActivityNew.class, edit).setup();
        final RichEditor editor = (RichEditor) note.get().findViewById(R.id.editor);
        Wait.until(() -> StubServer.get().requests.contains("/api/product/consult/summarize/view/v1.json"));
        settle(); // the answer reaches the screen
        editor.setHtml("<p>来访者情绪平稳，下周继续</p>");
        tapRight(note.get());
        Wait.forToast("内容保存成功");
        assertEquals("<p>来访者情绪平稳，下周继续</p>", StubServer.get().store.find("consults", "id", "1").get("summarize").getAsString());

        note.get().finish();
        note.pause().stop().destroy(); // back to the desk
        deskFoot(desk).performClick();
        final WriteNoteActivityNew again = next(desk, WriteNoteActivityNew.class);
        Wait.until(() -> ((RichEditor) again.findViewById(R.id.editor)).getHtml().contains("来访者情绪平稳"));
    }

    @Test
    public void aPhoneTaskGivenToTheClientShowsInTheCatalogsTaskList() throws Exception {
        logIn("1002");
        Activity desk = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openTaskExpertList(desk, 1, 1, new int[]{1001}, new String[]{"小林"}, "第一阶段：了解情况");
        final CTaskExpertActivity tasks = next(desk, CTaskExpertActivity.class);
        final ListView list = ((MySimpleListview) tasks.findViewById(R.id.lv_content)).listView;
        Wait.until(() -> tasks.findViewById(R.id.rl_addtask).hasOnClickListeners());
        final int before = Collections.frequency(rows(list), "#电话咨询任务#"); // other tests may have given some

        tasks.findViewById(R.id.rl_addtask).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        CTaskPhoneAddActivity phone = next(tasks, CTaskPhoneAddActivity.class);
        ((View) phone.findViewById(R.id.tv_time).getParent().getParent()).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        DatePicker date = find(picker.getWindow().getDecorView(), DatePicker.class);
        date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        ((android.app.AlertDialog) picker).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final String time = ((TextView) phone.findViewById(R.id.tv_time)).getText().toString();
        assertTrue(time, time.startsWith(DateTimeUtil.formatTime(day.getTimeInMillis(), "yyyy-MM-dd")));

        tapRight(phone);
        Wait.until(phone::isFinishing);
        Wait.until(() -> Collections.frequency(rows(list), "#电话咨询任务#") == before + 1);
        assertTrue(rows(list).contains("时间:" + time));
    }

    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), type);
            if (t != null) return t;
        }
        return null;
    }
}
