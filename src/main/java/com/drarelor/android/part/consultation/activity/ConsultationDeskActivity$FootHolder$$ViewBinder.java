/*
 * Connects the desk footer holder to its action views: the catalog-edit link, the summary link,
 * the consultant-only panel and the two buttons. Every view is required, so the footer layout must
 * contain all five ids even when the client side hides some of them at runtime. unbind clears the
 * same five fields.
 */
package com.drarelor.android.part.consultation.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class ConsultationDeskActivity$FootHolder$$ViewBinder<T extends com.drarelor.android.part.consultation.activity.ConsultationDeskActivity.FootHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * btnSure and btnRecord are public fields on the holder, and the activity's completion callback
   * changes them directly after they are bound here.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_modify_catalogs, "field 'tvModifyCatalogs'");
    target.tvModifyCatalogs = finder.castView(view, R.id.tv_modify_catalogs, "field 'tvModifyCatalogs'");
    view = finder.findRequiredView(source, R.id.tv_consultation_summary, "field 'tvConsultationSummary'");
    target.tvConsultationSummary = finder.castView(view, R.id.tv_consultation_summary, "field 'tvConsultationSummary'");
    view = finder.findRequiredView(source, R.id.ll_consultation_consultant, "field 'llConsultationConsultant'");
    target.llConsultationConsultant = finder.castView(view, R.id.ll_consultation_consultant, "field 'llConsultationConsultant'");
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure'");
    target.btnSure = finder.castView(view, R.id.btn_sure, "field 'btnSure'");
    view = finder.findRequiredView(source, R.id.btn_record, "field 'btnRecord'");
    target.btnRecord = finder.castView(view, R.id.btn_record, "field 'btnRecord'");
  }

  /**
   * Only the fields are released. Any listeners the holder attached in onBind remain on the views.
   */
  @Override public void unbind(T target) {
    target.tvModifyCatalogs = null;
    target.tvConsultationSummary = null;
    target.llConsultationConsultant = null;
    target.btnSure = null;
    target.btnRecord = null;
  }
}
