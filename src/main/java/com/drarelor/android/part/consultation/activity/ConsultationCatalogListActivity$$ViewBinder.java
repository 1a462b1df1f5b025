/*
 * Binds the activity's title bar and content list from the given source into the target's fields,
 * and clears both on unbind. findRequiredView fails when a view is missing, and castView turns
 * each found view into the field's type.
 */
package com.drarelor.android.part.consultation.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class ConsultationCatalogListActivity$$ViewBinder<T extends com.drarelor.android.part.consultation.activity.ConsultationCatalogListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.lvContent, "field 'lvContent'");
    target.lvContent = finder.castView(view, R.id.lvContent, "field 'lvContent'");
  }

  @Override public void unbind(T target) {
    target.titlebar = null;
    target.lvContent = null;
  }
}
