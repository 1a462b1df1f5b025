package com.drarelor.android.part.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import com.drarelor.android.R;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.part.pay.activity.NormalUserOrderActivity;
import com.drarelor.android.part.pay.activity.TestPayActivity;
import com.drarelor.android.testing.AppTestRunner;
import com.drarelor.android.testing.Wait;
import com.drarelor.android.wxapi.WXPayEntryActivity;
import com.drarelor.newpack.mytoppack.MySimpleListview;
import com.drarelor.stubs.server.StubServer;
import com.google.gson.JsonObject;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Paying for an order (jobs K): the pay services' stand-ins answer unpaid, and the order stays unpaid. */
@RunWith(AppTestRunner.class)
public class PayJobsTest {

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

    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    /** The row of the first order list that shows the given text, as the list's adapter builds it. */
    static View row(View root, String text) {
        if (root instanceof MySimpleListview) {
            ListView list = ((MySimpleListview) root).listView;
            Adapter a = list.getAdapter();
            for (int i = 0; a != null && i < a.getCount(); i++) {
                View r = a.getView(i, null, list);
                if (texts(r).contains(text)) return r;
            }
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View r = row(((ViewGroup) root).getChildAt(i), text);
            if (r != null) return r;
        }
        return null;
    }

    @Test
    public void anOrderStaysUnpaidAfterWeChatAnswers() throws Exception {
        settle(); // the app's start-up work first
        StubServer server = StubServer.get();
        JsonObject user = server.store.find("users", "uid", "1001");
        UiUtils.setNickname("1001");
        UiUtils.setUserId(server.store.newSession(user));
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
        pay.findViewById(R.id.btn_pay_sure).performClick();
        Wait.until(() -> IWXAPI.lastReq != null);
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
        Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup();
        Wait.until(() -> order.has("clientStatus"));

        assertEquals("3", order.get("clientStatus").getAsString()); // cancelled, as WeChat told it
        assertEquals(1, order.get("status").getAsInt());
        NormalUserOrderActivity again = Robolectric.buildActivity(NormalUserOrderActivity.class, open).setup().get();
        final View root2 = again.getWindow().getDecorView();
        Wait.until(() -> row(root2, "亲子关系咨询") != null);
        assertNotNull(row(root2, "亲子关系咨询"));
        assertEquals("等待付款", ((TextView) row(root2, "亲子关系咨询").findViewById(R.id.tv_order_state)).getText().toString());
    }
}
