/*
 * Provides a labelled text section with character counting. createView inflates the layout using
 * the application context and binds the label and the AutoCountingEditText. The setters ignore
 * null or empty input, so they cannot clear a value. Both validators read the same field content
 * and show a toast when they reject it.
 */
package com.drarelor.android.view;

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
import com.drarelor.android.util.AppUtils;
import com.drarelor.android.util.ToastUtils;

public class IdentityProposerExperienceView extends BaseCustomView {


    public IdentityProposerExperienceView(Context context) {

        super(context);
    }

    public IdentityProposerExperienceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initListeners(Context context) {


    }


    @Override
    protected void parseAttributes(Context context, AttributeSet attrs) {
        String attrValue;
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            // Sets the label from a "tvExperience" attribute. The label field is bound only in
            // createView, so that has to run before this.
            if ("tvExperience".equals(attrs.getAttributeName(i))) {
                attrValue = attrs.getAttributeValue(i);
                tvExperiencetype.setText(attrValue);
            }
        }

    }
    @Bind(R.id.et_autoCounting)
    AutoCountingEditText etAutoCounting;

    public void setExperience(String type) {
        if (!TextUtils.isEmpty(type)) {
            tvExperiencetype.setText(type);
        }
    }

    @Bind(R.id.tv_experiencetype)
    TextView tvExperiencetype;

    public void setEdText(String content) {
        if (!TextUtils.isEmpty(content)) {
            etAutoCounting.setContent(content);
        }
    }

    @Override
    protected void createView() {
        // Binding against rootView rather than this view is what fills etAutoCounting and
        // tvExperiencetype.
        rootView = (ViewGroup) View.inflate(AppUtils.getContext(), R.layout.view_proposer_experience, null);
        ButterKnife.bind(this, rootView);
    }

    public void setEdiTextHint(String hintContent) {
        if (!TextUtils.isEmpty(hintContent)) {
            etAutoCounting.setTvHint(hintContent);
        }
    }

    /**
     * Rejects empty content and anything longer than 300 characters. For example, 300 characters
     * pass and 301 fail. Each rejection shows its own toast.
     */
    public boolean validateResume() {
        String resume = getContent();
        if (TextUtils.isEmpty(resume)) {
            ToastUtils.show("请输入个人简历");
            return false;
        } else if (resume.length() > 300) {
            ToastUtils.show("个人简历的内容不能超过300字");
            return false;
        }
        return true;

    }

    public String getContent() {
        return etAutoCounting.getContent();
    }

    /**
     * Applies the same empty check and 300-character limit as validateResume to the same content,
     * with different toast messages.
     */
    public boolean validateExperience() {
        String experience = getContent();
        if (TextUtils.isEmpty(experience)) {
            ToastUtils.show("请输入心理教育及受训经历");
            return false;
        } else if (experience.length() > 300) {
            ToastUtils.show("心理教育及受训经历的内容不能超过300字");
            return false;
        }
        return true;

    }
}
