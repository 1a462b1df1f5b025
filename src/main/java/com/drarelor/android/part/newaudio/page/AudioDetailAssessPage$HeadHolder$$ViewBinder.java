/*
 * Links the five annotated fields of AudioDetailAssessPage.HeadHolder to views by id. bind finds
 * each as a required view under source and casts it to the field's type, and unbind nulls the same
 * five fields. HeadHolder's constructor reaches this through ButterKnife.bind(this, headView).
 */
package com.drarelor.android.part.newaudio.page;

import android.view.View;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class AudioDetailAssessPage$HeadHolder$$ViewBinder<T extends AudioDetailAssessPage.HeadHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        //noinspection ResourceType
        target.consultationRbAssess = (RatingBar) finder.castView((View) finder.findRequiredView(source, R.id.consultation_rb_assess, "field 'consultationRbAssess'"), R.id.consultation_rb_assess, "field 'consultationRbAssess'");
        //noinspection ResourceType
        target.consultationTvFeedback = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.consultation_tv_feedback, "field 'consultationTvFeedback'"), R.id.consultation_tv_feedback, "field 'consultationTvFeedback'");
        //noinspection ResourceType
        target.profileLlAssess = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.profile_ll_assess, "field 'profileLlAssess'"), R.id.profile_ll_assess, "field 'profileLlAssess'");
        //noinspection ResourceType
        target.consultationTvCommentNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.consultation_tv_comment_num, "field 'consultationTvCommentNum'"), R.id.consultation_tv_comment_num, "field 'consultationTvCommentNum'");
        //noinspection ResourceType
        target.consultationTvToComment = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.consultation_tv_to_comment, "field 'consultationTvToComment'"), R.id.consultation_tv_to_comment, "field 'consultationTvToComment'");
    }

    @Override
    public void unbind(T target) {
        // The same five fields as in bind are cleared, in the same order.
        target.consultationRbAssess = null;
        target.consultationTvFeedback = null;
        target.profileLlAssess = null;
        target.consultationTvCommentNum = null;
        target.consultationTvToComment = null;
    }
}
