/*
 * Binds one of a user's answers into a row. inflateView only inflates the layout; the four @Bind
 * fields are filled by the matching ViewBinder, which must have run on the row before onBind.
 * onBind shows the question title, time, answer text and praise count, and sets the praise button
 * from the login state and isPraise. Tapping praise checks login and network first, then either
 * shows a toast that the answer is already supported or calls QuestionManager.supportAnswer.
 * Tapping the row opens NewQuestionDetailActivity with the question id.
 */
package com.drarelor.newpack.simplelist.holder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.drarelor.android.R;
import com.drarelor.android.kit.account.AccountHelper;
import com.drarelor.android.kit.account.QuestionManager;
import com.drarelor.android.kit.account.UserAccountManager;
import com.drarelor.android.kit.domain.UserHomeAnswerInfo;
import com.drarelor.android.kit.hooks.ActionCallback;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.QuestionSupportButton;
import com.drarelor.android.part.question.activity.NewQuestionDetailActivity;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;

public class UserHomeAnswerHolder extends ItemBinder<UserHomeAnswerInfo> {

    private static final String TAG = "UserHomeAnswerHolder";

    @Bind(R.id.item_answer_detail)
    TextView itemAnswerDetail;
    @Bind(R.id.answer_tv_title)
    TextView answerTvTitle;
    @Bind(R.id.tv_update_time_answer)
    TextView tvUpdateTimeAnswer;
    @Bind(R.id.face_praiseView)
    QuestionSupportButton facePraiseView;

    @Override
    public void inflateView() {
        rootView = (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.item_my_answer2, null);
    }

    @Override
    public void onBind(final Activity activity, final UserHomeAnswerInfo info) {
        super.onBind(activity, info);
        // info must be non-null here, since it is read directly without a check.
        answerTvTitle.setText("问 : " + info.questionTitle);

        tvUpdateTimeAnswer.setText(AccountHelper.formatDisplayValue(info.createTime + ""));
        itemAnswerDetail.setText(info.answerContent);
        facePraiseView.setSupportCount(info.praiseCount + "");
        // When logged out the button always shows as not supported. When logged in, isPraise 1
        // shows supported, -1 and 0 show not supported, and any other value leaves the previous
        // state.
        if (UserAccountManager.isLoggedIn()) {
            if (1 == info.isPraise) {//已赞
                facePraiseView.setHaveSupport(true);
            } else if (-1 == info.isPraise) {//未赞
                facePraiseView.setHaveSupport(false);
            } else if (info.isPraise == 0) {//默认设置false
                facePraiseView.setHaveSupport(false);
            }
        } else {
            facePraiseView.setHaveSupport(false);
        }

        facePraiseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean canExecute = Navigator.checkLoginAndNetwork(activity);
                if (canExecute) {
                    //判断能否提交 赞
                    if (facePraiseView.isHaveSupport()) {
                        ToastUtils.show("您已经赞同过该回答!");
                    } else {//进行 赞同
                        // The session key is parsed as an int, and parseInt throws
                        // NumberFormatException if it is not numeric; the login check above runs
                        // first. The answer id is passed as a string.
                        QuestionManager.getInstance().supportAnswer(info.questionId, Integer.parseInt(UiUtils.getSessionKey()), info.answerId + "", "1", facePraiseView, new ActionCallback() {
                            @Override
                            public void onStart() {
                                // The count is raised as soon as the request starts, before any
                                // result, so a count of 5 shows 6 right away.
                                info.praiseCount++;
                                facePraiseView.setSupportCount(info.praiseCount + "");
                            }

                            @Override
                            public void onFinish() {
                            }
                        });
                    }
                }
            }
        });

        //直接到对应的问题详情中
        rootView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //帖子Id  : info.questionId
                Intent toQuestionDetailPage = new Intent(activity, NewQuestionDetailActivity.class);
                // The question id is sent as a string under the "id" extra.
                toQuestionDetailPage.putExtra("id", info.questionId + "");
                activity.startActivity(toQuestionDetailPage);
            }
        });
    }
}
