/*
 * Connects a FootHolder to its footer layout. bind looks up the answer input, the praise view and
 * the share icon by id and stores them on the holder. It routes taps on the praise view and the
 * share icon to the holder's onClick. unbind clears the three fields again.
 */
package com.drarelor.android.part.audio;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarelor.android.R;
import com.drarelor.android.kit.view.AudioPlayingPraiseView;

public class AudioPlayingActivity$FootHolder$$ViewBinder<T extends AudioPlayingActivity.FootHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not in the source. The quoted text names the field in
    // that failure message.
    view = finder.findRequiredView(source, R.id.et_questiondetail_addanswer, "field 'mEtAddanswer'");
    target.mEtAddanswer = finder.castView(view, R.id.et_questiondetail_addanswer, "field 'mEtAddanswer'");
    view = finder.findRequiredView(source, R.id.praiseview, "field 'praiseview' and method 'onClick'");
    target.praiseview = finder.castView(view, R.id.praiseview, "field 'praiseview'");
    // DebouncingOnClickListener ignores a tap that follows too closely on an earlier one, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
    target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Only the fields are cleared here. The listeners attached in bind remain on their views.
   */
  @Override public void unbind(T target) {
    target.mEtAddanswer = null;
    target.praiseview = null;
    target.ivShare = null;
  }
}
