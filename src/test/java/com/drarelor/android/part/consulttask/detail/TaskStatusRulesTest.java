/*
 * Walks a client's phone-consultation task through its three statuses from the client's screen.
 * Each test inserts a task row straight into the stub store, then reopens the user detail screen
 * after each step. The first footer button's label shows which state the screen loaded. Agreeing
 * to the time moves the status from 0 to 2, confirming the call moves it from 2 to 1, and in state
 * 1 tapping the button leaves both the screen and the status unchanged.
 */
package com.drarelor.android.part.consulttask.detail;

import static com.drarelor.android.testing.StoreSession.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.Button;

import com.drarelor.android.R;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.testing.AppTestRunner;
import com.drarelor.android.testing.StoreSession;
import com.drarelor.android.testing.Tap;
import com.drarelor.android.testing.Wait;
import com.drarelor.stubs.server.StubServer;
import com.google.gson.JsonObject;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** A client's phone task: new (0), time agreed (2), done (1), each with its own buttons. */
@RunWith(AppTestRunner.class)
public class TaskStatusRulesTest {

    /** Lets the requests still under way answer before the session ends. */
    @After
    public void logOut() throws Exception {
        StoreSession.logOut();
    }

    /**
     * The inserted row, shared between the test and open. It must be set before open is called.
     */
    private JsonObject task;

    /** The task's screen as the client's task list opens it, once its detail has loaded. */
    private CUserTaskDetailActivity open(final String firstButton) throws Exception {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openUserTaskDetail(list, task.get("id").getAsInt(), 1, "电话咨询", 1002, 1, 1, "13800000002", 1);
        final CUserTaskDetailActivity detail = Robolectric.buildActivity(CUserTaskDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // The first footer label is the sign that the detail has loaded, and it tells which state
        // was read.
        Wait.until(() -> firstButton.equals(button(detail, R.id.btn_foot_1).getText().toString()));
        return detail;
    }

    private static Button button(Activity a, int id) {
        return (Button) a.findViewById(id);
    }

    @Test
    public void theClientAgreesToTheTimeThenConfirmsTheCallIsDone() throws Exception {
        logIn("1001");
        StubServer server = StubServer.get();
        // The task is new (status 0), its call time is one day ahead (86,400,000 ms), and it is
        // aimed at the logged-in client.
        task = server.store.insert("consultTasks", StubServer.obj("consultCatalogId", 1, "counselorId", "1002",
                "uids", "1001", "type", 1, "name", "电话咨询", "description", "", "time",
                System.currentTimeMillis() + 86400000L, "createTime", System.currentTimeMillis(), "status", 0));

        CUserTaskDetailActivity fresh = open("协商更改时间");
        // In the new state, the second button offers to confirm the time.
        assertEquals("确认时间", button(fresh, R.id.btn_foot_2).getText().toString());
        Tap.on(button(fresh, R.id.btn_foot_2));
        Wait.until(fresh::isFinishing);
        assertEquals(2, task.get("status").getAsInt());

        CUserTaskDetailActivity agreed = open("确认完成咨询");
        Tap.on(button(agreed, R.id.btn_foot_1));
        Wait.until(agreed::isFinishing);
        assertEquals(1, task.get("status").getAsInt());

        CUserTaskDetailActivity done = open("已完成");
        Tap.on(button(done, R.id.btn_foot_1));
        // In the done state the tap does not close the screen.
        assertFalse(done.isFinishing());
        assertEquals(1, task.get("status").getAsInt());
    }
}
