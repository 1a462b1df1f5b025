/*
 * Binds the cover, name, description and follower-count views of a consultant item into
 * AudioMoreConsultantHolder, and nulls those four fields on unbind. Every lookup is required, so a
 * layout lacking one of the ids fails during bind.
 */
package com.drarelor.android.part.newaudio.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class AudioMoreConsultantHolder$$ViewBinder<T extends AudioMoreConsultantHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'");
        target.ivCover = finder.castView(view, R.id.iv_cover, "field 'ivCover'");
        view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = (View) finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
        target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
        view = (View) finder.findRequiredView(source, R.id.tv_follow, "field 'tvFollow'");
        target.tvFollow = finder.castView(view, R.id.tv_follow, "field 'tvFollow'");
    }

    @Override
    public void unbind(T target) {
        // After this, onBind would hit null views until the holder is bound again.
        target.ivCover = null;
        target.tvName = null;
        target.tvDesc = null;
        target.tvFollow = null;
    }
}
