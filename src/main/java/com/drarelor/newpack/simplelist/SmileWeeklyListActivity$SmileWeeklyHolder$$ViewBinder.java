/*
 * Generated Butter Knife binder for the weekly report row holder. bind looks up the five views by
 * id in the inflated row and casts them into the holder's fields, and unbind sets those fields
 * back to null.
 */
package com.drarelor.newpack.simplelist;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;

// Generated code from Butter Knife. Do not modify!
public class SmileWeeklyListActivity$SmileWeeklyHolder$$ViewBinder<T extends SmileWeeklyListActivity.SmileWeeklyHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout missing one of these ids fails binding instead
   * of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'ivBg'");
    target.ivBg = finder.castView(view, R.id.iv_bg, "field 'ivBg'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_goDetail, "field 'tvGoDetail'");
    target.tvGoDetail = finder.castView(view, R.id.tv_goDetail, "field 'tvGoDetail'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvTime = null;
    target.ivBg = null;
    target.tvContent = null;
    target.tvGoDetail = null;
  }
}
