/*
 * Binds the five views of a MyBrowserActivity. bind looks up each id in source through the Finder
 * and casts the view into the matching field, and unbind sets the same fields back to null.
 */
package com.drarelor.android.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.kit.view.RightTextTitlebarView;

public class MyBrowserActivity$$ViewBinder<T extends MyBrowserActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from source, and the quoted field name shows
    // in that error.
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.error_btn_retry, "field 'errorBtnRetry'");
    target.errorBtnRetry = finder.castView(view, R.id.error_btn_retry, "field 'errorBtnRetry'");
    view = finder.findRequiredView(source, R.id.ll_no_loadmore, "field 'llNoLoadmore'");
    target.llNoLoadmore = finder.castView(view, R.id.ll_no_loadmore, "field 'llNoLoadmore'");
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
  }

  /**
   * Drops the view references so they are not kept alive through the target after it is done with
   * them.
   */
  @Override public void unbind(T target) {
    target.titlebar = null;
    target.progressBar = null;
    target.errorBtnRetry = null;
    target.llNoLoadmore = null;
    target.root = null;
  }
}
