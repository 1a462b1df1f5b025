/*
 * Binds one question row of a list: inflateView looks up the row's views once, and onBind fills
 * them from a NewQuestionListItemInfo and sets four click listeners. The asker's avatar and name
 * both open the asker's profile, and the row opens the question detail screen. The answer count
 * opens the same screen with the isOpenPop extra set to true, but only after a login and network
 * check passes. Both detail paths pass questionId as a string extra named id.
 */
package com.drarelor.newpack.simplelist.holder;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;
import com.drarelor.android.kit.account.AccountHelper;
import com.drarelor.android.kit.domain.NewQuestionListItemInfo;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.part.question.activity.NewQuestionDetailActivity;
import com.drarelor.newpack.image.ImageLoader2;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;

public class QuestionListHolder extends ItemBinder<NewQuestionListItemInfo> {

    SimpleDraweeView avatarImage;
    TextView askerText;
    TextView submitTimeText;
    TextView answersCountText;
    TextView titleText;
    TextView contentText;
    ImageView consultantTagImage;

    @Override
    public void inflateView() {
        rootView = (ViewGroup) View.inflate(UiUtils.getContext(), R.layout.item_questions, null);
        avatarImage = (SimpleDraweeView) rootView.findViewById(R.id.civ_question_item_avatar);
        askerText = (TextView) rootView.findViewById(R.id.tv_question_asker);
        submitTimeText = (TextView) rootView.findViewById(R.id.tv_question_item_submittime);
        answersCountText = (TextView) rootView.findViewById(R.id.tv_question_item_answers_count);
        titleText = (TextView) rootView.findViewById(R.id.tv_question_item_title);
        contentText = (TextView) rootView.findViewById(R.id.tv_question_item_content);
        consultantTagImage = (ImageView) rootView.findViewById(R.id.item_iv_consultant_tag);
    }

    @Override
    public void onBind(final Activity activity, final NewQuestionListItemInfo item) {
        super.onBind(activity, item);
        // Items that are null or have an empty title are skipped whole, so the row keeps the views
        // and listeners of its previous bind.
        if (item != null && item.title != null && !TextUtils.isEmpty(item.title)) {
            // The role is passed as text; the consultant tag shows only when
            // AccountHelper.isStaffLevel accepts it, and is hidden otherwise so that reused rows
            // reset.
            if (AccountHelper.isStaffLevel("" + item.showRole)) {
                consultantTagImage.setVisibility(View.VISIBLE);
            } else {
                consultantTagImage.setVisibility(View.GONE);
            }
            // The avatar URI comes from ImageLoader2.getAvatarUri and is set directly on the
            // drawee view.
            avatarImage.setImageURI(ImageLoader2.getAvatarUri(item.avatar));
            askerText.setText(item.nickName);
            submitTimeText.setText(AccountHelper.formatTimestamp("" + item.create_time));
            // Prefixed with an empty string so that setText receives text, not an int taken as a
            // resource id.
            answersCountText.setText("" + item.answerNum);
            titleText.setText(item.title);
            // An empty description hides the content line instead of showing a blank one.
            if (TextUtils.isEmpty(item.description)) {
                contentText.setVisibility(View.GONE);
            } else {
                contentText.setVisibility(View.VISIBLE);
                // The cleaned description is written back into the item, so later binds of the
                // same item see it without "&nbsp;".
                item.description = item.description.replace("&nbsp;", "");
                contentText.setText(item.description);
            }
            answersCountText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If checkLoginAndNetwork returns false, nothing is started here.
                    if (Navigator.checkLoginAndNetwork(activity)) {
                        Intent intent = new Intent(activity, NewQuestionDetailActivity.class);
                        intent.putExtra("id", "" + item.questionId);
                        intent.putExtra("isOpenPop", true);
                        activity.startActivity(intent);
                    }
                }
            });
            avatarImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigator.openUserProfile(activity, "" + item.showRole, "" + item.uid);
                }
            });
            askerText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigator.openUserProfile(activity, "" + item.showRole, "" + item.uid);
                }
            });
            // Unlike the answer count listener, this one opens the detail screen without the
            // isOpenPop extra and without the login check.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, NewQuestionDetailActivity.class);
                    intent.putExtra("id", "" + item.questionId);
                    activity.startActivity(intent);
                }
            });
        }
    }
}
