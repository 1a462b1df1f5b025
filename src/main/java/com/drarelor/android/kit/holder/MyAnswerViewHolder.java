/*
 * Binds one of the user's answers to a row: the question title with a prefix, the question time,
 * the answer text and a support button showing whether it is already supported. Tapping the
 * support button asks QuestionManager to record support after login, repeat and self checks;
 * tapping the row opens the question detail screen. inflateView must run before onBind.
 */
package com.drarelor.android.kit.holder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarelor.android.R;
import com.drarelor.android.kit.account.AccountHelper;
import com.drarelor.android.kit.account.QuestionManager;
import com.drarelor.android.kit.domain.MyAnswerJson;
import com.drarelor.android.kit.hooks.ActionCallback;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.QuestionSupportButton;
import com.drarelor.android.part.question.activity.NewQuestionDetailActivity;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;

/**
 * 我的回答的单条回答的holder
 *
 */
public class MyAnswerViewHolder extends ItemBinder<MyAnswerJson> {

	public TextView timeView;
	public TextView titleView;
	public TextView contentView;
    public QuestionSupportButton supportButton;

    @Override
    public void inflateView() {
        rootView=(ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.item_my_answer, null);
        titleView = (TextView) rootView.findViewById(R.id.answer_tv_title);
        timeView = (TextView) rootView.findViewById(R.id.tv_update_time_answer);
        contentView = (TextView) rootView.findViewById(R.id.item_answer_detail);
        supportButton = (QuestionSupportButton) rootView.findViewById(R.id.qsb_support);
    }

	@Override
	public void onBind(final Activity activity, final MyAnswerJson json) {
		super.onBind(activity, json);
		
		final MyAnswerJson.QuestionEntity question=json.question;
		// Only the first entry of the answer list is shown; an empty list throws
		// IndexOutOfBoundsException.
		final MyAnswerJson.AnswerEntity answer = json.answer.get(0);
		titleView.setText("问 : " + question.title);
		timeView.setText(AccountHelper.formatTimestamp(question.create_time));
		contentView.setText(answer.content);
		supportButton.setEnabled(false);
		// The answer's support field is compared to the literal "support" to decide the initial
		// supported state.
		if ("support".equals(answer.support)) {
			supportButton.setHaveSupport(true);
		} else {
			supportButton.setHaveSupport(false);
		}
		supportButton.setSupportCount(answer.support);
		supportButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Navigator.checkLoginAndNetwork(activity)) {
					if (supportButton.isHaveSupport()) {
						ToastUtils.show("您已经赞同或反对该回答!");
					} else {
						// Prefixing "" makes a null session key compare as the text "null" instead
						// of throwing.
						if (("" + UiUtils.getSessionKey()).equals(answer.uid)) {
							ToastUtils.show("不能为自己的回答点赞或者反对!");
						} else {
							// question_id and uid are parsed as ints, so non-numeric values throw
							// NumberFormatException; the button itself is passed along, and the
							// callback ignores start and finish.
							QuestionManager.getInstance().supportAnswer(Integer.parseInt(answer.question_id),  Integer.parseInt(answer.uid), answer.id, "1", supportButton,new ActionCallback() {

								@Override
								public void onStart() {

								}

								@Override
								public void onFinish() {

								}
							});
						}
					}
				}

			}
		});
		
		    rootView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				    // The detail screen receives the question's id under the "id" extra; no login
				    // check is made here, unlike on the support button.
				    String itemId = json.question.id;
					Intent i=new Intent(activity,NewQuestionDetailActivity.class);
					i.putExtra("id", itemId);
					activity.startActivity(i);
				}
			});

	}

}
