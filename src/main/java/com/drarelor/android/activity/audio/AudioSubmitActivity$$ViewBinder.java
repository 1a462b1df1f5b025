/*
 * Connects an AudioSubmitActivity to its layout: bind looks up each required view by resource id
 * in the given source, casts it into the matching field of the target, and attaches click
 * listeners that call the activity's submit and addPic methods. unbind later clears the same
 * fields, so the activity no longer holds the views.
 */
package com.drarelor.android.activity.audio;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;
import com.drarelor.android.kit.view.RightTextTitlebarView;

public class AudioSubmitActivity$$ViewBinder<T extends AudioSubmitActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the inflated
    // layout, so every id here must exist there or binding stops.
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.iv_audio_cover, "field 'ivAudioCover'");
    target.ivAudioCover = finder.castView(view, R.id.iv_audio_cover, "field 'ivAudioCover'");
    view = finder.findRequiredView(source, R.id.iv_default, "field 'ivDefault'");
    target.ivDefault = finder.castView(view, R.id.iv_default, "field 'ivDefault'");
    view = finder.findRequiredView(source, R.id.tv_addpic, "field 'tvAddpic'");
    target.tvAddpic = finder.castView(view, R.id.tv_addpic, "field 'tvAddpic'");
    view = finder.findRequiredView(source, R.id.et_audio_submit_title, "field 'etAudioSubmitTitle'");
    target.etAudioSubmitTitle = finder.castView(view, R.id.et_audio_submit_title, "field 'etAudioSubmitTitle'");
    view = finder.findRequiredView(source, R.id.btn_audio_submit, "field 'btnAudioSubmit' and method 'submit'");
    target.btnAudioSubmit = finder.castView(view, R.id.btn_audio_submit, "field 'btnAudioSubmit'");
    // Reuses the submit button's view, so one lookup serves both the field and the click handler;
    // DebouncingOnClickListener debounces quick repeated taps.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.submit();
        }
      });
    view = finder.findRequiredView(source, R.id.et_audio_submit_category, "field 'tvAudioSubmitCategory'");
    target.tvAudioSubmitCategory = finder.castView(view, R.id.et_audio_submit_category, "field 'tvAudioSubmitCategory'");
    view = finder.findRequiredView(source, R.id.rl_audio_submit_category, "field 'rlAudioSubmitCategory'");
    target.rlAudioSubmitCategory = finder.castView(view, R.id.rl_audio_submit_category, "field 'rlAudioSubmitCategory'");
    // The add-picture row gets only a click binding and no field, which is why unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.ll_addpic, "method 'addPic'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.addPic();
        }
      });
  }

  /**
   * Nulls exactly the eight fields set in bind; the click listeners remain attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.titlebar = null;
    target.ivAudioCover = null;
    target.ivDefault = null;
    target.tvAddpic = null;
    target.etAudioSubmitTitle = null;
    target.btnAudioSubmit = null;
    target.tvAudioSubmitCategory = null;
    target.rlAudioSubmitCategory = null;
  }
}
