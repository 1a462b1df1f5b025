/*
 * Custom view for one experience entry: a title label, an optional star and an
 * AutoCountingEditText body, inflated from view_proposer_experience. Setters fill the title, body
 * and hint and skip null or empty input. getContent and the two validate methods read the body
 * back; the validators show a toast and return false when it is empty.
 */
package com.drarelor.android.kit.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseCustomView;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;

/**
 * Description:身份验证(教育经历,工作经历界面)
 */

public class IdentityProposerExperienceView extends BaseCustomView {
    @Bind(R.id.et_autoCounting)
    AutoCountingEditText etAutoCounting;
    @Bind(R.id.tv_experiencetype)
    TextView tvExperiencetype;

    @Bind(R.id.tv_star)
    TextView tvStar;


    public IdentityProposerExperienceView(Context context) {
        super(context);
    }

    public IdentityProposerExperienceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }



    @Override
    protected void initData(Context context) {

    }

    /**
     * Reads the tvExperience attribute into the title. It uses tvExperiencetype, so initChildViews
     * must already have bound the views, or this throws a NullPointerException.
     */
    @Override
    protected void initAttributes(Context context, AttributeSet attrs) {

        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            //这里拿到你在XML里面定义的属性

            if ("tvExperience".equals(attrs.getAttributeName(i))) {

                String experienceType = attrs.getAttributeValue(i);  //这是获取属性值，拿到String
                tvExperiencetype.setText(experienceType);
            }
        }


    }

    /**
     * Null or empty text keeps the current title, so this cannot clear it.
     */
    public void setExperience(String experience) {
        if (!TextUtils.isEmpty(experience))
            tvExperiencetype.setText(experience);    //工作经历、学习经历标题
    }

    public void setEdText(String content) {
        if (!TextUtils.isEmpty(content))
            etAutoCounting.setContent(content);   //工作经历、学习经历的内容
    }



    @Override
    protected void initChildViews() {
        // Inflates with the application context and no parent, then binds the fields from that
        // container; the container field belongs to BaseCustomView.
        container = (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.view_proposer_experience, null);
        ButterKnife.bind(this, container);
    }

    public void setTvStarVisibility(boolean isVisibility) {
        tvStar.setVisibility(isVisibility ? VISIBLE : GONE);
    }

    public String getContent() {
        return etAutoCounting.getContent();
    }

    public void setEdiTextHint(String edHint) {

        if (!TextUtils.isEmpty(edHint))
            etAutoCounting.setTvHint(edHint);
    }

    /**
     * Both validators test the same body text and differ only in the toast they show; an empty
     * body, such as one left blank, returns false.
     */
    public boolean validateResume() {
        if (TextUtils.isEmpty(getContent())) {
            ToastUtils.show("请输入个人简历");
            return false;
        }
        return true;
    }

    public void setTvCountVisibility(boolean visibility) {
        etAutoCounting.setTvCountVisibility(visibility);
    }

    public boolean validateExperience() {
        if (TextUtils.isEmpty(getContent())) {
            ToastUtils.show("请输入心理教育及受训经历");
            return false;
        }
        return true;
    }
}
