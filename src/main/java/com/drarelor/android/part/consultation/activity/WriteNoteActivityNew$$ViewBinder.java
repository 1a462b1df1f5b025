/*
 * Connects the note editor activity to its layout. bind finds each required view by resource id in
 * the source, casts it and stores it in the target's titlebar, llContainer and editor fields.
 * unbind sets those same three fields back to null.
 */
package com.drarelor.android.part.consultation.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class WriteNoteActivityNew$$ViewBinder<T extends WriteNoteActivityNew> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
        target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
        view = finder.findRequiredView(source, R.id.ll_container, "field 'llContainer'");
        target.llContainer = finder.castView(view, R.id.ll_container, "field 'llContainer'");
        view = finder.findRequiredView(source, R.id.editor, "field 'editor'");
        target.editor = finder.castView(view, R.id.editor, "field 'editor'");
    }

    @Override
    public void unbind(T target) {
        target.titlebar = null;
        target.llContainer = null;
        target.editor = null;
    }
}
