/*
 * Shows one identity a user can apply for, with its icon, name and review result, and leads to the
 * application screen. bindData tells a placeholder item (src and proposerId both -1, no name)
 * apart from real items and switches the row's enabled and clickable state. It then sets the name,
 * icon and result badge from status. Two helpers open UserIdentityProposerActivity: one starts it
 * directly, the other goes through a confirm dialog warning that the new identity replaces the
 * current role. The click listener created in bindData receives this holder and the item.
 */
package com.drarelor.android.holder;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.drarelor.android.R;
import com.drarelor.android.activity.UserIdentityProposerActivity;
import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.domain.UserChooseProposerIdentityInfo;
import com.drarelor.android.utils.AppUtils;
import com.drarelor.android.utils.DialogHelper;
import com.drarelor.newpack.mytoppack.BaseHolder;

public class UserChooseProposerIdentityHolder extends
		BaseHolder<UserChooseProposerIdentityInfo> {

	@Bind(R.id.iv_proposer_src)
	ImageView ivProposerSrc;
	@Bind(R.id.tv_proposer_name)
	TextView tvProposerName;
	@Bind(R.id.iv_propser_state)
	ImageView ivPropserState;
	@Bind(R.id.tv_propser_state)
	TextView tvPropserState;
	@Bind(R.id.ll_result)
	LinearLayout llResult;
	@Bind(R.id.ll_rootView)
	LinearLayout llRootView;
	@Bind(R.id.iv_proposer_src2)
	ImageView ivProposerSrc2;

	@Override
	public void initView() {
		rootView = (ViewGroup) View.inflate(AppUtils.getContext(),
				R.layout.view_chooseproposeridentity, null);
	}

	@Override
	public void bindData(final Activity activity, final UserChooseProposerIdentityInfo identityInfo,
			int position) {

		super.bindData(activity, identityInfo, position);

		// All three conditions must hold: src -1, proposerId -1 and an empty name give the
		// placeholder, but a name "x" with both ids -1 counts as a real item.
		if (identityInfo.src == -1 && identityInfo.proposerId == -1
				&& TextUtils.isEmpty(identityInfo.identityName)) {
			// 空的占位项：显示占位图且不可点击
			ivProposerSrc.setVisibility(View.GONE);
			ivProposerSrc2.setVisibility(View.VISIBLE);
			// The else branch restores visibility and clickability when a reused view shows a
			// real item. The click listener set below still
			// replaces the old one.
			rootView.setEnabled(false);
			rootView.setClickable(false);
		} else {
			ivProposerSrc.setVisibility(View.VISIBLE);
			ivProposerSrc2.setVisibility(View.GONE);
			rootView.setEnabled(true);
			rootView.setClickable(true);
		}

		tvProposerName.setText(identityInfo.identityName);
		ivProposerSrc.setImageResource(identityInfo.src);

		rootView.setOnClickListener(new ProposerItemClickListener(this, identityInfo, activity));

		// Status -10 hides the result badge. Any status other than 1, 2 or 0 leaves llResult as
		// it was.
		if (identityInfo.status == -10) {
			llResult.setVisibility(View.GONE);
		} else {

			if (identityInfo.status == 1) {
				// 审核通过
				llResult.setVisibility(View.VISIBLE);
				ivPropserState.setImageResource(R.drawable.icon_proposer_result_succeed);
				tvPropserState.setText("已认证");
			} else if (identityInfo.status == 2) {
				// 审核中
				llResult.setVisibility(View.VISIBLE);
				ivPropserState.setImageResource(R.drawable.icon_proposer_result_underway);
				tvPropserState.setText("审核中");
			} else if (identityInfo.status == 0) {
				// 审核失败
				llResult.setVisibility(View.VISIBLE);
				ivPropserState.setImageResource(R.drawable.icon_proposer_result_failure);
				tvPropserState.setText("认证失败");
			}

		}

	}

	/**
	 * Builds a warning that names the user's current role twice, plus an intent to the application
	 * screen carrying proposerId, proposerName and isProposer true. It hands both to DialogHelper
	 * with cancel and confirm labels. Nothing happens when no user info is stored.
	 */
	private void showReapplyDialog(final Activity activity, UserChooseProposerIdentityInfo identityInfo) {

		if (BaseApplication.getUserInfo() != null) {
			String roleName = AppUtils.getRoleName(BaseApplication.getUserInfo().show_role);
			StringBuilder sb = new StringBuilder();
			sb.append("你已经申请了").append(roleName).append("认证，如申请认证新的身份，审核通过后的新身份将会覆盖你的").append(roleName).append("身份");
			Intent intent = new Intent(activity, UserIdentityProposerActivity.class);
			intent.putExtra("proposerId", identityInfo.proposerId);
			intent.putExtra("proposerName", identityInfo.identityName);
			intent.putExtra("isProposer", true);
			DialogHelper.showConfirmDialog(activity, sb.toString(), "取消", "确定", intent);
		}

	}

	/**
	 * Opens the application screen at once with only proposerId and proposerName, without the
	 * isProposer extra that the dialog path adds.
	 */
	final void startProposerActivity(Activity activity, UserChooseProposerIdentityInfo identityInfo) {
		Intent intent = new Intent(activity, UserIdentityProposerActivity.class);
		intent.putExtra("proposerId", identityInfo.proposerId);
		intent.putExtra("proposerName", identityInfo.identityName);
		activity.startActivity(intent);
	}

	/**
	 * Holds one selected flag. Because it is an inner non-static class, each instance needs a
	 * holder instance to create it.
	 */
	public class ProposerOption {
		public boolean selected;
	}

}
