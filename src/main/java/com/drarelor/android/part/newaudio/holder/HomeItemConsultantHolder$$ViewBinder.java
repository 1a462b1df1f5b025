/*
 * Looks up iv_cover, tv_name, tv_desc and tv_play_count under a source and stores them in a
 * HomeItemConsultantHolder. Every one of the four passes through castView, the cover to a
 * SimpleDraweeView and the rest to TextView. unbind nulls all four so the holder stops referencing
 * the row's views.
 */
package com.drarelor.android.part.newaudio.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;

public class HomeItemConsultantHolder$$ViewBinder<T extends HomeItemConsultantHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming ivCover when the layout has no iv_cover.
    // castView fails if that view is not a SimpleDraweeView.
    view = finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'");
    target.ivCover = finder.castView(view, R.id.iv_cover, "field 'ivCover'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.tv_play_count, "field 'tvPlayCount'");
    target.tvPlayCount = finder.castView(view, R.id.tv_play_count, "field 'tvPlayCount'");
  }

  @Override public void unbind(T target) {
    target.ivCover = null;
    target.tvName = null;
    target.tvDesc = null;
    target.tvPlayCount = null;
  }
}
