/*
 * Connects MySearchPage's view fields and click handling to an inflated view tree. bind looks up
 * each of ten required ids under source, casts the view to its field's type and stores it on
 * target. For five views (back, input box, clear, search, clear history) it also sets a
 * DebouncingOnClickListener that forwards the click to target.onClick, which then switches on the
 * view id. unbind nulls the same ten fields but leaves the listeners on the views.
 */
package com.drarelor.android.part.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarelor.android.R;

// Generated code from Butter Knife. Do not modify!
public class MySearchPage$$ViewBinder<T extends com.drarelor.android.part.search.MySearchPage> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted description strings are used only in the failure message Butter Knife raises when a
   * required view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The local view is kept after the cast so the click listener goes onto the same view that was
    // stored in the field.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // All five listeners call the same target.onClick. The debouncing listener ignores a further
    // click until the current one has been handled, so a quick double tap runs the handler once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent' and method 'onClick'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onClick'");
    target.ivClear = finder.castView(view, R.id.iv_clear, "field 'ivClear'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // Views with no click handler are found and cast in one expression, and get no listener.
    target.lvHistory = finder.castView((View) finder.findRequiredView(source, R.id.lv_history, "field 'lvHistory'"), R.id.lv_history, "field 'lvHistory'");
    view = finder.findRequiredView(source, R.id.tv_clear_history, "field 'tvClearHistory' and method 'onClick'");
    target.tvClearHistory = finder.castView(view, R.id.tv_clear_history, "field 'tvClearHistory'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    target.llHistory = finder.castView((View) finder.findRequiredView(source, R.id.ll_history, "field 'llHistory'"), R.id.ll_history, "field 'llHistory'");
    target.elvContent = finder.castView((View) finder.findRequiredView(source, R.id.elv_content, "field 'elvContent'"), R.id.elv_content, "field 'elvContent'");
    target.rlFootContainer = finder.castView((View) finder.findRequiredView(source, R.id.rl_foot_container, "field 'rlFootContainer'"), R.id.rl_foot_container, "field 'rlFootContainer'");
    target.rlInnerContainer = finder.castView((View) finder.findRequiredView(source, R.id.rl_inner_container, "field 'rlInnerContainer'"), R.id.rl_inner_container, "field 'rlInnerContainer'");
  }

  /**
   * Only field references are cleared. bind has to run again before target uses any of these
   * fields.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.etContent = null;
    target.ivClear = null;
    target.tvSearch = null;
    target.lvHistory = null;
    target.tvClearHistory = null;
    target.llHistory = null;
    target.elvContent = null;
    target.rlFootContainer = null;
    target.rlInnerContainer = null;
  }
}
