/*
 * Fills the catalog row holder's single name TextView from its layout and clears it again on
 * unbind. A missing or mistyped tv_catalog_name view throws at bind time instead of leaving the
 * field null.
 */
package com.drarelor.android.part.consultation.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class ConsultationDeskActivity$ConsultationDeskCatalogHoder$$ViewBinder<T extends com.drarelor.android.part.consultation.activity.ConsultationDeskActivity.ConsultationDeskCatalogHoder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_catalog_name, "field 'tvCatalogName'");
    target.tvCatalogName = finder.castView(view, R.id.tv_catalog_name, "field 'tvCatalogName'");
  }

  @Override public void unbind(T target) {
    target.tvCatalogName = null;
  }
}
