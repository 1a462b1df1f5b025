/*
 * Wires a consultation list row to its layout. bind finds the avatar, title, time and name views
 * by resource id in the source, casts each one and assigns it to the matching target field. unbind
 * sets those four fields back to null.
 */
package com.drarelor.android.part.consultation.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class ConsultationListHolder$$ViewBinder<T extends ConsultationListHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
        target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
        view = finder.findRequiredView(source, R.id.tv_consultation_title, "field 'tvConsultationTitle'");
        target.tvConsultationTitle = finder.castView(view, R.id.tv_consultation_title, "field 'tvConsultationTitle'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    }

    @Override
    public void unbind(T target) {
        target.ivAvatar = null;
        target.tvConsultationTitle = null;
        target.tvTime = null;
        target.tvName = null;
    }
}
