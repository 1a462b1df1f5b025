/*
 * Binds ConsultationPage's titlebar, lvContent and llContainer fields to the required views
 * titlebar, lv_consultation and ll_container found under the source, and nulls all three on
 * unbind. The list field is looked up by lv_consultation, not by a name matching the field. A
 * missing id makes bind throw with a message naming the field.
 */
package com.drarelor.android.part.consultation.page;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.kit.view.MyRecyclerView;
import com.drarelor.android.kit.view.RightTextTitlebarView;

public class ConsultationPage$$ViewBinder<T extends ConsultationPage> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.lv_consultation, "field 'lvContent'");
    target.lvContent = finder.castView(view, R.id.lv_consultation, "field 'lvContent'");
    view = finder.findRequiredView(source, R.id.ll_container, "field 'llContainer'");
    target.llContainer = finder.castView(view, R.id.ll_container, "field 'llContainer'");
  }

  @Override public void unbind(T target) {
    target.titlebar = null;
    target.lvContent = null;
    target.llContainer = null;
  }
}
