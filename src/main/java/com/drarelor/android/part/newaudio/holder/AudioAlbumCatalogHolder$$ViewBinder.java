/*
 * Binds the catalog row's two text views into an AudioAlbumCatalogHolder by ID, failing with the
 * quoted field description if either is missing or has the wrong type.
 */
package com.drarelor.android.part.newaudio.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class AudioAlbumCatalogHolder$$ViewBinder<T extends AudioAlbumCatalogHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        target.tvNumber = finder.castView((View) finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'"), R.id.tv_number, "field 'tvNumber'");
        target.tvCatalogType = finder.castView((View) finder.findRequiredView(source, R.id.tv_catalog_type, "field 'tvCatalogType'"), R.id.tv_catalog_type, "field 'tvCatalogType'");
    }

    @Override
    public void unbind(T target) {
        // Both fields are nulled so the holder no longer references the row's views.
        target.tvNumber = null;
        target.tvCatalogType = null;
    }
}
