/*
 * Copies the four header views of ConsultantAssessActivity.HeadHolder into its fields by id and
 * clears them again on unbind. bind must run before HeadHolder.onBind touches those fields. Every
 * lookup is required, so a header layout missing one of the ids fails at bind time instead of
 * leaving a null field.
 */
package com.drarelor.android.part.consultation.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class ConsultantAssessActivity$HeadHolder$$ViewBinder<T extends ConsultantAssessActivity.HeadHolder>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is found in source by id and then cast to the field's declared type. The quoted
     * text names the field in the error raised if either step fails.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.consultation_rb_assess, "field 'consultationRbAssess'");
        target.consultationRbAssess = finder.castView(view, R.id.consultation_rb_assess, "field 'consultationRbAssess'");
        view = finder.findRequiredView(source, R.id.consultation_tv_feedback, "field 'consultationTvFeedback'");
        target.consultationTvFeedback = finder.castView(view, R.id.consultation_tv_feedback, "field 'consultationTvFeedback'");
        view = finder.findRequiredView(source, R.id.profile_ll_assess, "field 'profileLlAssess'");
        target.profileLlAssess = finder.castView(view, R.id.profile_ll_assess, "field 'profileLlAssess'");
        view = finder.findRequiredView(source, R.id.consultation_tv_comment_num, "field 'consultationTvCommentNum'");
        target.consultationTvCommentNum = finder.castView(view, R.id.consultation_tv_comment_num, "field 'consultationTvCommentNum'");
    }

    /**
     * Only the four view references are dropped, so the holder no longer keeps the inflated header
     * reachable.
     */
    @Override public void unbind(T target) {
        target.consultationRbAssess = null;
        target.consultationTvFeedback = null;
        target.profileLlAssess = null;
        target.consultationTvCommentNum = null;
    }
}
