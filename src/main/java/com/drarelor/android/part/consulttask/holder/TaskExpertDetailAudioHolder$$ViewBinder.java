/*
 * Connects TaskExpertDetailAudioHolder to the eleven views of its audio list item: bind finds each
 * view by id in the source, casts it to the type of the matching field and assigns it, and unbind
 * sets every one of those fields back to null. The ids and the unbind list must stay in step with
 * the holder's @Bind fields, since a field that bind skips stays null and a field that unbind
 * skips keeps its view.
 */
package com.drarelor.android.part.consulttask.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class TaskExpertDetailAudioHolder$$ViewBinder<T extends TaskExpertDetailAudioHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout lacks the id, so each id
    // here must exist in item_audio_home.
    view = finder.findRequiredView(source, R.id.rb_select, "field 'rbSelect'");
    target.rbSelect = finder.castView(view, R.id.rb_select, "field 'rbSelect'");
    view = finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'");
    // castView fails if the found view is not the field's type, which here is the custom
    // AudioPlayDiskView.
    target.ivCover = finder.castView(view, R.id.iv_cover, "field 'ivCover'");
    view = finder.findRequiredView(source, R.id.rl_avatar, "field 'rlAvatar'");
    target.rlAvatar = finder.castView(view, R.id.rl_avatar, "field 'rlAvatar'");
    view = finder.findRequiredView(source, R.id.tv_item_audio_home_title, "field 'tvItemAudioHomeTitle'");
    target.tvItemAudioHomeTitle = finder.castView(view, R.id.tv_item_audio_home_title, "field 'tvItemAudioHomeTitle'");
    view = finder.findRequiredView(source, R.id.tv_item_audio_home_author, "field 'tvItemAudioHomeAuthor'");
    target.tvItemAudioHomeAuthor = finder.castView(view, R.id.tv_item_audio_home_author, "field 'tvItemAudioHomeAuthor'");
    view = finder.findRequiredView(source, R.id.tv_item_audio_home_submittime, "field 'tvItemAudioHomeSubmittime'");
    target.tvItemAudioHomeSubmittime = finder.castView(view, R.id.tv_item_audio_home_submittime, "field 'tvItemAudioHomeSubmittime'");
    view = finder.findRequiredView(source, R.id.rl_author_info, "field 'rlAuthorInfo'");
    target.rlAuthorInfo = finder.castView(view, R.id.rl_author_info, "field 'rlAuthorInfo'");
    view = finder.findRequiredView(source, R.id.tv_item_audio_home_playedcount, "field 'tvItemAudioHomePlayedcount'");
    target.tvItemAudioHomePlayedcount = finder.castView(view, R.id.tv_item_audio_home_playedcount, "field 'tvItemAudioHomePlayedcount'");
    view = finder.findRequiredView(source, R.id.tv_item_audio_home_comment, "field 'tvItemAudioHomeComment'");
    target.tvItemAudioHomeComment = finder.castView(view, R.id.tv_item_audio_home_comment, "field 'tvItemAudioHomeComment'");
    view = finder.findRequiredView(source, R.id.tv_item_audio_home_praise, "field 'tvItemAudioHomePraise'");
    // The praise and time ids keep text-style names but are cast to AudioPraiseView and
    // AudioListPlayingTimerView, matching the holder's field types.
    target.tvItemAudioHomePraise = finder.castView(view, R.id.tv_item_audio_home_praise, "field 'tvItemAudioHomePraise'");
    view = finder.findRequiredView(source, R.id.tv_item_audio_home_time, "field 'tvItemAudioHomeTime'");
    target.tvItemAudioHomeTime = finder.castView(view, R.id.tv_item_audio_home_time, "field 'tvItemAudioHomeTime'");
  }

  /**
   * This leaves the views themselves untouched and only clears the holder's references.
   */
  @Override public void unbind(T target) {
    target.rbSelect = null;
    target.ivCover = null;
    target.rlAvatar = null;
    target.tvItemAudioHomeTitle = null;
    target.tvItemAudioHomeAuthor = null;
    target.tvItemAudioHomeSubmittime = null;
    target.rlAuthorInfo = null;
    target.tvItemAudioHomePlayedcount = null;
    target.tvItemAudioHomeComment = null;
    target.tvItemAudioHomePraise = null;
    target.tvItemAudioHomeTime = null;
  }
}
