/*
 * Connects a MyFriendNewsHolder to its inflated layout. bind looks up each of the nine view ids in
 * the source and stores the cast view in the matching holder field, and unbind clears those fields
 * again. The quoted field names appear in the error message when a required view is missing.
 */
package com.drarelor.newpack.simplelist.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;
import com.drarelor.android.kit.view.AudioPlayDiskView;

public class MyFriendNewsHolder$$ViewBinder<T extends MyFriendNewsHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an exception if the id is absent, so the layout must contain every
   * listed id; castView then casts to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.news_avatar, "field 'newsAvatar'");
    target.newsAvatar = finder.castView(view, R.id.news_avatar, "field 'newsAvatar'");
    view = finder.findRequiredView(source, R.id.tv_news_name, "field 'tvNewsName'");
    target.tvNewsName = finder.castView(view, R.id.tv_news_name, "field 'tvNewsName'");
    view = finder.findRequiredView(source, R.id.news_type, "field 'newsType'");
    target.newsType = finder.castView(view, R.id.news_type, "field 'newsType'");
    // Here the id and field names differ: news_content_avatar fills the field named cover, just as
    // rl_cover fills rlCover below.
    view = finder.findRequiredView(source, R.id.news_content_avatar, "field 'cover'");
    target.cover = finder.castView(view, R.id.news_content_avatar, "field 'cover'");
    view = finder.findRequiredView(source, R.id.news_title, "field 'newsTitle'");
    target.newsTitle = finder.castView(view, R.id.news_title, "field 'newsTitle'");
    view = finder.findRequiredView(source, R.id.news_content, "field 'newsContent'");
    target.newsContent = finder.castView(view, R.id.news_content, "field 'newsContent'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.playdisk, "field 'playDiskView'");
    target.playDiskView = finder.castView(view, R.id.playdisk, "field 'playDiskView'");
    view = finder.findRequiredView(source, R.id.rl_cover, "field 'rlCover'");
    target.rlCover = finder.castView(view, R.id.rl_cover, "field 'rlCover'");
  }

  /**
   * Sets every bound field to null, so the holder no longer references the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.newsAvatar = null;
    target.tvNewsName = null;
    target.newsType = null;
    target.cover = null;
    target.newsTitle = null;
    target.newsContent = null;
    target.tvTime = null;
    target.playDiskView = null;
    target.rlCover = null;
  }
}
