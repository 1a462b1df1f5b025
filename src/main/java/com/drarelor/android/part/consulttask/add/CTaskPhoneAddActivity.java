/*
 * Task-creation screen for a phone consultation at a chosen time. It adds a tappable time row to
 * the shared form and keeps the chosen moment in the time field as epoch milliseconds. On submit
 * it refuses a time already past and sends the time with the base parameters to the phone-task
 * endpoint. Tapping the row opens a picker that is built once and reused, and its callback updates
 * both the time field and the row text.
 */
package com.drarelor.android.part.consulttask.add;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.c_2;
import com.drarelor.android.R;
import com.drarelor.android.kit.util.DateTimeUtil;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.part.consulttask.detail.TaskAddedEvent;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;

import de.greenrobot.event.EventBus;

import java.util.Date;
import java.util.Map;

public class CTaskPhoneAddActivity extends BaseTaskEditActivity {

    private static final String LOG_TAG = "CTaskPhoneAddActivity";
    RelativeLayout contentView;
    TextView timeView;
    long time;
    c_2 timePicker;

    @Override
    protected void initData() {
        contentView = (RelativeLayout) View.inflate(this, R.layout.view_task_phone, null);
        timeView = (TextView) contentView.findViewById(R.id.tv_time);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dp2px(48));
        // Index 2 puts the row after two existing children of llContainer, with a fixed 48dp
        // height.
        llContainer.addView(contentView, 2, params);

        Intent intent = getIntent();
        time = intent.getLongExtra("time", 0);
        // Reads the catalog id again with the same key the base class uses; a missing extra gives
        // 0.
        consultCatalogId = intent.getIntExtra("consultCagalogId", 0);

        // With no preset time, the row shows a prompt but time is set to now, so the picker opens
        // on the current moment. Submitting without picking then fails isSpecificValid, because
        // that moment has passed.
        if (time > 0) {
            timeView.setText(DateTimeUtil.formatMinuteTimestamp(time));
        } else {
            timeView.setText("请选择时间");
            time = System.currentTimeMillis();
        }

    }

    @Override
    protected void initListeners() {
        // Keeps the base submit listener on the title bar and adds the row's tap handler.
        super.initListeners();
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimePicker();
            }
        });
    }

    /**
     * validate the input
     */
    @Override
    protected boolean isSpecificValid() {
        // Compared against the clock at submit time, so a time even one millisecond earlier is
        // refused.
        if (time < System.currentTimeMillis()) {
            ToastUtils.showErrorToast("不能选已经过去的日期");
            return false;
        }
        return true;
    }


    @Override
    protected void submitTask(Map<String, String> map) {
        // Sent as the decimal string of the epoch milliseconds.
        map.put("time", "" + time);
        NetFacade.request("/api/consult/task/phone/add/v1.json", LOG_TAG, map, true, new ResultCallback() {


            @Override
            public void onSuccess(Object data, String msg) {
                onEmpty();
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                progressDialog.dismiss();
                ToastUtils.showToast(error);
            }

            @Override
            public void onEmpty() {
                super.onEmpty();
                EventBus.getDefault().post(new TaskAddedEvent());
                progressDialog.dismiss();
                ToastUtils.showToast("提交成功");
                currentActivity.finish();
            }
        });
    }

    private void showTimePicker() {
        // Built only on first use and reused afterwards, so the year range and callback are set
        // once.
        if (timePicker == null) {
            timePicker = new c_2(this, c_2.b_2.ALL);
            timePicker.b(true);
            timePicker.a(DateTimeUtil.currentYear(), DateTimeUtil.currentYear() + 2);
            timePicker.a(new c_2.a_2() {
                @Override
                public void a(Date date) {
                    // The picked date replaces time and refreshes the row text.
                    time = date.getTime();
                    timeView.setText(DateTimeUtil.formatMinuteTimestamp(time));
                }
            });
        }
        // Each opening starts from the current time value, which is the last pick or the default
        // set in initData.
        timePicker.a(new Date(time));
        timePicker.d();
    }
}
