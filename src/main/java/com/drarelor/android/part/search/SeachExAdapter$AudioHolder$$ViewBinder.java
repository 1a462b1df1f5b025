/*
 * Fills an AudioHolder's cover and title fields from the source view through ButterKnife in bind,
 * and sets both back to null in unbind.
 */
package com.drarelor.android.part.search;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class SeachExAdapter$AudioHolder$$ViewBinder<T extends SeachExAdapter.AudioHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // castView casts each found view to the field's declared type, so the view classes in the
        // audio layout must match those fields.
        View view;
        view = finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'");
        target.ivCover = finder.castView(view, R.id.iv_cover, "field 'ivCover'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    }

    @Override
    public void unbind(T target) {
        target.ivCover = null;
        target.tvTitle = null;
    }
}
