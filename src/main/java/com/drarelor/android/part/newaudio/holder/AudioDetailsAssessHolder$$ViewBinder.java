/*
 * Fills the seven view fields of an AudioDetailsAssessHolder by ID from the review row's layout
 * and nulls them again on unbind. Each lookup fails with the quoted field description when the ID
 * is missing or the view has another type.
 */
package com.drarelor.android.part.newaudio.holder;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class AudioDetailsAssessHolder$$ViewBinder<T extends AudioDetailsAssessHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        target.ivAvatar = finder.castView((View) finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'"), R.id.iv_avatar, "field 'ivAvatar'");
        target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
        // castView converts to the declared field type, here RatingBar for rbTatingbar, so the
        // layout's rb_tatingbar must be a RatingBar.
        target.rbTatingbar = finder.castView((View) finder.findRequiredView(source, R.id.rb_tatingbar, "field 'rbTatingbar'"), R.id.rb_tatingbar, "field 'rbTatingbar'");
        target.tvContent = finder.castView((View) finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'"), R.id.tv_content, "field 'tvContent'");
        target.tvTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
        // Despite its tv prefix, tvAssessTag is typed TagFlowLayout, so R.id.tv_assess_tag must be
        // a TagFlowLayout in the layout or the cast fails.
        target.tvAssessTag = finder.castView((View) finder.findRequiredView(source, R.id.tv_assess_tag, "field 'tvAssessTag'"), R.id.tv_assess_tag, "field 'tvAssessTag'");
        target.tvScore = finder.castView((View) finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'"), R.id.tv_score, "field 'tvScore'");
    }

    @Override
    public void unbind(T target) {
        target.ivAvatar = null;
        target.tvName = null;
        target.rbTatingbar = null;
        target.tvContent = null;
        target.tvTime = null;
        target.tvAssessTag = null;
        target.tvScore = null;
    }
}
