/*
 * Connects a HeadHolder to the audio header layout. bind finds sixteen views by id and stores each
 * in the holder field of the same role: cover, play bar, text labels, share bar, divider lines,
 * buy button and its row. unbind clears those same sixteen fields. Nothing here attaches
 * listeners. HeadHolder.onBind sets all click handling itself, once these fields are filled.
 */
package com.drarelor.android.part.audio;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;
import com.drarelor.android.kit.share.CenterSharebar;
import com.drarelor.android.kit.view.PlayBarView;

public class AudioPlayingActivity$HeadHolder$$ViewBinder<T extends AudioPlayingActivity.HeadHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is independent, so the order of the pairs below does not matter. A missing id
   * stops bind at that pair, and the fields after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'");
    // castView converts the found view to the field's declared type. If the layout holds a view of
    // another type, it fails with the quoted description.
    target.ivCover = finder.castView(view, R.id.iv_cover, "field 'ivCover'");
    view = finder.findRequiredView(source, R.id.playbar, "field 'playbar'");
    target.playbar = finder.castView(view, R.id.playbar, "field 'playbar'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_author, "field 'tvAuthor'");
    target.tvAuthor = finder.castView(view, R.id.tv_author, "field 'tvAuthor'");
    view = finder.findRequiredView(source, R.id.tv_played_count, "field 'tvPlayedCount'");
    target.tvPlayedCount = finder.castView(view, R.id.tv_played_count, "field 'tvPlayedCount'");
    view = finder.findRequiredView(source, R.id.tv_fee, "field 'tvFee'");
    target.tvFee = finder.castView(view, R.id.tv_fee, "field 'tvFee'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.tv_tag, "field 'tvTag'");
    target.tvTag = finder.castView(view, R.id.tv_tag, "field 'tvTag'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.center_sharebar, "field 'centerSharebar'");
    target.centerSharebar = finder.castView(view, R.id.center_sharebar, "field 'centerSharebar'");
    view = finder.findRequiredView(source, R.id.view_line0, "field 'viewLine0'");
    // viewLine0 is declared as a plain View, so no cast step is needed. viewLine2 below is handled
    // the same way.
    target.viewLine0 = view;
    view = finder.findRequiredView(source, R.id.tv_audioplaying_showallcommentcount, "field 'tvAudioplayingShowallcommentcount'");
    target.tvAudioplayingShowallcommentcount = finder.castView(view, R.id.tv_audioplaying_showallcommentcount, "field 'tvAudioplayingShowallcommentcount'");
    view = finder.findRequiredView(source, R.id.view_line2, "field 'viewLine2'");
    target.viewLine2 = view;
    view = finder.findRequiredView(source, R.id.btn_buy, "field 'btnBuy'");
    target.btnBuy = finder.castView(view, R.id.btn_buy, "field 'btnBuy'");
    view = finder.findRequiredView(source, R.id.rl_btn, "field 'rlBtn'");
    target.rlBtn = finder.castView(view, R.id.rl_btn, "field 'rlBtn'");
    view = finder.findRequiredView(source, R.id.tv_fee_limit, "field 'tvFeeLimit'");
    target.tvFeeLimit = finder.castView(view, R.id.tv_fee_limit, "field 'tvFeeLimit'");
  }

  /**
   * Setting every bound field to null drops the holder's references to the inflated views, so they
   * are not kept alive through it.
   */
  @Override public void unbind(T target) {
    target.ivCover = null;
    target.playbar = null;
    target.tvTitle = null;
    target.tvAuthor = null;
    target.tvPlayedCount = null;
    target.tvFee = null;
    target.tvDesc = null;
    target.tvTag = null;
    target.tvTime = null;
    target.centerSharebar = null;
    target.viewLine0 = null;
    target.tvAudioplayingShowallcommentcount = null;
    target.viewLine2 = null;
    target.btnBuy = null;
    target.rlBtn = null;
    target.tvFeeLimit = null;
  }
}
