/*
 * Binds a UserChooseProposerIdentityInfo into one row of the identity verification list, showing a
 * name, an icon and a status badge. A row with src and proposerId both -1 and an empty name is a
 * placeholder: it shows the second image and is disabled. A click on a status -10 row opens the
 * application screen, passing first through a confirmation dialog when the user's showRole is
 * above 1. A click on any other status opens the result screen.
 */
package com.drarelor.android.kit.holder;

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
import com.drarelor.android.activity.UserIdentityProposerResultActivity;
import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.kit.domain.UserChooseProposerIdentityInfo;
import com.drarelor.android.kit.util.DialogHelper;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;

/**
 * 用户申请身份认证，认证列表
 */
public class UserChooseProposerIdentityHolder extends ItemBinder<UserChooseProposerIdentityInfo> {


    @Bind(R.id.iv_proposer_src)
    ImageView ivProposerSrc;
    @Bind(R.id.iv_proposer_src2)
    ImageView ivProposerSrc2;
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

    @Override
    public void inflateView() {
        // The row is inflated with the application context and no parent view.
        rootView = (ViewGroup) View.inflate(
                UiUtils.getAppContext(),
                R.layout.view_chooseproposeridentity,
                null);
    }

    @Override
    public void onBindPosition(final Activity activity, final UserChooseProposerIdentityInfo info, int position) {
        // The superclass bind runs before this row's own fields are set.
        super.onBindPosition(activity, info, position);
        // All three markers must hold together. For example, a row with src -1 but a non-empty
        // name is not a placeholder, and it stays enabled.
        if (info.src == -1 && info.proposerId == -1 && TextUtils.isEmpty(info.identityName)) {
            ivProposerSrc.setVisibility(View.GONE);
            ivProposerSrc2.setVisibility(View.VISIBLE);
            // Placeholders disable the row; other rows restore it below, since views are reused.
            rootView.setEnabled(false);
            rootView.setClickable(false);
        } else {
            ivProposerSrc.setVisibility(View.VISIBLE);
            ivProposerSrc2.setVisibility(View.GONE);
            rootView.setEnabled(true);
            rootView.setClickable(true);
        }
        // The name is set for both kinds of row, so a placeholder shows an empty label.
        tvProposerName.setText(info.identityName);
        // A src of -1 leaves ivProposerSrc with whatever image it already had.
        if (info.src != -1) {
            ivProposerSrc.setImageResource(info.src);
        }
        // setOnClickListener makes the view clickable again, so for a placeholder it is
        // setEnabled(false) that keeps the click from firing.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (info.status == -10) {
                    // users who already hold a verified role are warned that the new one replaces it
                    if (BaseApplication.getUserProfile() != null) {
                        // A showRole of 0 or 1, or a missing profile, goes straight to the
                        // application form. Only a showRole above 1 goes through the dialog.
                        if (BaseApplication.getUserProfile().showRole > 1) {
                            showReapplyDialog(activity, info);
                        } else {
                            openIdentityProposer(activity, info);
                        }
                    } else {
                        openIdentityProposer(activity, info);
                    }
                } else {
                    // The result screen receives proposerType set to proposerId, and "name" as the
                    // int 1.
                    Intent intent = new Intent(activity, UserIdentityProposerResultActivity.class);
                    intent.putExtra("proposerType", info.proposerId);
                    intent.putExtra("name", 1);
                    activity.startActivity(intent);
                }


            }
        });

        // Status 1 is verified, 2 is under review and 0 is failed. Status -10 hides llResult; other
        // values leave llResult as it was, which may still show a recycled row's state.
        if (info.status != -10) {
            if (info.status == 1) {
                llResult.setVisibility(View.VISIBLE);
                ivPropserState.setImageResource(R.drawable.icon_proposer_result_succeed);
                tvPropserState.setText("已认证");
            } else if (info.status == 2) {
                llResult.setVisibility(View.VISIBLE);
                ivPropserState.setImageResource(R.drawable.icon_proposer_result_underway);
                tvPropserState.setText("审核中");
            } else if (info.status == 0) {
                llResult.setVisibility(View.VISIBLE);
                ivPropserState.setImageResource(R.drawable.icon_proposer_result_failure);
                tvPropserState.setText("认证失败");
            }
        } else {
            llResult.setVisibility(View.GONE);
        }


    }

    /**
     * Looks up the title for the current showRole and uses it twice in the message. It then passes
     * the message, two button labels and an intent with isProposer set to true to
     * DialogHelper.showDialogThenStart. If the profile is null by this point, nothing happens.
     */
    private void showReapplyDialog(Activity activity, UserChooseProposerIdentityInfo info) {
        if (BaseApplication.getUserProfile() != null) {
            String role = UiUtils.getCounselorTitle(BaseApplication.getUserProfile().showRole + "");
            String msg = "你已经申请了" + role + "认证，如申请认证新的身份，审核通过后的新身份将会覆盖你的"
                    + role + "身份";
            Intent intent = new Intent(activity, UserIdentityProposerActivity.class);
            intent.putExtra("proposerId", info.proposerId);
            intent.putExtra("proposerName", info.identityName);
            intent.putExtra("isProposer", true);
            DialogHelper.showDialogThenStart(activity, msg,
                    "取消", "确定", intent);
        }
    }

    /**
     * Sends the same proposerId and proposerName extras as the dialog path, without isProposer,
     * and starts the screen immediately.
     */
    private void openIdentityProposer(Activity activity, UserChooseProposerIdentityInfo info) {
        Intent intent = new Intent(activity, UserIdentityProposerActivity.class);
        intent.putExtra("proposerId", info.proposerId);
        intent.putExtra("proposerName", info.identityName);
        activity.startActivity(intent);
    }

    /**
     * This is a non-static inner class, so an instance can only be created through an enclosing
     * holder.
     */
    public class ProposerIdentityFlag {
        public boolean selected;
    }
}
