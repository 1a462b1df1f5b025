/*
 * Renders one user review on an audio details page: avatar, name, optional text, formatted time,
 * the score as text and as a read-only rating bar, and a row of tag chips. The review's tag IDs
 * are comma-separated and are turned into names by matching them against the tag catalog parsed
 * from AppConstants.ASSESS_JSON. Tapping the avatar or the name opens the reviewer's profile.
 */
package com.drarelor.android.part.newaudio.holder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;
import com.drarelor.android.kit.api.AppConstants;
import com.drarelor.android.kit.domain.AssessTagInfo;
import com.drarelor.android.kit.domain.AudioDetailsAssessInfo;
import com.drarelor.android.kit.util.DateTimeUtil;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.newpack.image.ImageLoader2;
import com.drarelor.newpack.mytoppack.adapter.ItemViewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class AudioDetailsAssessHolder extends ItemViewHolder {

    @Bind(R.id.iv_avatar)
    SimpleDraweeView ivAvatar;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.rb_tatingbar)
    RatingBar rbTatingbar;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_assess_tag)
    TagFlowLayout tvAssessTag;
    @Bind(R.id.tv_score)
    TextView tvScore;

    public AudioDetailsAssessHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindWithState(final Activity activity, Object o, int position, boolean isLastInList, int pageState) {
        super.bindWithState(activity, o, position, isLastInList, pageState);

        // Items come in as Object and must be EvaluationListBean instances, or the cast throws.
        final AudioDetailsAssessInfo.EvaluationListBean data = (AudioDetailsAssessInfo.EvaluationListBean) o;

        ivAvatar.setImageURI(ImageLoader2.getImageUri(data.userAvatar));
        tvName.setText(data.userName);
        // Both branches set visibility, so a view reused after a review with text is hidden again
        // when this one has none.
        if (TextUtils.isEmpty(data.content)) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(data.content);
        }
        tvTime.setText(DateTimeUtil.formatMinuteTimestamp(data.createTime));
        // The score is shown as a float, so a score of 4 reads "4.0 分" and the rating bar gets the
        // same 4.0.
        float score = (float) data.score;
        tvScore.setText(score + " 分");
        rbTatingbar.setRating(score);
        // Indicator mode keeps the bar display-only, so a tap cannot change the shown score.
        rbTatingbar.setIsIndicator(true);

        // Role and uid are both passed as strings made by concatenation, and the name click below
        // does the same.
        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openUserProfile(activity, data.showRole + "", data.uid + "");
            }
        });

        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openUserProfile(activity, data.showRole + "", data.uid + "");
            }
        });

        //设置标签
        String tags = data.tags;
        // A lone comma is caught here because ",".split(",") yields an empty array, which would
        // leave a visible but empty tag row.
        if (TextUtils.isEmpty(tags) || tags.equals(",")) {
            tvAssessTag.setVisibility(View.GONE);
        } else {
            tvAssessTag.setVisibility(View.VISIBLE);
            List<String> tagList = new ArrayList<String>();

            // The tag catalog is parsed from the JSON constant again on every bind that has tags.
            List<AssessTagInfo> assessList = JSON.parseArray(AppConstants.ASSESS_JSON, AssessTagInfo.class);
            // split drops trailing empty entries, so "3," gives just one ID, "3".
            String[] tag = tags.split(",");
            for (int i = 0; i < tag.length; i++) {
                for (int j = 0; j < assessList.size(); j++) {
                    // Only the first catalog match for each ID is added and unmatched IDs are
                    // dropped, so "2,9" with only 2 in the catalog shows one chip; if no ID
                    // matches, the row stays visible but empty.
                    if (tag[i].equals(assessList.get(j).assessId)) {
                        tagList.add(assessList.get(j).assessName);
                        break;
                    }
                }
            }

            tvAssessTag.setAdapter(new TagAdapter<String>(tagList) {
                @Override
                public View getView(FlowLayout parent, int position, String t) {
                    // Each chip is inflated fresh from view_assess_tag_text and cast to TextView,
                    // so that layout's root must be a TextView.
                    TextView tagTv = (TextView) View.inflate(UiUtils.getAppContext(), R.layout.view_assess_tag_text, null);
                    tagTv.setText(t);
                    return tagTv;
                }

            });
        }
    }


}
