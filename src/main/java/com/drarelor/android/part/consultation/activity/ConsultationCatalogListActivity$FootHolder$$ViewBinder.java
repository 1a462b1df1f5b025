/*
 * Finds the footer's add-catalog layout in the given source and stores it in the holder's
 * llAddCatalog field, where onBind attaches its click listener. The field is set to null when the
 * holder is unbound.
 */
package com.drarelor.android.part.consultation.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class ConsultationCatalogListActivity$FootHolder$$ViewBinder<T extends com.drarelor.android.part.consultation.activity.ConsultationCatalogListActivity.FootHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_add_catalog, "field 'llAddCatalog'");
    target.llAddCatalog = finder.castView(view, R.id.ll_add_catalog, "field 'llAddCatalog'");
  }

  @Override public void unbind(T target) {
    target.llAddCatalog = null;
  }
}
