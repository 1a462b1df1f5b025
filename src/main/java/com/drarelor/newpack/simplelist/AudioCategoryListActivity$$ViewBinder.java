/*
 * Binds an AudioCategoryListActivity's title bar and tab indicator. bind looks up each id under
 * the source view, casts it, and assigns it to the target's field. ButterKnife's findRequiredView
 * fails if the id is absent, and the quoted field names appear in that failure message. unbind
 * nulls both fields again.
 */
package com.drarelor.newpack.simplelist;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.kit.view.RightTextTitlebarView;
import com.drarelor.android.view.TabIndicatorView;

public class AudioCategoryListActivity$$ViewBinder<T extends AudioCategoryListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
        target.titlebar = finder.<RightTextTitlebarView>castView(view, R.id.titlebar, "field 'titlebar'");
        view = finder.findRequiredView(source, R.id.audio_tab_indicator, "field 'tabIndicator'");
        target.tabIndicator = finder.<TabIndicatorView>castView(view, R.id.audio_tab_indicator, "field 'tabIndicator'");
    }

    @Override
    public void unbind(T target) {
        target.titlebar = null;
        target.tabIndicator = null;
    }
}
