/*
 * Fills a ProductsHolder's fields through ButterKnife. bind stores the cover image, the cover
 * layout, the title and the content views from the source, and unbind clears all four.
 */
package com.drarelor.android.part.search;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class SeachExAdapter$ProductsHolder$$ViewBinder<T extends SeachExAdapter.ProductsHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'");
        target.ivCover = finder.castView(view, R.id.iv_cover, "field 'ivCover'");
        // rl_cover is looked up separately from iv_cover, so the product row layout must carry
        // both ids.
        view = finder.findRequiredView(source, R.id.rl_cover, "field 'rlCover'");
        target.rlCover = finder.castView(view, R.id.rl_cover, "field 'rlCover'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    }

    @Override
    public void unbind(T target) {
        target.ivCover = null;
        target.rlCover = null;
        target.tvTitle = null;
        target.tvContent = null;
    }
}
