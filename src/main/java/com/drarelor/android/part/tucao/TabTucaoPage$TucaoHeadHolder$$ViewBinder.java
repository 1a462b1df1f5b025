/*
 * Fills the four header fields of a TucaoHeadHolder from its inflated view. bind finds each id in
 * the source and casts it to the field's type, and unbind sets the same fields back to null.
 * TucaoHeadHolder.initView calls ButterKnife.bind right after inflating, and that call reaches
 * this binder.
 */
package com.drarelor.android.part.tucao;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class TabTucaoPage$TucaoHeadHolder$$ViewBinder<T extends TabTucaoPage.TucaoHeadHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_tucaodetail_head_theme, "field 'mTvTucaodetailHeadTheme'");
    target.mTvTucaodetailHeadTheme = finder.castView(view, R.id.tv_tucaodetail_head_theme, "field 'mTvTucaodetailHeadTheme'");
    view = finder.findRequiredView(source, R.id.ll_tucaodetail_head_theme, "field 'mLlTucaodetailHeadTheme'");
    target.mLlTucaodetailHeadTheme = finder.castView(view, R.id.ll_tucaodetail_head_theme, "field 'mLlTucaodetailHeadTheme'");
    // The view at tucao_hot is cast to the TucaoHotView field type, so a layout that puts a
    // different view type at this id fails here at bind time, not later at use.
    view = finder.findRequiredView(source, R.id.tucao_hot, "field 'mTucaoHot'");
    target.mTucaoHot = finder.castView(view, R.id.tucao_hot, "field 'mTucaoHot'");
    view = finder.findRequiredView(source, R.id.tv_tucaodetail_head_showallcommentcount, "field 'mTvTucaodetailHeadShowallcommentcount'");
    target.mTvTucaodetailHeadShowallcommentcount = finder.castView(view, R.id.tv_tucaodetail_head_showallcommentcount, "field 'mTvTucaodetailHeadShowallcommentcount'");
  }

  @Override public void unbind(T target) {
    target.mTvTucaodetailHeadTheme = null;
    target.mLlTucaodetailHeadTheme = null;
    target.mTucaoHot = null;
    target.mTvTucaodetailHeadShowallcommentcount = null;
  }
}
