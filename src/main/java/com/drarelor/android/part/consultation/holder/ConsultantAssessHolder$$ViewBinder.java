/*
 * Wires an evaluation row to its layout. bind looks up the avatar, name, rating bar, content and
 * time views by resource id in the source, casts each one and stores it in the matching target
 * field.
 */
package com.drarelor.android.part.consultation.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class ConsultantAssessHolder$$ViewBinder<T extends ConsultantAssessHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
        target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.rb_tatingbar, "field 'rbTatingbar'");
        target.rbTatingbar = finder.castView(view, R.id.rb_tatingbar, "field 'rbTatingbar'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    }

    /**
     * Clears the same five fields that bind set, so the target no longer holds the row's views.
     */
    @Override
    public void unbind(T target) {
        target.ivAvatar = null;
        target.tvName = null;
        target.rbTatingbar = null;
        target.tvContent = null;
        target.tvTime = null;
    }
}
