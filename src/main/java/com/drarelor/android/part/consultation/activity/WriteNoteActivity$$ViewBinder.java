/*
 * Fills the title bar, web view, text input and container fields of a WriteNoteActivity from its
 * layout by id, and sets them back to null on unbind.
 */
package com.drarelor.android.part.consultation.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.kit.view.RightTextTitlebarView;

public class WriteNoteActivity$$ViewBinder<T extends WriteNoteActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup fails if the id is absent from the layout, and castView casts the view to
        // the declared field type.
        target.titlebar = finder.castView((View) finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'"), R.id.titlebar, "field 'titlebar'");
        target.wvContent = finder.castView((View) finder.findRequiredView(source, R.id.wv_content, "field 'wvContent'"), R.id.wv_content, "field 'wvContent'");
        target.etContent = finder.castView((View) finder.findRequiredView(source, R.id.et_content, "field 'etContent'"), R.id.et_content, "field 'etContent'");
        // llContainer is where WriteNoteActivity attaches its loading page, so this field must be
        // bound before initData runs.
        target.llContainer = finder.castView((View) finder.findRequiredView(source, R.id.ll_container, "field 'llContainer'"), R.id.ll_container, "field 'llContainer'");
    }

    @Override
    public void unbind(T target) {
        // Releases the views, including the WebView, so the activity does not keep them after
        // unbind.
        target.titlebar = null;
        target.wvContent = null;
        target.etContent = null;
        target.llContainer = null;
    }
}
