/*
 * Binds AudioMoreActivity's title bar and tab strip from a layout source and clears them on
 * unbind. The tab strip is looked up under R.id.tabs_audio, an id spelled differently from its
 * field. Both views are required, so a layout missing either one fails at bind time.
 */
package com.drarelor.android.part.newaudio.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.kit.view.MyPagerSlidingTabStripExtends;
import com.drarelor.android.kit.view.RightTextTitlebarView;

public class AudioMoreActivity$$ViewBinder<T extends com.drarelor.android.part.newaudio.activity.AudioMoreActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.titlebar = finder.castView(finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'"), R.id.titlebar, "field 'titlebar'");
        target.tabs = finder.castView(finder.findRequiredView(source, R.id.tabs_audio, "field 'tabs'"), R.id.tabs_audio, "field 'tabs'");
    }

    @Override
    public void unbind(T target) {
        target.titlebar = null;
        target.tabs = null;
    }
}
