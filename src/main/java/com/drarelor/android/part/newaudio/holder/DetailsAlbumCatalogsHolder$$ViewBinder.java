/*
 * Binds the section title, the "more" label, the nested RecyclerView and a plain view into
 * DetailsAlbumCatalogsHolder, and nulls all four on unbind. Every id is required, and the plain
 * view is assigned without a cast because its field type is View.
 */
package com.drarelor.android.part.newaudio.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class DetailsAlbumCatalogsHolder$$ViewBinder<T extends DetailsAlbumCatalogsHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_type_name, "field 'tvTypeName'");
        target.tvTypeName = finder.castView(view, R.id.tv_type_name, "field 'tvTypeName'");
        view = (View) finder.findRequiredView(source, R.id.tv_type_more, "field 'tvTypeMore'");
        target.tvTypeMore = finder.castView(view, R.id.tv_type_more, "field 'tvTypeMore'");
        // lv_content must be a RecyclerView in the layout, or castView fails.
        view = (View) finder.findRequiredView(source, R.id.lv_content, "field 'lvContent'");
        target.lvContent = finder.castView(view, R.id.lv_content, "field 'lvContent'");
        view = (View) finder.findRequiredView(source, R.id.view, "field 'view'");
        target.view = view;
    }

    @Override
    public void unbind(T target) {
        target.tvTypeName = null;
        target.tvTypeMore = null;
        target.lvContent = null;
        target.view = null;
    }
}
