/*
 * Binds the five view fields of TestSystemActivity to their layout ids and clears them again. bind
 * looks up each id as a required view in the given source and casts it to the field's type, using
 * the field name as the description if lookup fails. unbind sets the same fields back to null, so
 * the views are reachable only between the two calls.
 */
package com.drarelor.android.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class TestSystemActivity$$ViewBinder<T extends com.drarelor.android.activity.TestSystemActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.share_titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.share_titlebar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.error_btn_retry, "field 'tv_retry'");
    target.tv_retry = finder.castView(view, R.id.error_btn_retry, "field 'tv_retry'");
    view = finder.findRequiredView(source, R.id.ll_no_loadmore, "field 'll_no_loading'");
    target.ll_no_loading = finder.castView(view, R.id.ll_no_loadmore, "field 'll_no_loading'");
    view = finder.findRequiredView(source, R.id.root, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.root, "field 'rootView'");
  }

  @Override
  public void unbind(T target) {
    target.titlebar = null;
    target.progressBar = null;
    target.tv_retry = null;
    target.ll_no_loading = null;
    target.rootView = null;
  }
}
