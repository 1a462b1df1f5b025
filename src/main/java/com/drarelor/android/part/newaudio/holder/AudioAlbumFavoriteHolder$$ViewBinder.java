/*
 * Attaches the favorite row's cover, title, play count, type label and divider line to an
 * AudioAlbumFavoriteHolder by ID, and clears all five fields on unbind.
 */
package com.drarelor.android.part.newaudio.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;

public class AudioAlbumFavoriteHolder$$ViewBinder<T extends AudioAlbumFavoriteHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        target.ivCover = finder.castView((View) finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'"), R.id.iv_cover, "field 'ivCover'");
        target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.tvPlayCount = finder.castView((View) finder.findRequiredView(source, R.id.tv_play_count, "field 'tvPlayCount'"), R.id.tv_play_count, "field 'tvPlayCount'");
        target.tvType = finder.castView((View) finder.findRequiredView(source, R.id.tv_type, "field 'tvType'"), R.id.tv_type, "field 'tvType'");
        // viewLine is declared as a plain View, so it is assigned straight from findRequiredView
        // with no castView step; a missing ID still fails with the quoted description.
        target.viewLine = (View) finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    }

    @Override
    public void unbind(T target) {
        target.ivCover = null;
        target.tvTitle = null;
        target.tvPlayCount = null;
        target.tvType = null;
        target.viewLine = null;
    }
}
