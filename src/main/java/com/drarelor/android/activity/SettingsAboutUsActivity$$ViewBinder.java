/*
 * Wires SettingsAboutUsActivity for ButterKnife. bind finds the web view and the title bar by id
 * and stores them in the target's fields, failing if either id is missing. unbind sets both fields
 * back to null.
 */
package com.drarelor.android.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.kit.view.RightTextTitlebarView;

public class SettingsAboutUsActivity$$ViewBinder<T extends SettingsAboutUsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wv_about_us, "field 'wv_aboutus'");
    target.wv_aboutus = finder.castView(view, R.id.wv_about_us, "field 'wv_aboutus'");
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
  }

  @Override public void unbind(T target) {
    target.wv_aboutus = null;
    target.titlebar = null;
  }
}
