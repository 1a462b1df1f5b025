/*
 * Connects the activity's titlebar and list fields to views in its layout, and clears them later.
 * Each view is found by id as a required view and cast to the field's type, and the quoted field
 * name labels any failure.
 */
package com.drarelor.android.part.consulttask.list;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.kit.view.RightTextTitlebarView;
import com.drarelor.newpack.mytoppack.MySimpleListview;

public class CTaskExpertActivity$$ViewBinder<T extends com.drarelor.android.part.consulttask.list.CTaskExpertActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
        target.titlebar = (RightTextTitlebarView) finder.castView(view, R.id.titlebar, "field 'titlebar'");
        view = finder.findRequiredView(source, R.id.lv_content, "field 'lvContent'");
        target.lvContent = (MySimpleListview) finder.castView(view, R.id.lv_content, "field 'lvContent'");
    }

    @Override
    public void unbind(T target) {
        // Clearing both fields releases the activity's references to the views that bind assigned.
        target.titlebar = null;
        target.lvContent = null;
    }
}
