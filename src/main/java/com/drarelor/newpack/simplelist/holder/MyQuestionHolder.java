/*
 * Binds one row of the user's own questions: inflateView looks up the row's views and onBind fills
 * them from a MyQuestionInfo. The row shows the title, creation time, answer count and a solved or
 * pending label. It shows exactly one of two answer prompts, depending on whether any answers
 * exist. A click on the row opens the question's detail screen by id.
 */
package com.drarelor.newpack.simplelist.holder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarelor.android.R;
import com.drarelor.android.kit.account.AccountHelper;
import com.drarelor.android.kit.domain.question.MyQuestionInfo;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.part.question.activity.NewQuestionDetailActivity;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;

public class MyQuestionHolder extends ItemBinder<MyQuestionInfo> {

    public TextView titleText;
    public TextView updateTimeText;
    public TextView viewAnswersText;
    public TextView viewNoAnswersText;
    public TextView solvedText;
    public TextView answerCountText;

    @Override
    public void inflateView() {
        rootView = (ViewGroup) View.inflate(UiUtils.getContext(), R.layout.item_question_my, null);
        titleText = (TextView) rootView.findViewById(R.id.tv_title);
        updateTimeText = (TextView) rootView.findViewById(R.id.tv_update_time);
        answerCountText = (TextView) rootView.findViewById(R.id.tv_answer_count);
        solvedText = (TextView) rootView.findViewById(R.id.tv_issovled);
        viewAnswersText = (TextView) rootView.findViewById(R.id.tv_view_answers);
        viewNoAnswersText = (TextView) rootView.findViewById(R.id.tv_view_noanswers);
    }

    @Override
    public void onBind(final Activity activity, final MyQuestionInfo question) {
        super.onBind(activity, question);
        // A null item rebinds nothing, leaving the views and listeners from the previous bind.
        if (question != null) {
            // Only a null title gets the placeholder text; an empty one is shown as is.
            if (question.title != null) {
                titleText.setText(question.title);
            } else {
                titleText.setText("这个提问没有标题");
            }
            // A count of zero or below shows the no-answers view and hides the other, so exactly
            // one of the two is visible after each bind.
            if (question.answerNum <= 0) {
                viewNoAnswersText.setVisibility(View.VISIBLE);
                viewAnswersText.setVisibility(View.GONE);
            } else {
                viewNoAnswersText.setVisibility(View.GONE);
                viewAnswersText.setVisibility(View.VISIBLE);
            }
            updateTimeText.setText(AccountHelper.formatTimestamp("" + question.create_time));
            // Only 1 means solved; 0 or any other value shows the pending label.
            if (question.isSolve == 1) {
                solvedText.setText("已解决");
            } else {
                solvedText.setText("待解决");
            }
            answerCountText.setText("回答 " + question.answerNum);

            // Setting a listener makes the label clickable, so taps on it are consumed here and
            // only write a log line instead of opening the detail screen.
            solvedText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    com.j.prettylogger.Logger.log("UserQuestionActivity", new Object[]{"进来点击事件了"});
                }
            });
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, NewQuestionDetailActivity.class);
                    intent.putExtra("id", "" + question.id);
                    activity.startActivity(intent);
                }
            });
        }
    }
}
