/*
 * ButterKnife binder that fills the five view fields of AudioPlayButton from their layout ids and
 * clears them again on unbind. bind looks up each id as a required view, so a missing id fails at
 * bind time with the field name in the message, and then casts the view to the field's type.
 * unbind sets each field back to null.
 */
package com.drarelor.android.part.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class AudioPlayButton$$ViewBinder<T extends AudioPlayButton>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pb_play_loading, "field 'pbPlayLoading'");
    target.pbPlayLoading = finder.castView(view, R.id.pb_play_loading, "field 'pbPlayLoading'");
    view = finder.findRequiredView(source, R.id.iv_play, "field 'ivPlay'");
    target.ivPlay = finder.castView(view, R.id.iv_play, "field 'ivPlay'");
    view = finder.findRequiredView(source, R.id.tv_play, "field 'tvPlay'");
    target.tvPlay = finder.castView(view, R.id.tv_play, "field 'tvPlay'");
    view = finder.findRequiredView(source, R.id.ll_play_info, "field 'llPlayInfo'");
    target.llPlayInfo = finder.castView(view, R.id.ll_play_info, "field 'llPlayInfo'");
    view = finder.findRequiredView(source, R.id.tv_right_play, "field 'tvRightPlay'");
    target.tvRightPlay = finder.castView(view, R.id.tv_right_play, "field 'tvRightPlay'");
  }

  @Override public void unbind(T target) {
    target.pbPlayLoading = null;
    target.ivPlay = null;
    target.tvPlay = null;
    target.llPlayInfo = null;
    target.tvRightPlay = null;
  }
}
