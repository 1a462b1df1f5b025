/*
 * Drives the consultant-task screens end to end against the in-process stub server. A consultant
 * session opens an add screen through Navigator and submits, and the test then reads the saved
 * task back from the stub store. Where the client's side matters, the session switches users and
 * opens the user detail screen for the same task, sometimes returning to the consultant's detail
 * screen after that. Every screen is reached the same way: a bare host activity fires Navigator's
 * intent, and next builds the target activity from that captured intent. Each test starts from a
 * fresh paid consultation made in the @Before method and logs out in the @After method.
 */
package com.drarelor.android.part.consulttask;

import static com.drarelor.android.testing.StoreSession.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import com.drarelor.android.R;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.view.AutoCountingEditText;
import com.drarelor.android.part.consulttask.add.CTaskAduioOrTestAddActivity;
import com.drarelor.android.part.consulttask.add.CTaskFileAddActivity;
import com.drarelor.android.part.consulttask.add.CTaskPicAddActivity;
import com.drarelor.android.part.consulttask.add.CTaskSelectActivity;
import com.drarelor.android.part.consulttask.detail.BaseExpertTaskDetailActivity;
import com.drarelor.android.part.consulttask.detail.CUserTaskDetailActivity;
import com.drarelor.android.testing.AppTestRunner;
import com.drarelor.android.testing.StoreSession;
import com.drarelor.android.testing.Tap;
import com.drarelor.android.testing.Wait;
import com.drarelor.stubs.server.StubServer;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** A consultant's tasks for a client: pictures, a test, a lesson; the client doing one; deleting one. */
@RunWith(AppTestRunner.class)
public class TaskJobsTest {
    /**
     * CLIENTS and NAMES are parallel arrays with one entry per client, passed to every add screen
     * together with a one-element boolean array.
     */
    static final int[] CLIENTS = {1001};
    static final String[] NAMES = {"小林"};
    /**
     * Both ids are filled anew before every test. Tasks are stored and looked up by the catalog
     * id, and the user detail screens also take the consultation id.
     */
    int consult, catalog;

    /** The client's consultation, paid for, and its catalog, which the tasks are given in. */
    @Before
    public void paidConsultation() throws Exception {
        consult = StoreSession.paidConsultation(1).get("id").getAsInt();
        // Finds the catalog rows whose consultId equals the consultation id as a string and takes
        // the first one. get(0) throws if the paid consultation has no catalog.
        catalog = StubServer.get().store.where("consultCatalogs", "consultId", "" + consult).get(0).get("id").getAsInt();
    }

    /**
     * Runs after each test even when the test fails, so the next test's logIn starts with no
     * session.
     */
    @After
    public void logOut() throws Exception {
        StoreSession.logOut();
    }

    /**
     * Asserts that the last intent started by from targets the expected class, then creates,
     * starts and resumes that class from the same intent so the extras set by Navigator reach it.
     * If nothing was started, the intent is null and getComponent throws.
     */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Collects, depth first and parent before children, the text of every visible TextView in a
     * view tree. Visibility is checked only on the view itself, so a visible TextView inside a
     * hidden container is still collected.
     */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.add(((TextView) v).getText().toString());
        // The loop condition checks instanceof on every pass, so a view that is not a group ends
        // the loop at once, before any cast.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    /**
     * A resumed, empty Activity whose only job is to be the caller of Navigator, so that next can
     * pick up the intent it started.
     */
    static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The newest task of the catalog once it is there. */
    JsonObject newestTask(int type) {
        // Keeps the last row of the matching type in the order the store returns the catalog's
        // tasks. It returns null when no row matches, and the caller's first get then throws.
        JsonObject last = null;
        for (JsonObject t : StubServer.get().store.where("consultTasks", "consultCatalogId", "" + catalog)) {
            last = t.get("type").getAsInt() == type ? t : last;
        }
        return last;
    }

    /**
     * Opens the consultant's detail screen the way the task list would, passing the id, type and
     * name read from the stored row.
     */
    static BaseExpertTaskDetailActivity expertDetail(JsonObject task) {
        Activity list = host();
        Navigator.openExpertTaskDetail(list, task.get("id").getAsInt(), task.get("type").getAsInt(), task.get("name").getAsString());
        return next(list, BaseExpertTaskDetailActivity.class);
    }

    @Test
    public void aPictureTaskIsDoneByTheClientAndShownDoneToTheCounselor() throws Exception {
        logIn("1002");
        Activity expertList = host();
        Navigator.openPicTaskAdd(expertList, catalog, "发送图文", CLIENTS, NAMES, new boolean[]{true}, "");
        CTaskPicAddActivity add = next(expertList, CTaskPicAddActivity.class);
        ((AutoCountingEditText) add.findViewById(R.id.et_addition)).getEditText().setText("画一张全家福");
        Tap.on(add.findViewById(R.id.tv_view_titlebar_right));
        // The add screen closes itself once it has submitted, so the test waits for it to finish
        // before it reads the store.
        Wait.until(add::isFinishing);
        // The description check below confirms that the picture screen saved the task as type 2.
        final JsonObject task = newestTask(2);
        assertEquals("画一张全家福", task.get("description").getAsString());

        logIn("1001");
        Activity clientList = host();
        Navigator.openUserTaskDetail(clientList, task.get("id").getAsInt(), 2, "发送图文", 1002, catalog, consult, "13800000002", 1);
        final CUserTaskDetailActivity mine = next(clientList, CUserTaskDetailActivity.class);
        // The description loads asynchronously. Waiting for it makes sure the footer button acts
        // on a loaded task.
        Wait.until(() -> "画一张全家福".equals(((TextView) mine.findViewById(R.id.tv_desc)).getText().toString()));
        Tap.on(mine.findViewById(R.id.btn_foot_1));
        Wait.until(mine::isFinishing);
        assertEquals(1, task.get("status").getAsInt());

        logIn("1002");
        final BaseExpertTaskDetailActivity theirs = expertDetail(task);
        // lv_avatars lists the task's clients. Once it holds one row, that row must carry the done
        // label.
        final ListView clients = (ListView) theirs.findViewById(R.id.lv_avatars);
        Wait.until(() -> clients.getAdapter().getCount() == 1);
        assertTrue(texts(clients.getAdapter().getView(0, null, clients)).contains("已完成"));
    }

    @Test
    public void aTestPickedForTheClientIsShownInTheTaskAndTheTaskCanBeDeleted() throws Exception {
        logIn("1002");
        Activity expertList = host();
        Navigator.openTaskSelect(expertList, catalog, "发送测试", CLIENTS, NAMES, new boolean[]{true}, "", 2);
        final CTaskSelectActivity pick = next(expertList, CTaskSelectActivity.class);
        final ListView tests = (ListView) pick.findViewById(R.id.listView);
        // The test list loads from the server. The wait also checks the first row's text so that
        // the pick below lands on the expected test. getView with a null convertView builds a new
        // row, so texts reads what the adapter would draw.
        Wait.until(() -> tests.getAdapter() != null && tests.getAdapter().getCount() > 0
                && texts(tests.getAdapter().getView(0, null, tests)).contains("亲子关系测评:看看你和孩子怎样相处"));
        // The radio button is clicked on a row newly built by the adapter, not on one attached to
        // the list.
        tests.getAdapter().getView(0, null, tests).findViewById(R.id.rb_select2).performClick();
        Tap.on(pick.findViewById(R.id.tv_view_titlebar_right));
        // Confirming the pick starts the add screen from the pick screen, not from the host.
        CTaskAduioOrTestAddActivity add = next(pick, CTaskAduioOrTestAddActivity.class);
        Tap.on(add.findViewById(R.id.tv_view_titlebar_right));
        Wait.until(add::isFinishing);
        JsonObject task = newestTask(3);

        final BaseExpertTaskDetailActivity detail = expertDetail(task);
        final ListView items = (ListView) detail.findViewById(R.id.lv_down1);
        Wait.until(() -> items.getAdapter().getCount() == 1);
        // The row must show the test's name and the client's nickname, which is read from the
        // users table.
        assertTrue(texts(items.getAdapter().getView(0, null, items)).containsAll(Arrays.asList("亲子关系测评",
                StubServer.get().store.find("users", "uid", "1001").get("nickName").getAsString())));
        Tap.on(detail.findViewById(R.id.iv_right)); // the title bar's delete picture
        // Confirms the delete dialog, which is the latest dialog shown, with its positive button.
        Tap.on(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Wait.until(detail::isFinishing);
        // find returns null once the row is gone. The id is compared as a string.
        assertNull(StubServer.get().store.find("consultTasks", "id", task.get("id").getAsString()));
    }

    /** A file whose name has no extension (picked from the phone's storage) is uploaded and sent. */
    @Test
    public void aFileWithoutAnExtensionIsSentInAFileTask() throws Exception {
        logIn("1002");
        // The file name has no dot, so there is no extension for the picker or the upload to
        // strip.
        File notes = new File(android.os.Environment.getExternalStorageDirectory(), "notes");
        // Creates the storage directory in case it is missing, so the write below does not fail.
        notes.getParentFile().mkdirs();
        Files.write(notes.toPath(), "作业说明".getBytes("UTF-8"));
        Activity expertList = host();
        Navigator.openFileTaskAdd(expertList, catalog, "发送文件", CLIENTS, NAMES, new boolean[]{true}, "");
        CTaskFileAddActivity add = next(expertList, CTaskFileAddActivity.class);
        Tap.on(add.findViewById(R.id.tv_add));
        ShadowAlertDialog picker = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // The picker is matched by the visible name "notes". indexOf returns -1 if that name is
        // not listed.
        picker.clickOnItem(Arrays.asList(picker.getItems()).indexOf("notes"));
        Tap.on(add.findViewById(R.id.tv_view_titlebar_right));
        Wait.until(add::isFinishing);
        // fileNames is stored as a JSON array string holding the name exactly as picked.
        assertEquals("[\"notes\"]", newestTask(4).get("fileNames").getAsString());
    }

    @Test
    public void aLessonSentToTheClientIsListedInTheirTask() throws Exception {
        logIn("1002");
        Activity picked = host();
        // Passes the lesson id 11 and its title directly, so the selection screen is skipped.
        Navigator.openAudioOrTestTaskAdd(picked, catalog, "发送微课", CLIENTS, NAMES, new boolean[]{true}, "",
                new int[]{11}, new ArrayList<>(Arrays.asList("第一课 情绪从哪里来")), 1);
        CTaskAduioOrTestAddActivity add = next(picked, CTaskAduioOrTestAddActivity.class);
        Tap.on(add.findViewById(R.id.tv_view_titlebar_right));
        Wait.until(add::isFinishing);
        JsonObject task = newestTask(5);

        logIn("1001");
        Activity clientList = host();
        // The task name is taken from the stored row rather than from the title the test sent.
        Navigator.openUserTaskDetail(clientList, task.get("id").getAsInt(), 5, task.get("name").getAsString(), 1002, catalog, consult, "13800000002", 1);
        CUserTaskDetailActivity mine = next(clientList, CUserTaskDetailActivity.class);
        final ListView lessons = (ListView) mine.findViewById(R.id.lv_1);
        // The lesson list loads asynchronously. Its single row must carry the lesson title.
        Wait.until(() -> lessons.getAdapter().getCount() == 1);
        Adapter a = lessons.getAdapter();
        assertTrue(texts(a.getView(0, null, lessons)).contains("第一课 情绪从哪里来"));
    }
}
