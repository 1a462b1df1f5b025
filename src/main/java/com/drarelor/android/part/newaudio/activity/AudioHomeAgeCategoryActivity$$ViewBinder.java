/*
 * Connects AudioHomeAgeCategoryActivity's seven view fields, the toolbar, tab pager, title bar
 * icon and text, app bar, collapsing layout and background image, to its layout. bind finds each
 * view by resource id in the source and casts it to the field's type, and unbind clears every
 * field. bind must follow setContentView, as the activity's initViews does.
 */
package com.drarelor.android.part.newaudio.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class AudioHomeAgeCategoryActivity$$ViewBinder<T extends AudioHomeAgeCategoryActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup is required, so a missing id fails with the quoted field name in the message
        // instead of leaving the field null.
        target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.vpPager = finder.castView((View) finder.findRequiredView(source, R.id.vp_pager, "field 'vpPager'"), R.id.vp_pager, "field 'vpPager'");
        target.ivViewTitlebarLeft = finder.castView((View) finder.findRequiredView(source, R.id.iv_view_titlebar_left, "field 'ivViewTitlebarLeft'"), R.id.iv_view_titlebar_left, "field 'ivViewTitlebarLeft'");
        target.tvViewTitlebarTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_view_titlebar_title, "field 'tvViewTitlebarTitle'"), R.id.tv_view_titlebar_title, "field 'tvViewTitlebarTitle'");
        target.appBar = finder.castView((View) finder.findRequiredView(source, R.id.app_bar, "field 'appBar'"), R.id.app_bar, "field 'appBar'");
        target.clTools = finder.castView((View) finder.findRequiredView(source, R.id.cl_tools, "field 'clTools'"), R.id.cl_tools, "field 'clTools'");
        target.ivBrckground = finder.castView((View) finder.findRequiredView(source, R.id.iv_brckground, "field 'ivBrckground'"), R.id.iv_brckground, "field 'ivBrckground'");
    }

    @Override
    public void unbind(T target) {
        // Clearing all seven fields lets the activity drop its references to the views after
        // unbind.
        target.toolbar = null;
        target.vpPager = null;
        target.ivViewTitlebarLeft = null;
        target.tvViewTitlebarTitle = null;
        target.appBar = null;
        target.clTools = null;
        target.ivBrckground = null;
    }
}
