/*
 * Binds the home audio row's views into the fields of an AudioHolderForHome by resource id, and
 * clears them again. bind looks up each view in the given source, casts it to the field's declared
 * type and stores it. unbind sets the same fields back to null, so the holder stops referring to
 * the views.
 */
package com.drarelor.android.part.audio.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.kit.view.AudioPlayDiskView;

public class AudioHolderForHome$$ViewBinder<T extends AudioHolderForHome> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // rbSelect is declared as a plain View, so the found view is stored without a castView
        // step.
        target.rbSelect = finder.findRequiredView(source, R.id.rb_select, "field 'rbSelect'");
        // findRequiredView fails if the id is absent from the source, and the quoted field name is
        // the description used to report that. castView then casts the found view to the field's
        // declared type, here AudioPlayDiskView.
        target.ivCover = finder.castView((View) finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'"), R.id.iv_cover, "field 'ivCover'");
        target.rlAvatar = finder.castView((View) finder.findRequiredView(source, R.id.rl_avatar, "field 'rlAvatar'"), R.id.rl_avatar, "field 'rlAvatar'");
        target.tvItemAudioHomeTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_item_audio_home_title, "field 'tvItemAudioHomeTitle'"), R.id.tv_item_audio_home_title, "field 'tvItemAudioHomeTitle'");
        target.tvItemAudioHomeAuthor = finder.castView((View) finder.findRequiredView(source, R.id.tv_item_audio_home_author, "field 'tvItemAudioHomeAuthor'"), R.id.tv_item_audio_home_author, "field 'tvItemAudioHomeAuthor'");
        target.tvItemAudioHomeSubmittime = finder.castView((View) finder.findRequiredView(source, R.id.tv_item_audio_home_submittime, "field 'tvItemAudioHomeSubmittime'"), R.id.tv_item_audio_home_submittime, "field 'tvItemAudioHomeSubmittime'");
        target.rlAuthorInfo = finder.castView((View) finder.findRequiredView(source, R.id.rl_author_info, "field 'rlAuthorInfo'"), R.id.rl_author_info, "field 'rlAuthorInfo'");
        target.tvItemAudioHomePlayedcount = finder.castView((View) finder.findRequiredView(source, R.id.tv_item_audio_home_playedcount, "field 'tvItemAudioHomePlayedcount'"), R.id.tv_item_audio_home_playedcount, "field 'tvItemAudioHomePlayedcount'");
        target.tvItemAudioPaymoney = finder.castView((View) finder.findRequiredView(source, R.id.tv_item_audio_paymoney, "field 'tvItemAudioPaymoney'"), R.id.tv_item_audio_paymoney, "field 'tvItemAudioPaymoney'");
        target.tvFreePlay = finder.castView((View) finder.findRequiredView(source, R.id.tv_free_play, "field 'tvFreePlay'"), R.id.tv_free_play, "field 'tvFreePlay'");
    }

    @Override
    public void unbind(T target) {
        // Must null every field that bind sets, in step with it, so a holder kept after unbinding
        // holds no views.
        target.rbSelect = null;
        target.ivCover = null;
        target.rlAvatar = null;
        target.tvItemAudioHomeTitle = null;
        target.tvItemAudioHomeAuthor = null;
        target.tvItemAudioHomeSubmittime = null;
        target.rlAuthorInfo = null;
        target.tvItemAudioHomePlayedcount = null;
        target.tvItemAudioPaymoney = null;
        target.tvFreePlay = null;
    }
}
