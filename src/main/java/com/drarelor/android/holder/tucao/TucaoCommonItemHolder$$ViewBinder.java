/*
 * Wires the five view fields of a TucaoCommonItemHolder to views looked up by id in the given
 * source, and clears them again on unbind. bind must run before the holder reads any of these
 * fields. findRequiredView throws when an id is absent, and its message uses the quoted field
 * description.
 */
package com.drarelor.android.holder.tucao;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class TucaoCommonItemHolder$$ViewBinder<T extends TucaoCommonItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_home_header_tucao_bg, "field 'ivBg'");
    target.ivBg = finder.castView(view, R.id.iv_home_header_tucao_bg, "field 'ivBg'");
    view = finder.findRequiredView(source, R.id.tv_home_tucao_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_home_tucao_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_home_tucao_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_home_tucao_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_home_tucao_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_home_tucao_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.iv_ismedia, "field 'ivIsMedia'");
    target.ivIsMedia = finder.castView(view, R.id.iv_ismedia, "field 'ivIsMedia'");
  }

  /**
   * Nulls every field that bind set, so the holder stops referencing the row's views until bind
   * runs again.
   */
  @Override public void unbind(T target) {
    target.ivBg = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvCount = null;
    target.ivIsMedia = null;
  }
}
