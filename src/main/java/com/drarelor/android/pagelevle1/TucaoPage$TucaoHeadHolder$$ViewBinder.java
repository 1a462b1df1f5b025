/*
 * Connects the four header views of a TucaoHeadHolder (theme text, theme row, hot list and
 * comment-count label) to its fields by resource id, and clears them in unbind.
 * TucaoHeadHolder.bindViews inflates the head layout and passes it to ButterKnife.bind, which runs
 * bind here.
 */
package com.drarelor.android.pagelevle1;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.view.TucaoHotView;

public class TucaoPage$TucaoHeadHolder$$ViewBinder<T extends TucaoPage.TucaoHeadHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id is required: a missing view or a wrong type stops binding with an error quoting the
   * field name given as the last argument.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_tucaodetail_head_theme, "field 'mTvTucaodetailHeadTheme'");
    target.mTvTucaodetailHeadTheme = finder.castView(view, R.id.tv_tucaodetail_head_theme, "field 'mTvTucaodetailHeadTheme'");
    view = finder.findRequiredView(source, R.id.ll_tucaodetail_head_theme, "field 'mLlTucaodetailHeadTheme'");
    target.mLlTucaodetailHeadTheme = finder.castView(view, R.id.ll_tucaodetail_head_theme, "field 'mLlTucaodetailHeadTheme'");
    view = finder.findRequiredView(source, R.id.tucao_hot, "field 'mTucaoHot'");
    target.mTucaoHot = finder.castView(view, R.id.tucao_hot, "field 'mTucaoHot'");
    view = finder.findRequiredView(source, R.id.tv_tucaodetail_head_showallcommentcount, "field 'mTvTucaodetailHeadShowallcommentcount'");
    target.mTvTucaodetailHeadShowallcommentcount = finder.castView(view, R.id.tv_tucaodetail_head_showallcommentcount, "field 'mTvTucaodetailHeadShowallcommentcount'");
  }

  /**
   * Nulls exactly the fields assigned in bind.
   */
  @Override public void unbind(T target) {
    target.mTvTucaodetailHeadTheme = null;
    target.mLlTucaodetailHeadTheme = null;
    target.mTucaoHot = null;
    target.mTvTucaodetailHeadShowallcommentcount = null;
  }
}
