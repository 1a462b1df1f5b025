/*
 * Looks up the six views that BaseTaskEditActivity marks with @Bind and assigns them to its
 * fields, then clears the same fields on unbind. Each lookup uses findRequiredView, so a layout
 * missing any of these ids fails during bind rather than leaving a null field. castView gives each
 * view the declared type of its field.
 */
package com.drarelor.android.part.consulttask.add;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.kit.view.AutoCountingEditText;
import com.drarelor.android.kit.view.RightTextTitlebarView;

public class BaseTaskEditActivity$$ViewBinder<T extends BaseTaskEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
    // The id choseView backs the field userChooseView; the quoted text is only the field name used
    // in error messages.
    view = finder.findRequiredView(source, R.id.choseView, "field 'userChooseView'");
    target.userChooseView = finder.castView(view, R.id.choseView, "field 'userChooseView'");
    view = finder.findRequiredView(source, R.id.et_addition, "field 'etAddition'");
    target.etAddition = finder.castView(view, R.id.et_addition, "field 'etAddition'");
    view = finder.findRequiredView(source, R.id.ll_rootView, "field 'llRootView'");
    target.llRootView = finder.castView(view, R.id.ll_rootView, "field 'llRootView'");
    view = finder.findRequiredView(source, R.id.ll_container, "field 'llContainer'");
    target.llContainer = finder.castView(view, R.id.ll_container, "field 'llContainer'");
    view = finder.findRequiredView(source, R.id.tv_desc_up, "field 'tvDescUp'");
    target.tvDescUp = finder.castView(view, R.id.tv_desc_up, "field 'tvDescUp'");
  }

  /**
   * Nulls every bound field so the activity stops holding its views; the fields are unusable until
   * bind runs again.
   */
  @Override public void unbind(T target) {
    target.titlebar = null;
    target.userChooseView = null;
    target.etAddition = null;
    target.llRootView = null;
    target.llContainer = null;
    target.tvDescUp = null;
  }
}
