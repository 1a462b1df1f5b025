/*
 * Connects HomeItemExquisiteAlbumHolder's eight @Bind fields to the views of one album cell. bind
 * finds the two divider views, play count, lecturer name, cover, description and both price views
 * in that order. It stores the two dividers as plain Views and casts the other six. unbind resets
 * all eight to null.
 */
package com.drarelor.android.part.newaudio.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;

public class HomeItemExquisiteAlbumHolder$$ViewBinder<T extends HomeItemExquisiteAlbumHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // viewLine and viewLine2 are declared as View, so the found views are stored without castView.
    view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.viewLine = view;
    view = finder.findRequiredView(source, R.id.view_line2, "field 'viewLine2'");
    target.viewLine2 = view;
    // Lookup order follows this method, not the field declarations. Order does not matter, because
    // each id is resolved independently against the same source.
    view = finder.findRequiredView(source, R.id.tv_play_count, "field 'tvPlayCount'");
    target.tvPlayCount = finder.castView(view, R.id.tv_play_count, "field 'tvPlayCount'");
    view = finder.findRequiredView(source, R.id.tv_consultant_name, "field 'tvConsultantName'");
    target.tvConsultantName = finder.castView(view, R.id.tv_consultant_name, "field 'tvConsultantName'");
    view = finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'");
    // The cover is cast to Fresco's SimpleDraweeView. A plain ImageView under iv_cover would fail
    // this cast.
    target.ivCover = finder.castView(view, R.id.iv_cover, "field 'ivCover'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_price2, "field 'tvPrice2'");
    target.tvPrice2 = finder.castView(view, R.id.tv_price2, "field 'tvPrice2'");
  }

  /**
   * After unbind every field is null. Binding a model before bind runs again would throw a
   * NullPointerException.
   */
  @Override public void unbind(T target) {
    target.viewLine = null;
    target.viewLine2 = null;
    target.tvPlayCount = null;
    target.tvConsultantName = null;
    target.ivCover = null;
    target.tvDesc = null;
    target.tvPrice = null;
    target.tvPrice2 = null;
  }
}
