/*
 * Connects TaskHolder to its seven row views: bind finds each view by id in the source and stores
 * it in the matching package-private field, and unbind nulls those same fields so the holder drops
 * its view references. bind must have filled the fields before TaskHolder.onBindPosition reads
 * them.
 */
package com.drarelor.android.part.consulttask.detail;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class TaskHolder$$ViewBinder<T extends TaskHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, and castView
    // fails the same way when the view is not the field's type.
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.v_line_1, "field 'vLine1'");
    // vLine1 and vLine2 are typed as plain View, so the found view is stored without a cast.
    target.vLine1 = view;
    view = finder.findRequiredView(source, R.id.iv_line_state, "field 'ivLineState'");
    target.ivLineState = finder.castView(view, R.id.iv_line_state, "field 'ivLineState'");
    view = finder.findRequiredView(source, R.id.v_line_2, "field 'vLine2'");
    target.vLine2 = view;
    view = finder.findRequiredView(source, R.id.ll_line, "field 'llLine'");
    target.llLine = finder.castView(view, R.id.ll_line, "field 'llLine'");
  }

  @Override public void unbind(T target) {
    target.tvTime = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.vLine1 = null;
    target.ivLineState = null;
    target.vLine2 = null;
    target.llLine = null;
  }
}
