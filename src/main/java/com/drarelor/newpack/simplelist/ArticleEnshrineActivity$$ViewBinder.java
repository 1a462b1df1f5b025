/*
 * Copies the titlebar and lv_content views from the source layout into the activity's fields and
 * casts each to its declared type; findRequiredView reports a missing id by field name, and unbind
 * clears both fields.
 */
package com.drarelor.newpack.simplelist;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.kit.view.MySlideDeleteListView;
import com.drarelor.android.kit.view.RightTextTitlebarView;

public class ArticleEnshrineActivity$$ViewBinder<T extends com.drarelor.newpack.simplelist.ArticleEnshrineActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = (RightTextTitlebarView) finder.castView(view, R.id.titlebar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.lv_content, "field 'lvContent'");
    target.lvContent = (MySlideDeleteListView) finder.castView(view, R.id.lv_content, "field 'lvContent'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to the view tree.
    target.titlebar = null;
    target.lvContent = null;
  }
}
