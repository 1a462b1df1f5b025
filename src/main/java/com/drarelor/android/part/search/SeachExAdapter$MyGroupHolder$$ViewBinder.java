/*
 * Fills a MyGroupHolder's fields from the group header layout through ButterKnife. bind stores the
 * type label and the more button, and unbind clears both so the holder no longer keeps those
 * views.
 */
package com.drarelor.android.part.search;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class SeachExAdapter$MyGroupHolder$$ViewBinder<T extends SeachExAdapter.MyGroupHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Both lookups are required, so a missing id makes bind fail rather than leave a field
        // null.
        View view;
        view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
        target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
        view = finder.findRequiredView(source, R.id.btn_more, "field 'btnMore'");
        target.btnMore = finder.castView(view, R.id.btn_more, "field 'btnMore'");
    }

    @Override
    public void unbind(T target) {
        target.tvType = null;
        target.btnMore = null;
    }
}
