/*
 * Binds one question list entry: asker avatar, nickname and staff tag, submit time, answer count,
 * title and optional description. Taps on the avatar or nickname open the asker's profile. A tap
 * on the answer count opens the question detail with a popup flag after a login and network check,
 * and a tap elsewhere on the row opens the detail without that check. inflateView must run before
 * onBind.
 */
package com.drarelor.android.kit.holder;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.kit.account.AccountHelper;
import com.drarelor.android.kit.domain.QuestionListItemInfo;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.util.WebUtils;
import com.drarelor.android.part.question.activity.NewQuestionDetailActivity;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;

/**
 * 问题列表的单条问题的holder
 *
 */
public class QuestionViewHolder extends ItemBinder<QuestionListItemInfo> {

	SimpleDraweeView avatar;//提问人头像
	TextView askerView;//提问人昵称
	TextView timeView;//提问的时间
	TextView answersCountView;//问题的答案个数
	TextView titleView;//问题的标题
	TextView contentView;//问题的详情
	ImageView consultantTag;//问题提问人的咨询师标签

	@Override
	public void inflateView() {
		rootView=(ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.item_questions, null);
		avatar=(SimpleDraweeView) rootView.findViewById(R.id.civ_question_item_avatar);
		askerView=(TextView) rootView.findViewById(R.id.tv_question_asker);
		timeView=(TextView) rootView.findViewById(R.id.tv_question_item_submittime);
		answersCountView=(TextView) rootView.findViewById(R.id.tv_question_item_answers_count);
		titleView=(TextView) rootView.findViewById(R.id.tv_question_item_title);
		contentView=(TextView) rootView.findViewById(R.id.tv_question_item_content);
		consultantTag=(ImageView) rootView.findViewById(R.id.item_iv_consultant_tag);
	}

	@Override
	public void onBind(final Activity activity, final QuestionListItemInfo info) {
		// With no user, the tag, avatar and nickname keep whatever they showed before.
		if(info.user!=null){
			if(AccountHelper.isStaffLevel(info.user.show_role)){
				consultantTag.setVisibility(View.VISIBLE);
			}else{
				consultantTag.setVisibility(View.GONE);			
			}
		}

		if(info.user!=null){
			UiUtils.getApplication();
			// WebUtils builds the image URI from avatar128 together with the app's small padding
			// dimension.
			avatar.setImageURI(WebUtils.getImageUri(info.user.avatar128, BaseApplication.dimens.paddingSmall));
			askerView.setText(info.user.nickname);
		}
		timeView.setText(AccountHelper.formatTimestamp(info.create_time));
		answersCountView.setText(info.answer_num);
		titleView.setText(info.title);
		if (TextUtils.isEmpty(info.description)) {
			contentView.setVisibility(View.GONE);
		} else {
			contentView.setVisibility(View.VISIBLE);
			// The stripped text is written back into info, so the item itself no longer holds
			// "&nbsp;" entities after the first bind.
			info.description=info.description.replace("&nbsp;","");
			contentView.setText(info.description);
		}

		// 点击进入到问题详情页
		answersCountView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(Navigator.checkLoginAndNetwork(activity)){
					Intent intent = new Intent(activity, NewQuestionDetailActivity.class);
					// isOpenPop true marks this entry point; the row click below opens the same
					// screen without it.
					intent.putExtra("id", info.id);
					intent.putExtra("isOpenPop", true);
					activity.startActivity(intent);
				}
			}
		});
		
		avatar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(info.user!=null){
					// The profile uses the role from info.user but the uid from info itself.
					Navigator.openUserProfile(activity, info.user.show_role,info.uid);
				}
			}
		});
		
		askerView.setOnClickListener(new View.OnClickListener() {
			@Override	
			public void onClick(View v) {
				if(info.user!=null){
					Navigator.openUserProfile(activity, info.user.show_role,info.uid);
				}
			}
		});

		rootView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// No login or network check here, unlike the answer count click.
				Intent intent = new Intent(activity, NewQuestionDetailActivity.class);
				intent.putExtra("id", info.id);
				activity.startActivity(intent);
			}
		});

	}

}
