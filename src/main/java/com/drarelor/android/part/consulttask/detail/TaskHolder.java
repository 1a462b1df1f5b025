/*
 * Renders one task as a row in a vertical timeline. The top connector line is hidden for the first
 * row, the lines, texts and state icon are colored by whether the task is finished, and the title
 * and content are chosen by task type. inflateView must run before onBindPosition, since it
 * creates rootView and caches the three colors the binding reads. Clicking the row opens either
 * the user-side or the expert-side task detail, and only the user-side call receives the ids,
 * phone and receive flag passed to the constructor.
 */
package com.drarelor.android.part.consulttask.detail;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.drarelor.android.R;
import com.drarelor.android.kit.domain.consultation.TaskItemInfo;
import com.drarelor.android.kit.util.DateTimeUtil;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;

public class TaskHolder extends ItemBinder<TaskItemInfo> {


    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.v_line_1)
    View vLine1;
    @Bind(R.id.iv_line_state)
    ImageView ivLineState;
    @Bind(R.id.v_line_2)
    View vLine2;
    @Bind(R.id.ll_line)
    LinearLayout llLine;
    /**
     * These colors are cached from resources in inflateView and stay 0 until it runs.
     */
    int titleTextColor;
    int finishedColor;
    int unfinishedColor;

    boolean opensUserDetail;   //点击打开用户端详情页
    /**
     * These values are only forwarded to the user-side detail page. The no-argument constructor
     * leaves them 0, phone null and opensUserDetail false, so clicks on such a row go to the
     * expert detail.
     */
    int expertId;
    int catalogId;
    int consultId;
    private String phone;
    private int isReceive;

    public TaskHolder() {
    }

    /**
     * @param opensUserDetail 是否打开用户端详情页
     */
    public TaskHolder(boolean opensUserDetail, int expertId, int catalogId, int consultId,String phone,int isReceive) {
        this.opensUserDetail = opensUserDetail;
        this.expertId = expertId;
        this.catalogId = catalogId;
        this.phone = phone;
        this.isReceive = isReceive;
        this.consultId = consultId;
    }

    @Override
    public void inflateView() {
        rootView = (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.holder_task, null);
        unfinishedColor = UiUtils.getColor(R.color.text_gray_light);
        finishedColor = UiUtils.getColor(R.color.base);
        titleTextColor = UiUtils.getColor(R.color.text_black);
    }

    @Override
    public void onBindPosition(final Activity activity, final TaskItemInfo task, int position) {
        super.onBind(activity, task);

        //如果是第一个
        if (position == 0) {
            // INVISIBLE rather than GONE keeps the line's space in the layout.
            vLine1.setVisibility(View.INVISIBLE);
        } else {
            vLine1.setVisibility(View.VISIBLE);
        }

        // A status other than 0 or 1 sets no colors or icon, so a reused row keeps those from its
        // previous task.
        if (task.status == 0) { //0 为未完成,1为已完成
            vLine1.setBackgroundColor(unfinishedColor);
            vLine2.setBackgroundColor(unfinishedColor);
            tvTitle.setTextColor(unfinishedColor);
            tvContent.setTextColor(unfinishedColor);
            ivLineState.setBackgroundResource(R.drawable.icon_consultation_unfinished);
        } else if (task.status == 1) {
            vLine1.setBackgroundColor(finishedColor);
            vLine2.setBackgroundColor(finishedColor);
            tvTitle.setTextColor(titleTextColor);
            tvContent.setTextColor(titleTextColor);
            ivLineState.setBackgroundResource(R.drawable.icon_consultation_finished);
        }

        // The row time comes from createTime, while a phone task's content shows task.time
        // instead.
        tvTime.setText(DateTimeUtil.formatMinuteTimestamp(task.createTime));


        // A type outside these five cases leaves the title and content from the previous bind. For
        // example, a TYPE_PHONE task shows the title #电话咨询任务# and the content 时间: followed by its
        // formatted time.
        switch (task.type){
            case TaskItemInfo.TYPE_PHONE: //对应电话哦
                tvTitle.setText("#电话咨询任务#");
                tvContent.setText("时间:" + (DateTimeUtil.formatMinuteTimestamp(task.time)));
                break;
            case TaskItemInfo.TYPE_PIC:
                tvTitle.setText("#图文任务#");
                tvContent.setText(task.description);
                break;
            case TaskItemInfo.TYPE_TEST:
                tvTitle.setText("#测试任务#");
                // String concatenation turns a null name into the text "null" instead of failing.
                tvContent.setText(""+task.name);
                break;
            case TaskItemInfo.TYPE_FILE:
                tvTitle.setText("#文件任务#");
                tvContent.setText(""+task.name);
                break;
            case TaskItemInfo.TYPE_AUDIO:
                tvTitle.setText("#微课任务#");
                tvContent.setText(""+task.name);
                break;


        }

        /**
         * 设置点击事件,
         * 根据opensUserDetail 选择打开的详情页
         */
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // opensUserDetail is read when the click happens, not when the row is bound, so
                // changing the field affects rows that are already bound.
                if (opensUserDetail) {
                    Navigator.openUserTaskDetail(activity, task.id, task.type, task.name, expertId, catalogId, consultId,phone,isReceive);
                } else {
                    Navigator.openExpertTaskDetail(activity, task.id, task.type, task.name);
                }

            }
        });
    }
}
