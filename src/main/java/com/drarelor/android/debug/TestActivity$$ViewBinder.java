/*
 * ButterKnife view binder for TestActivity. bind looks up each of the nine button IDs in the
 * source through the finder, casts the view and assigns the matching field on the target. unbind
 * sets those same fields back to null. The string passed with each lookup names the field, and the
 * finder uses it in its error message when a required view is missing or has the wrong type.
 */
package com.drarelor.android.debug;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class TestActivity$$ViewBinder<T extends TestActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws when the ID is absent, so every one of these buttons must exist in
    // the bound layout.
    view = finder.findRequiredView(source, R.id.btn_simple, "field 'btnSimple'");
    target.btnSimple = finder.castView(view, R.id.btn_simple, "field 'btnSimple'");
    view = finder.findRequiredView(source, R.id.btn_common, "field 'btnCommon'");
    target.btnCommon = finder.castView(view, R.id.btn_common, "field 'btnCommon'");
    view = finder.findRequiredView(source, R.id.btn_waring, "field 'btnWaring'");
    target.btnWaring = finder.castView(view, R.id.btn_waring, "field 'btnWaring'");
    view = finder.findRequiredView(source, R.id.btn_progress, "field 'btnProgress'");
    target.btnProgress = finder.castView(view, R.id.btn_progress, "field 'btnProgress'");
    view = finder.findRequiredView(source, R.id.btn_headup, "field 'btnHeadup'");
    target.btnHeadup = finder.castView(view, R.id.btn_headup, "field 'btnHeadup'");
    view = finder.findRequiredView(source, R.id.btn_mailbox, "field 'btnMailbox'");
    target.btnMailbox = finder.castView(view, R.id.btn_mailbox, "field 'btnMailbox'");
    view = finder.findRequiredView(source, R.id.btn_button, "field 'btnButton'");
    target.btnButton = finder.castView(view, R.id.btn_button, "field 'btnButton'");
    view = finder.findRequiredView(source, R.id.btn_cancelall, "field 'btnCancelall'");
    target.btnCancelall = finder.castView(view, R.id.btn_cancelall, "field 'btnCancelall'");
    view = finder.findRequiredView(source, R.id.btn_cancelbutton, "field 'btnCancelbutton'");
    target.btnCancelbutton = finder.castView(view, R.id.btn_cancelbutton, "field 'btnCancelbutton'");
  }

  /**
   * Clears the references so the target no longer holds its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.btnSimple = null;
    target.btnCommon = null;
    target.btnWaring = null;
    target.btnProgress = null;
    target.btnHeadup = null;
    target.btnMailbox = null;
    target.btnButton = null;
    target.btnCancelall = null;
    target.btnCancelbutton = null;
  }
}
