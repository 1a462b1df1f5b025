/*
 * Shows a consultant's profile: qualification title, speciality tags, description and a rating
 * summary. createContentView inflates the layout and looks up each view once. bindData then fills
 * those views from plain values and wires the rating row's click to the assessment screen, so it
 * must run after createContentView.
 */
package com.drarelor.newpack.consultant;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseFragment;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.SpecialtyUtil;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.MultipleTextViewGroup;
import com.drarelor.newpack.simplelist.ConsultantHomeActivity;

import java.util.ArrayList;
import java.util.List;

public class ConsultantProfileFragment extends BaseFragment {

    TextView aptitudeText;
    private TextView rateText;
    private ImageView rateIcon;
    private RatingBar ratingBar;
    private MultipleTextViewGroup specialityTags;
    TextView descText;
    LinearLayout jobTitleLayout;
    TextView jobTitleText;
    private TextView specialityTitleText;
    private RelativeLayout assessLayout;

    private ConsultantHomeActivity consultantActivity;


    @Override
    public View createContentView() {
        // The host activity must be a ConsultantHomeActivity or this cast throws; it is later
        // passed to the navigator.
        consultantActivity = (ConsultantHomeActivity)activity;
        View contentView = View.inflate(UiUtils.getAppContext(), R.layout.fragment_userprofile, null);

        aptitudeText = (TextView) contentView.findViewById(R.id.profile_tv_aptitude);
        specialityTags = (MultipleTextViewGroup) contentView.findViewById(R.id.profile_gv_speciality);
        descText = (TextView) contentView.findViewById(R.id.profile_tv_desc);
        jobTitleLayout = (LinearLayout) contentView.findViewById(R.id.profile_ll_jobtitle);
        jobTitleText = (TextView) contentView.findViewById(R.id.profile_tv_jobtitle);
        specialityTitleText = (TextView) contentView.findViewById(R.id.profile_tv_speciality);
        assessLayout = (RelativeLayout) contentView.findViewById(R.id.profile_ll_assess);
        ratingBar =(RatingBar) contentView.findViewById(R.id.profile_rb_assess);
        rateText = (TextView) contentView.findViewById(R.id.tv_assess_rate);
        rateIcon = (ImageView) contentView.findViewById(R.id.iv_1);
        return contentView;
    }

    @Override
    public void initViews() {

    }

    /**
     * 显示咨询师的资料、标签列表和评价
     */
    public void bindData(String labelIds, String jobtitle, String description, final int consultantId, final double rate, final String rateLabel) {
        // Builds the comma-separated tag names from the label ids. The "" + prefix turns a null
        // job title into the text "null" for this call.
        String stringTags = SpecialtyUtil.getSpecialtyNames("" + jobtitle, labelIds, 2);
        // A rating counts only when rate is non-zero and the label is not "0%". For example, rate
        // 4.5 with "96%" shows "96%好评". Rate 0 takes the else branch, which clears the stars,
        // shows the no-review text and hides the icon.
        if (!(rate == 0) && !rateLabel.equals("0%")) {
            rateText.setText(rateLabel + "好评");
        } else {
            ratingBar.setRating(0.0f);
            rateText.setText("暂无评价");
            rateIcon.setVisibility(View.GONE);
        }
        specialityTags.setChooseCount(-1);
        // Makes the bar display-only, so users cannot change the rating.
        ratingBar.setIsIndicator(true);

        if (TextUtils.isEmpty(stringTags)) {
            specialityTags.setVisibility(View.GONE);
        } else {
            // Example: "A,B" becomes the two tags A and B; an empty tag string hides the tag group
            // instead.
            String[] tagIds = stringTags.split(",");
            List<String> tagList = new ArrayList<String>();
            for (int i = 0; i < tagIds.length; i++) {
                tagList.add(tagIds[i]);
            }
            specialityTags.setTextViews(tagList);
        }

        //是否显示精神科主治医生
        if (jobtitle.equals("5")) {
            jobTitleLayout.setVisibility(View.VISIBLE);
            jobTitleText.setText("精神科主治医生");
        } else if (jobtitle.equals("7")) {
            specialityTitleText.setText("服务领域");
        }
        // Falls back to a fixed default title when the lookup returns null or empty.
        String title = UiUtils.getCounselorTitle(jobtitle);
        if (!TextUtils.isEmpty(title)) {
            aptitudeText.setText(title);
        } else {
            aptitudeText.setText("国家五级咨询师");
        }
        if (!TextUtils.isEmpty(description)) {
            descText.setText(description);
        } else {
            descText.setText("该咨询师木有描述哒");
        }
        assessLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same test as the rating text, so clicks do nothing while the no-review
                // text is shown.
                if (!(rate == 0) && !rateLabel.equals("0%")) {
                    Navigator.openConsultantAssess(consultantActivity,consultantId);
                }

            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


}
