/*
 * ButterKnife binder: when bind is called, it finds each of six views by id in the source and
 * stores it, cast to the field's type, in the matching annotated field of BaseFaceListActivity;
 * unbind clears those fields. findRequiredView fails with an error naming the field when a view is
 * missing, so the layout must contain every id.
 */
package com.drarelor.android.base;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class BaseFaceListActivity$$ViewBinder<T extends BaseFaceListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted string names the target field and appears in the error raised if this id is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.base_listview, "field 'baseListview'");
    target.baseListview = finder.castView(view, R.id.base_listview, "field 'baseListview'");
    view = finder.findRequiredView(source, R.id.iv_view_titlebar_left, "field 'ivViewTitlebarLeft'");
    target.ivViewTitlebarLeft = finder.castView(view, R.id.iv_view_titlebar_left, "field 'ivViewTitlebarLeft'");
    view = finder.findRequiredView(source, R.id.tv_view_titlebar_title, "field 'tvViewTitlebarTitle'");
    target.tvViewTitlebarTitle = finder.castView(view, R.id.tv_view_titlebar_title, "field 'tvViewTitlebarTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.iv_right2, "field 'ivRight2'");
    target.ivRight2 = finder.castView(view, R.id.iv_right2, "field 'ivRight2'");
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
  }

  /**
   * Drops the view references so the target no longer holds them after unbinding.
   */
  @Override public void unbind(T target) {
    target.baseListview = null;
    target.ivViewTitlebarLeft = null;
    target.tvViewTitlebarTitle = null;
    target.ivRight = null;
    target.ivRight2 = null;
    target.titlebar = null;
  }
}
