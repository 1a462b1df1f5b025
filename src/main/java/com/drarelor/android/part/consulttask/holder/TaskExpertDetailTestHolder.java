/*
 * Binds one test entry of an expert task's detail to a row with a cover, title, optional user name
 * and an action button whose look and click target depend on the entry's status. The finished
 * flag, set through setFinished before binding, decides whether a status 1 row offers to start the
 * test or shows a grey not-completed state. The click listener reads the same status and flag, so
 * the button's look and its action stay in step.
 */
package com.drarelor.android.part.consulttask.holder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;
import com.drarelor.android.kit.domain.consultation.ExpertTaskDetailInfo;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.newpack.image.ImageLoader2;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;

public class TaskExpertDetailTestHolder extends ItemBinder<ExpertTaskDetailInfo.TestInfo> {


    @Bind(R.id.iv_cover)
    SimpleDraweeView ivCover;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_user)
    TextView tvUser;
    @Bind(R.id.tv_action)
    TextView tvAction;

    /**
     * Starts false, and nothing here sets it back, so a reused holder keeps true once setFinished
     * has been called.
     */
    public boolean finished;

    /**
     * Returns this so the call can be chained right after the holder is created.
     */
    public TaskExpertDetailTestHolder setFinished() {
        this.finished = true;
        return this;
    }

    @Override
    public void inflateView() {
        rootView = (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.holder_task_expert_detail_test, null);
    }

    @Override
    public void onBind(final Activity activity, final ExpertTaskDetailInfo.TestInfo info) {
        super.onBind(activity, info);
        ImageLoader2.load(ivCover, info.cover);
        // Status 0 gives an outlined base-colored report button; any status other than 0 or 1
        // leaves the button's background, color and text as the layout or a previous bind left
        // them.
        if (info.status == 0) {
            tvAction.setBackgroundResource(R.drawable.bg_rect_round_base_stoke);
            tvAction.setTextColor(UiUtils.getColor(R.color.base));
            tvAction.setText("查看报告");
        } else if (info.status == 1) {
            if (finished) {
                tvAction.setBackgroundResource(R.drawable.bg_base_rect_round_fill);
                tvAction.setText("去做测试");
                tvAction.setTextColor(UiUtils.getColor(R.color.white));
            } else {
                tvAction.setBackgroundResource(R.drawable.bg_rect_round_gray_stoke);
                tvAction.setText("未完成");
                tvAction.setTextColor(UiUtils.getColor(R.color.text_gray));
            }

        }
        tvTitle.setText(info.name);
        // A null or empty user name hides the line entirely instead of showing blank text.
        if (TextUtils.isEmpty(info.userName)) {
            tvUser.setVisibility(View.GONE);
        } else {
            tvUser.setVisibility(View.VISIBLE);
            tvUser.setText(info.userName);
        }

        tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status and finished are read when tapped, not at bind time; status 1 without
                // finished, or any other status, does nothing. The numeric id becomes a string by
                // concatenation.
                if (info.status == 0) {
                    Navigator.openTestReport(activity, info.testId + "");
                } else if (finished)
                    Navigator.openTestStart(activity, info.testId + "");
            }
        });
    }
}
