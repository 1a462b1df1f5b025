/*
 * Finds the required tv_content view under the source and casts it into
 * ConsultationServerRecordHolder.tvContent, then clears that field on unbind. A layout lacking
 * tv_content makes bind throw.
 */
package com.drarelor.android.part.consultation.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class ConsultationServerRecordHolder$$ViewBinder<T extends ConsultationServerRecordHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
  }

  @Override public void unbind(T target) {
    target.tvContent = null;
  }
}
