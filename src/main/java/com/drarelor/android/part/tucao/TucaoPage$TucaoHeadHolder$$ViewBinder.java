/*
 * Fills the four view fields of the list header holder from the source view, each by an id lookup
 * and a cast, and unbind sets the same four back to null.
 */
package com.drarelor.android.part.tucao;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class TucaoPage$TucaoHeadHolder$$ViewBinder<T extends TucaoPage.TucaoHeadHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: a missing id ends bind with an error naming the field, and the
    // later fields stay unset.
    view = finder.findRequiredView(source, R.id.tv_tucaodetail_head_theme, "field 'mTvTucaodetailHeadTheme'");
    target.mTvTucaodetailHeadTheme = finder.castView(view, R.id.tv_tucaodetail_head_theme, "field 'mTvTucaodetailHeadTheme'");
    view = finder.findRequiredView(source, R.id.ll_tucaodetail_head_theme, "field 'mLlTucaodetailHeadTheme'");
    target.mLlTucaodetailHeadTheme = finder.castView(view, R.id.ll_tucaodetail_head_theme, "field 'mLlTucaodetailHeadTheme'");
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
