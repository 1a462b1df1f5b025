/*
 * Connects the header views of AudioDetailsAssessFragment.HeadHolder to its fields: bind finds
 * each of the six views by resource id in the given source, casts it to the field's type and
 * stores it, while unbind sets the same fields back to null. HeadHolder's constructor calls
 * ButterKnife.bind with its inflated header, which is how these lookups run.
 */
package com.drarelor.android.part.newaudio.fragment;

import android.view.View;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class AudioDetailsAssessFragment$HeadHolder$$ViewBinder<T extends AudioDetailsAssessFragment.HeadHolder> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source)
    {
        // findRequiredView fails when the id is missing from the source, and castView fails when
        // the view has another type; the quoted field name goes into that failure so the broken
        // binding can be located.
        target.consultationRbAssess = (RatingBar) finder.castView((View) finder.findRequiredView(source, R.id.consultation_rb_assess, "field 'consultationRbAssess'"), R.id.consultation_rb_assess, "field 'consultationRbAssess'");
        target.consultationTvFeedback = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.consultation_tv_feedback, "field 'consultationTvFeedback'"), R.id.consultation_tv_feedback, "field 'consultationTvFeedback'");
        target.profileLlAssess = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.profile_ll_assess, "field 'profileLlAssess'"), R.id.profile_ll_assess, "field 'profileLlAssess'");
        target.consultationTvCommentNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.consultation_tv_comment_num, "field 'consultationTvCommentNum'"), R.id.consultation_tv_comment_num, "field 'consultationTvCommentNum'");
        target.consultationTvToComment = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.consultation_tv_to_comment, "field 'consultationTvToComment'"), R.id.consultation_tv_to_comment, "field 'consultationTvToComment'");
        // The field name and the layout id differ here: tvAssessTag is filled from R.id.tv_tag.
        target.tvAssessTag = (TagFlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.tv_tag, "field 'tvAssessTag'"), R.id.tv_tag, "field 'tvAssessTag'");
    }

    @Override
    public void unbind(T target)
    {
        // Clearing the fields drops the holder's references to the views.
        target.consultationRbAssess = null;
        target.consultationTvFeedback = null;
        target.profileLlAssess = null;
        target.consultationTvCommentNum = null;
        target.consultationTvToComment = null;
        target.tvAssessTag = null;
    }
}
