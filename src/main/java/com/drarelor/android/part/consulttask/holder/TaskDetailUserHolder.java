package com.drarelor.android.part.consulttask.holder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.drarelor.android.R;
import com.drarelor.android.kit.domain.consultation.ExpertTaskDetailInfo;
import com.drarelor.android.kit.domain.consultation.TaskItemInfo;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.UserIdentityAvatarView;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;

/**
 * Shows one user's avatar, nickname and task status; the status text depends on the task type.
 */
public class TaskDetailUserHolder extends ItemBinder<ExpertTaskDetailInfo.User> {

    @Bind(R.id.avatarView)
    UserIdentityAvatarView avatarView;
    @Bind(R.id.tv_nickname)
    TextView tvNickname;
    @Bind(R.id.tv_status)
    TextView tvStatus;

    /**
     * Only a phone task changes the status wording. Any other task type gets the default texts.
     */
    int taskType; //任务类型





    public TaskDetailUserHolder() {
    }

    public TaskDetailUserHolder(int taskType) {
        this.taskType = taskType;
    }

    @Override
    public void inflateView() {
        rootView = (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.holder_task_expert_detail_user, null);
    }

    @Override
    public void onBind(Activity activity, ExpertTaskDetailInfo.User user) {
        super.onBind(activity, user);
        // The role and uid are passed as strings; concatenating with an empty string formats the
        // numbers.
        avatarView.setAvatar(activity,""+user.showRole,""+user.uid,user.avatar,0);
        tvNickname.setText(user.nickname);
        switch (user.status){
            // For a phone task, status 0 reads as not yet confirmed; other task types see it as not
            // finished.
            case 0: //未完成,电话任务时显示未确认
                if (taskType == TaskItemInfo.TYPE_PHONE) {
                    tvStatus.setText("未确认");
                    tvStatus.setTextColor(UiUtils.getColor(R.color.base));
                }else{
                    tvStatus.setText("未完成");
                    tvStatus.setTextColor(UiUtils.getColor(R.color.text_oriange));
                }

                break;
            case 1: //已完成
                tvStatus.setText("已完成");
                tvStatus.setTextColor(UiUtils.getColor(R.color.text_gray));
                break;
            // For any task type other than phone, status 2 sets nothing, so a recycled row keeps
            // its previous status text and color.
            case 2: //已确认
                if (taskType == TaskItemInfo.TYPE_PHONE) {
                    tvStatus.setText("已确认");
                    tvStatus.setTextColor(UiUtils.getColor(R.color.base));
                }
                break;

        }
    }
}
