/*
 * Binds the eight views of an audio list row into AudioListHolder's fields and clears them again
 * on unbind. Each id is looked up as required, so a layout missing any of them fails at bind time,
 * with the description string naming the field. castView then converts each found view to the
 * field's declared type.
 */
package com.drarelor.android.part.newaudio.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class AudioListHolder$$ViewBinder<T extends AudioListHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The view variable is reused for every lookup, and only the target fields keep the
        // references.
        view = (View) finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'");
        target.ivCover = finder.castView(view, R.id.iv_cover, "field 'ivCover'");
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.tv_author, "field 'tvAuthor'");
        target.tvAuthor = finder.castView(view, R.id.tv_author, "field 'tvAuthor'");
        view = (View) finder.findRequiredView(source, R.id.tv_play_count, "field 'tvPlayCount'");
        target.tvPlayCount = finder.castView(view, R.id.tv_play_count, "field 'tvPlayCount'");
        view = (View) finder.findRequiredView(source, R.id.tv_item_audio_pay_money, "field 'tvItemAudioPayMoney'");
        target.tvItemAudioPayMoney = finder.castView(view, R.id.tv_item_audio_pay_money, "field 'tvItemAudioPayMoney'");
        view = (View) finder.findRequiredView(source, R.id.tv_free_play, "field 'tvFreePlay'");
        target.tvFreePlay = finder.castView(view, R.id.tv_free_play, "field 'tvFreePlay'");
        view = (View) finder.findRequiredView(source, R.id.rl_author_info, "field 'rlAuthorInfo'");
        target.rlAuthorInfo = finder.castView(view, R.id.rl_author_info, "field 'rlAuthorInfo'");
        // viewLine is declared as a plain View, so the found view is assigned directly without a
        // cast.
        view = (View) finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        target.viewLine = view;
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the row's view references. The holder must be bound again
        // before fillAudio can run.
        target.ivCover = null;
        target.tvTitle = null;
        target.tvAuthor = null;
        target.tvPlayCount = null;
        target.tvItemAudioPayMoney = null;
        target.tvFreePlay = null;
        target.rlAuthorInfo = null;
        target.viewLine = null;
    }
}
