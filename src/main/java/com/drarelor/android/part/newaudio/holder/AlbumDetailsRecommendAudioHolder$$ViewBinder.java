/*
 * Binds the views of the recommended-audio row to AlbumDetailsRecommendAudioHolder's ten fields in
 * bind and nulls the same ten in unbind. Each view is found by resource id in the source, cast to
 * the field's type and stored on the target. A field added to the holder needs matching lines in
 * both methods.
 */
package com.drarelor.android.part.newaudio.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class AlbumDetailsRecommendAudioHolder$$ViewBinder<T extends AlbumDetailsRecommendAudioHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The quoted field description is what ButterKnife reports when a required id is missing from
    // the inflated layout.
    View view;
    view = finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'");
    target.ivCover = finder.castView(view, R.id.iv_cover, "field 'ivCover'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_author, "field 'tvAuthor'");
    target.tvAuthor = finder.castView(view, R.id.tv_author, "field 'tvAuthor'");
    view = finder.findRequiredView(source, R.id.tv_play_count, "field 'tvPlayCount'");
    target.tvPlayCount = finder.castView(view, R.id.tv_play_count, "field 'tvPlayCount'");
    view = finder.findRequiredView(source, R.id.tv_item_audio_pay_money, "field 'tvItemAudioPayMoney'");
    target.tvItemAudioPayMoney = finder.castView(view, R.id.tv_item_audio_pay_money, "field 'tvItemAudioPayMoney'");
    view = finder.findRequiredView(source, R.id.tv_free_play, "field 'tvFreePlay'");
    target.tvFreePlay = finder.castView(view, R.id.tv_free_play, "field 'tvFreePlay'");
    view = finder.findRequiredView(source, R.id.rl_author_info, "field 'rlAuthorInfo'");
    target.rlAuthorInfo = finder.castView(view, R.id.rl_author_info, "field 'rlAuthorInfo'");
    view = finder.findRequiredView(source, R.id.rl_content, "field 'rlContent'");
    target.rlContent = finder.castView(view, R.id.rl_content, "field 'rlContent'");
    view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    // viewLine is a plain View field, so the found view is assigned without a cast.
    target.viewLine = view;
    // The type icon lives under R.id.iv_type but is stored in the field named imageView, which the
    // holder uses to show the film or music icon.
    view = finder.findRequiredView(source, R.id.iv_type, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.iv_type, "field 'imageView'");
  }

  @Override
  public void unbind(T target) {
    // Clearing all ten references releases the row's views, and the holder's fields stay null
    // until the next bind.
    target.ivCover = null;
    target.tvTitle = null;
    target.tvAuthor = null;
    target.tvPlayCount = null;
    target.tvItemAudioPayMoney = null;
    target.tvFreePlay = null;
    target.rlAuthorInfo = null;
    target.rlContent = null;
    target.viewLine = null;
    target.imageView = null;
  }
}
