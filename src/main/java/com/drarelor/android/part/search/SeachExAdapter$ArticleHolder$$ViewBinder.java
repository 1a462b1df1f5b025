/*
 * Fills an ArticleHolder's fields from its row layout through ButterKnife. bind looks up the
 * cover, title and content views in the source and stores them in the holder. unbind sets the same
 * three fields back to null.
 */
package com.drarelor.android.part.search;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class SeachExAdapter$ArticleHolder$$ViewBinder<T extends SeachExAdapter.ArticleHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is absent from the source, so the article row layout
        // must contain all three ids used here.
        View view;
        view = finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'");
        target.ivCover = finder.castView(view, R.id.iv_cover, "field 'ivCover'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    }

    @Override
    public void unbind(T target) {
        target.ivCover = null;
        target.tvTitle = null;
        target.tvContent = null;
    }
}
