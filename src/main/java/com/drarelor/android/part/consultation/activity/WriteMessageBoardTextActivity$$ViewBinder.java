/*
 * Fills the rich editor, photo picker and title bar fields of a WriteMessageBoardTextActivity from
 * its layout, and clears them on unbind.
 */
package com.drarelor.android.part.consultation.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.kit.view.RightTextTitlebarView;

import jp.wasabeef.richeditor.RichEditor;

import me.iwf.photopicker.widget.MultiPickResultView;

public class WriteMessageBoardTextActivity$$ViewBinder<T extends WriteMessageBoardTextActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.editor = finder.castView((View) finder.findRequiredView(source, R.id.editor, "field 'editor'"), R.id.editor, "field 'editor'");
        // The layout id choosepick is stored in the field pickView.
        target.pickView = finder.castView((View) finder.findRequiredView(source, R.id.choosepick, "field 'pickView'"), R.id.choosepick, "field 'pickView'");
        target.titlebar = finder.castView((View) finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'"), R.id.titlebar, "field 'titlebar'");
    }

    @Override
    public void unbind(T target) {
        // Drops all three view references after unbinding.
        target.editor = null;
        target.pickView = null;
        target.titlebar = null;
    }
}
