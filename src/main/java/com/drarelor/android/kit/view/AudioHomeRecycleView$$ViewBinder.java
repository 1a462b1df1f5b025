/*
 * ButterKnife binder for AudioHomeRecycleView: bind fills llContainer from the ll_container view
 * found in source, and unbind sets the field back to null.
 */
package com.drarelor.android.kit.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class AudioHomeRecycleView$$ViewBinder<T extends AudioHomeRecycleView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target,
                     Object source) {

        // findRequiredView fails with an error naming 'llContainer' when the id is absent, so a
        // successful bind never leaves the field null.
        target.llContainer = finder.castView((View) finder.findRequiredView(source, R.id.ll_container, "field 'llContainer'"), R.id.ll_container, "field 'llContainer'");
    }

    @Override
    public void unbind(T target) {
        target.llContainer = null;
    }
}
