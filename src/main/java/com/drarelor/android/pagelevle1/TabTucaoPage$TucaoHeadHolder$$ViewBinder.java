/*
 * Copies the four views of the list header layout into a TucaoHeadHolder's fields: the theme text
 * and its row, the hot list view and the comment-count text. unbind sets them back to null.
 * TucaoHeadHolder.createView calls ButterKnife.bind right after inflating, and that call reaches
 * this binder, so the header's fields can be used as soon as the holder is constructed.
 */
package com.drarelor.android.pagelevle1;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class TabTucaoPage$TucaoHeadHolder$$ViewBinder<T extends TabTucaoPage.TucaoHeadHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text is used only in the error message, which names the field when the id is
        // missing or the view has the wrong type.
        view = finder.findRequiredView(source, R.id.tv_tucaodetail_head_theme, "field 'mTvTucaodetailHeadTheme'");
        target.mTvTucaodetailHeadTheme = finder.castView(view, R.id.tv_tucaodetail_head_theme, "field 'mTvTucaodetailHeadTheme'");
        view = finder.findRequiredView(source, R.id.ll_tucaodetail_head_theme, "field 'mLlTucaodetailHeadTheme'");
        target.mLlTucaodetailHeadTheme = finder.castView(view, R.id.ll_tucaodetail_head_theme, "field 'mLlTucaodetailHeadTheme'");
        view = finder.findRequiredView(source, R.id.tucao_hot, "field 'mTucaoHot'");
        target.mTucaoHot = finder.castView(view, R.id.tucao_hot, "field 'mTucaoHot'");
        view = finder.findRequiredView(source, R.id.tv_tucaodetail_head_showallcommentcount, "field 'mTvTucaodetailHeadShowallcommentcount'");
        target.mTvTucaodetailHeadShowallcommentcount = finder.castView(view, R.id.tv_tucaodetail_head_showallcommentcount, "field 'mTvTucaodetailHeadShowallcommentcount'");
    }

    @Override
    public void unbind(T target) {
        target.mTvTucaodetailHeadTheme = null;
        target.mLlTucaodetailHeadTheme = null;
        target.mTucaoHot = null;
        target.mTvTucaodetailHeadShowallcommentcount = null;
    }
}
