/*
 * Looks up each of the album row's eight views by resource ID in the given source and stores it
 * into the matching package-visible field of an AlbumItemHolder, then clears those fields again on
 * unbind. bind has to run before the holder's bindWithState touches any of these fields, because
 * they stay null until then.
 */
package com.drarelor.android.part.newaudio.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;

public class AlbumItemHolder$$ViewBinder<T extends AlbumItemHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with an error quoting the description string when the ID is
        // absent, and castView then converts the view to the field's declared type, failing with
        // the same description on a mismatch; that is why the ID and description appear in both
        // calls.
        target.ivCover = finder.castView((View) finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'"), R.id.iv_cover, "field 'ivCover'");
        target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.tvAuthor = finder.castView((View) finder.findRequiredView(source, R.id.tv_author, "field 'tvAuthor'"), R.id.tv_author, "field 'tvAuthor'");
        target.tvDesc = finder.castView((View) finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'"), R.id.tv_desc, "field 'tvDesc'");
        target.rlAuthorInfo = finder.castView((View) finder.findRequiredView(source, R.id.rl_author_info, "field 'rlAuthorInfo'"), R.id.rl_author_info, "field 'rlAuthorInfo'");
        target.tvPlayCount = finder.castView((View) finder.findRequiredView(source, R.id.tv_play_count, "field 'tvPlayCount'"), R.id.tv_play_count, "field 'tvPlayCount'");
        target.tvItemAudioPayMoney = finder.castView((View) finder.findRequiredView(source, R.id.tv_item_audio_pay_money, "field 'tvItemAudioPayMoney'"), R.id.tv_item_audio_pay_money, "field 'tvItemAudioPayMoney'");
        target.tvFreePlay = finder.castView((View) finder.findRequiredView(source, R.id.tv_free_play, "field 'tvFreePlay'"), R.id.tv_free_play, "field 'tvFreePlay'");
    }

    @Override
    public void unbind(T target) {
        // Dropping every reference lets the views be released while the holder object lives on;
        // the fields stay null until bind runs again.
        target.ivCover = null;
        target.tvTitle = null;
        target.tvAuthor = null;
        target.tvDesc = null;
        target.rlAuthorInfo = null;
        target.tvPlayCount = null;
        target.tvItemAudioPayMoney = null;
        target.tvFreePlay = null;
    }
}
