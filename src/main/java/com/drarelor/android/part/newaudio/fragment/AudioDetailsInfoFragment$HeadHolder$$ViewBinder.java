/*
 * Connects the views of the inflated head layout to the fields of an
 * AudioDetailsInfoFragment.HeadHolder, and detaches them again. bind runs once for each
 * ButterKnife.bind call made with a holder and its root view. For each id it finds the required
 * view under source, casts it to the field's type and stores it in the field. The buy-code view
 * also gets a click handler. unbind sets the same fourteen fields back to null.
 */
package com.drarelor.android.part.newaudio.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarelor.android.R;

public class AudioDetailsInfoFragment$HeadHolder$$ViewBinder<T extends AudioDetailsInfoFragment.HeadHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description in its message when the id is not found
    // under source, so every id looked up here must exist in the layout passed in.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_author, "field 'tvAuthor'");
    target.tvAuthor = finder.castView(view, R.id.tv_author, "field 'tvAuthor'");
    view = finder.findRequiredView(source, R.id.tv_played_count, "field 'tvPlayedCount'");
    target.tvPlayedCount = finder.castView(view, R.id.tv_played_count, "field 'tvPlayedCount'");
    // The description names both the field and the method because this one view serves both
    // bindings.
    view = finder.findRequiredView(source, R.id.tv_buy_code, "field 'tvBuyCode' and method 'onClick'");
    target.tvBuyCode = finder.castView(view, R.id.tv_buy_code, "field 'tvBuyCode'");
    // Debounced, so rapid repeated taps on the buy-code view reach the holder's onClick once. The
    // listener captures target, so it keeps calling that same holder.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    // No cast is needed because the field is a plain View.
    target.viewLine = view;
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_original_price, "field 'tvOriginalPrice'");
    target.tvOriginalPrice = finder.castView(view, R.id.tv_original_price, "field 'tvOriginalPrice'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.ll_desc, "field 'llDesc'");
    target.llDesc = finder.castView(view, R.id.ll_desc, "field 'llDesc'");
    view = finder.findRequiredView(source, R.id.tv_tag, "field 'tvTag'");
    target.tvTag = finder.castView(view, R.id.tv_tag, "field 'tvTag'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.center_sharebar, "field 'centerSharebar'");
    target.centerSharebar = finder.castView(view, R.id.center_sharebar, "field 'centerSharebar'");
    view = finder.findRequiredView(source, R.id.tv_audioplaying_showallcommentcount, "field 'tvAudioplayingShowallcommentcount'");
    target.tvAudioplayingShowallcommentcount = finder.castView(view, R.id.tv_audioplaying_showallcommentcount, "field 'tvAudioplayingShowallcommentcount'");
    view = finder.findRequiredView(source, R.id.collect_view, "field 'collectView'");
    target.collectView = finder.castView(view, R.id.collect_view, "field 'collectView'");
  }

  /**
   * Clears only the fields; the click listener set in bind stays on the buy-code view.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvAuthor = null;
    target.tvPlayedCount = null;
    target.tvBuyCode = null;
    target.viewLine = null;
    target.tvPrice = null;
    target.tvOriginalPrice = null;
    target.tvDesc = null;
    target.llDesc = null;
    target.tvTag = null;
    target.tvTime = null;
    target.centerSharebar = null;
    target.tvAudioplayingShowallcommentcount = null;
    target.collectView = null;
  }
}
