/*
 * Checks how a "my orders" row shows an order and what its button does. bind fills one fixed
 * ConsultantOrderInfo (id 31, fee "99.0", transId T0031), varying only status and type. It binds a
 * NormalUserOrderHolder to it on a bare activity, without the app runner or server. The tests then
 * read the state label and action button for each status and type pair, and check which pairs
 * start TestPayActivity.
 */
package com.drarelor.android.part.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.drarelor.android.R;
import com.drarelor.android.kit.domain.test.ConsultantOrderInfo;
import com.drarelor.android.kit.domain.test.PayInfo;
import com.drarelor.android.part.pay.activity.TestPayActivity;
import com.drarelor.android.part.pay.page.NormalUserOrderHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** How a row of "my orders" shows an order's state, and what its button does in each state. */
@RunWith(RobolectricTestRunner.class)
public class OrderStateRulesTest {

    /**
     * JUnit makes a new instance per test, so each test gets its own activity and an empty
     * started-activity queue.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private NormalUserOrderHolder bind(int status, int type) {
        ConsultantOrderInfo order = new ConsultantOrderInfo();
        order.id = 31;
        order.goodsId = 8;
        order.status = status;
        order.type = type;
        order.goodsName = "婚恋咨询";
        order.fee = "99.0";
        order.transId = "T0031";
        order.createTime = 1500000000000L;
        NormalUserOrderHolder holder = new NormalUserOrderHolder();
        // Binding builds the holder's rootView, which text and the tests read afterwards.
        holder.onBindPosition(activity, order, 0);
        return holder;
    }

    private static String text(NormalUserOrderHolder h, int id) {
        return ((TextView) h.rootView.findViewById(id)).getText().toString();
    }

    @Test
    public void eachStatusShowsItsStateAndAction() {
        // Statuses 1, 2 and 4 all count as unpaid.
        for (int unpaid : new int[]{1, 2, 4}) {
            NormalUserOrderHolder h = bind(unpaid, 4);
            assertEquals("等待付款", text(h, R.id.tv_order_state));
            assertEquals("立即支付", text(h, R.id.tv_go_pay));
        }
        NormalUserOrderHolder paid = bind(3, 4);
        assertEquals("付款成功", text(paid, R.id.tv_order_state));
        assertEquals("进入咨询台", text(paid, R.id.tv_go_pay));
        // The paid action depends on type: type 4 opens the consultation desk, type 2 waits for
        // the reading.
        assertEquals("等待解读", text(bind(3, 2), R.id.tv_go_pay));
        NormalUserOrderHolder cancelled = bind(5, 4);
        assertEquals("订单取消", text(cancelled, R.id.tv_order_state));
        assertEquals("订单已取消", text(cancelled, R.id.tv_go_pay));
        // a finished reading with no recording is an error, not a player
        NormalUserOrderHolder broken = bind(7, 2);
        assertEquals("订单完成", text(broken, R.id.tv_order_state));
        assertEquals("订单错误", text(broken, R.id.tv_go_pay));
        assertEquals(View.GONE, broken.rootView.findViewById(R.id.bt_order_play).getVisibility());
    }

    @Test
    public void onlyAnUnpaidOrderOpensThePayScreen() {
        bind(2, 4).rootView.findViewById(R.id.tv_go_pay).performClick();
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(TestPayActivity.class.getName(), pay.getComponent().getClassName());
        // The PayInfo carries the bound order's id, fee and transId.
        PayInfo info = (PayInfo) pay.getSerializableExtra("payType");
        assertEquals(31, info.id);
        assertEquals("99.0", info.fee);
        assertEquals("T0031", info.transId);

        bind(5, 4).rootView.findViewById(R.id.tv_go_pay).performClick();
        // The earlier pay intent was already taken from the queue, so null here means the
        // cancelled order started nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
