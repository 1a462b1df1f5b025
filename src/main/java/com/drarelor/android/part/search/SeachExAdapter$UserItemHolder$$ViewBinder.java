/*
 * Fills a UserItemHolder's fields from the single-user row through ButterKnife. bind stores the
 * avatar, name, description and follow button views from the source, and unbind clears them.
 */
package com.drarelor.android.part.search;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class SeachExAdapter$UserItemHolder$$ViewBinder<T extends SeachExAdapter.UserItemHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Lookups run in field order, and a failing lookup throws, so fields after it stay unset.
        view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
        target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
        view = finder.findRequiredView(source, R.id.tv_myfrinds_name, "field 'tvMyfrindsName'");
        target.tvMyfrindsName = finder.castView(view, R.id.tv_myfrinds_name, "field 'tvMyfrindsName'");
        view = finder.findRequiredView(source, R.id.tv_myfrinds_desc, "field 'tvMyfrindsDesc'");
        target.tvMyfrindsDesc = finder.castView(view, R.id.tv_myfrinds_desc, "field 'tvMyfrindsDesc'");
        // tvMyfrindsIsattention is a FollowUnFollowButtonView, so the view at this id must be of
        // that type or a subclass, or castView fails here.
        view = finder.findRequiredView(source, R.id.tv_myfrinds_isattention, "field 'tvMyfrindsIsattention'");
        target.tvMyfrindsIsattention = finder.castView(view, R.id.tv_myfrinds_isattention, "field 'tvMyfrindsIsattention'");
    }

    @Override
    public void unbind(T target) {
        target.ivAvatar = null;
        target.tvMyfrindsName = null;
        target.tvMyfrindsDesc = null;
        target.tvMyfrindsIsattention = null;
    }
}
