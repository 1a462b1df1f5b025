/*
 * Finds the required tab strip tab_consultant_order during ButterKnife.bind and stores it in
 * tabConsultantConsultation, a field name that differs from the id. unbind clears that one
 * reference.
 */
package com.drarelor.android.part.consultation.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class ConsultantConsultationListActivity$$ViewBinder<T extends ConsultantConsultationListActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tab_consultant_order, "field 'tabConsultantConsultation'");
        target.tabConsultantConsultation = finder.castView(view, R.id.tab_consultant_order, "field 'tabConsultantConsultation'");
    }

    @Override public void unbind(T target) {
        target.tabConsultantConsultation = null;
    }
}
