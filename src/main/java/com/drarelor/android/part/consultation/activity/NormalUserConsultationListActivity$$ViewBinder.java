/*
 * Connects the tab strip and title bar views in a NormalUserConsultationListActivity to its
 * fields. bind looks up each view by id from source, and unbind clears the fields again.
 */
package com.drarelor.android.part.consultation.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.kit.view.MyPagerSlidingTabStripExtends;
import com.drarelor.android.kit.view.RightTextTitlebarView;

public class NormalUserConsultationListActivity$$ViewBinder<T extends NormalUserConsultationListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails if the layout has no such id; castView then casts the view to the
        // field's type.
        target.tabNormalConsulation = finder.castView((View) finder.findRequiredView(source, R.id.tab_normal_consulation, "field 'tabNormalConsulation'"), R.id.tab_normal_consulation, "field 'tabNormalConsulation'");
        target.titlebar = finder.castView((View) finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'"), R.id.titlebar, "field 'titlebar'");
    }

    @Override
    public void unbind(T target) {
        // Clears both references so the activity no longer holds the views after unbinding.
        target.tabNormalConsulation = null;
        target.titlebar = null;
    }
}
