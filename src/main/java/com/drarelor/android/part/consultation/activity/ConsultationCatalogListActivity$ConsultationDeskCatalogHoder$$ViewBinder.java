/*
 * Looks up a catalog row's text input by id in the given source and casts it into the holder's
 * et_inputLogs field. It clears that field on unbind, so the row no longer refers to the view.
 */
package com.drarelor.android.part.consultation.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class ConsultationCatalogListActivity$ConsultationDeskCatalogHoder$$ViewBinder<T extends com.drarelor.android.part.consultation.activity.ConsultationCatalogListActivity.ConsultationDeskCatalogHoder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_inputLogs, "field 'et_inputLogs'");
    target.et_inputLogs = finder.castView(view, R.id.et_inputLogs, "field 'et_inputLogs'");
  }

  @Override public void unbind(T target) {
    target.et_inputLogs = null;
  }
}
