/*
 * Fills one home-screen question row from a HomeQuestionInfo and opens the question's detail
 * screen when the row is tapped. The layout comes from getLayoutId, and bindData uses the
 * inherited rootView as the click target.
 */
package com.drarelor.android.part.question.holder;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;
import com.drarelor.android.adapter.base.ViewHolder;
import com.drarelor.android.kit.domain.home.HomeQuestionInfo;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.part.question.activity.NewQuestionDetailActivity;
import com.drarelor.newpack.image.ImageLoader2;

public class QuestionHolderForHome extends ViewHolder<HomeQuestionInfo>{

    @Bind(R.id.iv_home_questions_background)
    SimpleDraweeView ivHomeQuestionsBackground;
    @Bind(R.id.tv_home_questions_count)
    TextView tvHomeQuestionsCount;
    @Bind(R.id.line_ask)
    LinearLayout lineAsk;
    @Bind(R.id.tv_home_question_title)
    TextView tvHomeQuestionTitle;

    public QuestionHolderForHome(Activity activity) {
        super(activity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_lv_home_questions;
    }

    @Override
    public void bindData(final Activity activity, final HomeQuestionInfo info) {
        // The background URL is built from info.img.url through ImageLoader2 with fixed arguments
        // and handed to the image view as a Uri.
        ivHomeQuestionsBackground.setImageURI(Uri.parse(ImageLoader2.buildImageUrl(info.img.url,0,0,true,true)));
        // The answer count is shown with a text suffix appended.
        tvHomeQuestionsCount.setText(info.answerNum + "个回答");
        // The title's styling depends on info.hasRead through UiUtils.setStatusText.
        UiUtils.setStatusText(tvHomeQuestionTitle,info.title,info.hasRead);
        // The click listener is replaced on each bind, so a reused row always opens the question
        // it currently shows; the id travels as a string extra under "id".
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, NewQuestionDetailActivity.class);
                intent.putExtra("id", info.id + "");
                activity.startActivity(intent);
            }
        });
    }
}
