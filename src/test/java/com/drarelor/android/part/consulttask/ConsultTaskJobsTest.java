package com.drarelor.android.part.consulttask;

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
import android.widget.TextView;

import com.drarelor.android.R;
import com.drarelor.android.kit.util.DateTimeUtil;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.part.consulttask.add.CTaskPhoneAddActivity;
import com.drarelor.android.part.consulttask.list.CTaskExpertActivity;
import com.drarelor.android.testing.AppTestRunner;
import com.drarelor.newpack.mytoppack.MySimpleListview;
import com.drarelor.stubs.server.StubServer;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** A consultant gives a client a phone task from a catalog's task list (jobs J). */
@RunWith(AppTestRunner.class)
public class ConsultTaskJobsTest {

    static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.call()) return;
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    static List<String> rows(MySimpleListview list) {
        List<String> out = new ArrayList<>();
        Adapter a = list.listView.getAdapter();
        for (int i = 0; a != null && i < a.getCount(); i++) {
            View row = a.getView(i, null, list.listView);
            if (row != null) out.addAll(texts(row));
        }
        return out;
    }

    /** Logs in as the consultant who runs the consultation of the catalog. */
    static JsonObject logInAsConsultant(JsonObject catalog) {
        StubServer server = StubServer.get();
        JsonObject consult = server.store.find("consults", "id", catalog.get("consultId").getAsString());
        JsonObject user = server.store.find("users", "uid", consult.get("counselorId").getAsString());
        UiUtils.setUserId(server.store.newSession(user));
        UiUtils.setNickname(user.get("uid").getAsString());
        return consult;
    }

    @Test
    public void phoneTaskAddedShowsInTheCatalogsTaskList() throws Exception {
        JsonObject catalog = StubServer.get().store.table("consultCatalogs").get(0);
        JsonObject consult = logInAsConsultant(catalog);
        int client = consult.get("uid").getAsInt();
        Activity desk = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openTaskExpertList(desk, consult.get("id").getAsInt(), catalog.get("id").getAsInt(),
                new int[]{client}, new String[]{"来访者"}, catalog.get("name").getAsString());
        final CTaskExpertActivity tasks = Robolectric.buildActivity(CTaskExpertActivity.class,
                shadowOf(desk).getNextStartedActivity()).setup().get();
        final MySimpleListview list = (MySimpleListview) tasks.findViewById(R.id.lv_content);
        await(() -> list.listView.getAdapter() != null && !tasks.isFinishing());
        final int before = list.listView.getAdapter().getCount();

        tasks.findViewById(R.id.rl_addtask).performClick();
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        chooser.getListView().performItemClick(null, 0, 0); // 电话咨询
        Intent add = shadowOf(tasks).getNextStartedActivity();
        assertEquals(CTaskPhoneAddActivity.class.getName(), add.getComponent().getClassName());
        CTaskPhoneAddActivity phone = Robolectric.buildActivity(CTaskPhoneAddActivity.class, add).setup().get();

        // the time row opens the picker; choose tomorrow
        ((View) phone.findViewById(R.id.tv_time).getParent().getParent()).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        DatePicker date = find(picker.getWindow().getDecorView(), DatePicker.class);
        date.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        ((android.app.AlertDialog) picker).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        String shown = ((TextView) phone.findViewById(R.id.tv_time)).getText().toString();
        assertTrue(shown, shown.startsWith(DateTimeUtil.formatTime(tomorrow.getTimeInMillis(), "yyyy-MM-dd")));

        phone.findViewById(R.id.tv_view_titlebar_right).performClick();
        await(phone::isFinishing);
        await(() -> list.listView.getAdapter().getCount() == before + 1);
        List<String> shownRows = rows(list);
        assertTrue(shownRows.toString(), shownRows.contains("#电话咨询任务#"));
        assertTrue(shownRows.toString(), shownRows.contains("时间:" + shown));
    }

    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }
}
