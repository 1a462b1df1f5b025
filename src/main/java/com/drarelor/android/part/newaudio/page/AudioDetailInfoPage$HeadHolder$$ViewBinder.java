/*
 * Connects each view field of AudioDetailInfoPage.HeadHolder to its view in the header layout and
 * disconnects them again. bind looks up each id with findRequiredView and then casts the result to
 * the field's declared type. unbind sets every field that bind filled back to null. The fields and
 * ids here must match the @Bind annotations in HeadHolder.
 */
package com.drarelor.android.part.newaudio.page;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.kit.share.CenterSharebar;

public class AudioDetailInfoPage$HeadHolder$$ViewBinder<T extends AudioDetailInfoPage.HeadHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the source view. The quoted field name
    // appears in that error message.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    // castView gives back the view as the field's own type.
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_author, "field 'tvAuthor'");
    target.tvAuthor = finder.castView(view, R.id.tv_author, "field 'tvAuthor'");
    view = finder.findRequiredView(source, R.id.tv_played_count, "field 'tvPlayedCount'");
    target.tvPlayedCount = finder.castView(view, R.id.tv_played_count, "field 'tvPlayedCount'");
    view = finder.findRequiredView(source, R.id.tv_buy_code, "field 'tvBuyCode'");
    target.tvBuyCode = finder.castView(view, R.id.tv_buy_code, "field 'tvBuyCode'");
    view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    // viewLine is declared as a plain View, so no cast is needed.
    target.viewLine = view;
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_original_price, "field 'tvOriginalPrice'");
    target.tvOriginalPrice = finder.castView(view, R.id.tv_original_price, "field 'tvOriginalPrice'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    // tv_desc is assigned to a WebView field, so the layout must declare a WebView under that id.
    target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.ll_desc, "field 'llDesc'");
    target.llDesc = finder.castView(view, R.id.ll_desc, "field 'llDesc'");
    view = finder.findRequiredView(source, R.id.tv_tag, "field 'tvTag'");
    target.tvTag = finder.castView(view, R.id.tv_tag, "field 'tvTag'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.center_sharebar, "field 'centerSharebar'");
    // The share bar is bound like the text fields and is then used by bindAudioInfo to set up
    // sharing.
    target.centerSharebar = finder.castView(view, R.id.center_sharebar, "field 'centerSharebar'");
    view = finder.findRequiredView(source, R.id.tv_audioplaying_showallcommentcount, "field 'tvAudioplayingShowallcommentcount'");
    target.tvAudioplayingShowallcommentcount = finder.castView(view, R.id.tv_audioplaying_showallcommentcount, "field 'tvAudioplayingShowallcommentcount'");
  }

  @Override
  public void unbind(T target) {
    // Releases every view reference taken in bind, so the holder no longer keeps the layout's
    // views.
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
  }
}
