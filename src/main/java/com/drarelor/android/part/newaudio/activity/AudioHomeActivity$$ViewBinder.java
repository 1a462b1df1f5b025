/*
 * Connects AudioHomeActivity's five view fields to its layout. bind looks up each view by resource
 * id in the given source and casts it to the field's type, and unbind clears the same fields. bind
 * must run after the layout is set, as initViews does through ButterKnife.bind.
 */
package com.drarelor.android.part.newaudio.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class AudioHomeActivity$$ViewBinder<T extends AudioHomeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each view is required, so an id missing from the source makes the lookup fail with the
        // quoted field name in its message.
        target.titleBar = finder.castView((View) finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'"), R.id.title_bar, "field 'titleBar'");
        target.rlSearch = finder.castView((View) finder.findRequiredView(source, R.id.rl_search, "field 'rlSearch'"), R.id.rl_search, "field 'rlSearch'");
        target.llContainer = finder.castView((View) finder.findRequiredView(source, R.id.ll_container, "field 'llContainer'"), R.id.ll_container, "field 'llContainer'");
        target.homeRecycle = finder.castView((View) finder.findRequiredView(source, R.id.home_recycle, "field 'homeRecycle'"), R.id.home_recycle, "field 'homeRecycle'");
        target.scContent = finder.castView((View) finder.findRequiredView(source, R.id.sc_content, "field 'scContent'"), R.id.sc_content, "field 'scContent'");
    }

    @Override
    public void unbind(T target) {
        // Nulling each bound field lets the activity drop its references to the views.
        target.titleBar = null;
        target.rlSearch = null;
        target.llContainer = null;
        target.homeRecycle = null;
        target.scContent = null;
    }
}
