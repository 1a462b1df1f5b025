/*
 * Binds the views of AudioSubmitActivity's layout to its fields and wires two click handlers, in
 * the form ButterKnife.bind expects. bind looks up each id through the Finder, casts it into the
 * matching field, and gives the submit button and the add-picture area a DebouncingOnClickListener
 * that calls target.submit() or target.addPic(). unbind nulls the same fifteen fields that bind
 * set, so the activity stops referring to its views; it does not touch the listeners set on the
 * views.
 */
package com.drarelor.android.part.audio;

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
import com.drarelor.android.kit.view.MyCheckButton;
import com.drarelor.android.kit.view.RightTextTitlebarView;

public class AudioSubmitActivity$$ViewBinder<T extends com.drarelor.android.part.audio.AudioSubmitActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error naming the description string when the id is absent from
    // source, so every id here must exist in the layout; the string appears only in that error.
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.tv_addpic, "field 'tvAddpic'");
    target.tvAddpic = finder.castView(view, R.id.tv_addpic, "field 'tvAddpic'");
    view = finder.findRequiredView(source, R.id.et_audio_submit_title, "field 'etAudioSubmitTitle'");
    target.etAudioSubmitTitle = finder.castView(view, R.id.et_audio_submit_title, "field 'etAudioSubmitTitle'");
    // One lookup serves both the field and the click binding, which is why the description names
    // both; the same view object then receives the listener.
    view = finder.findRequiredView(source, R.id.btn_audio_submit, "field 'btnAudioSubmit' and method 'submit'");
    target.btnAudioSubmit = finder.castView(view, R.id.btn_audio_submit, "field 'btnAudioSubmit'");
    // The debouncing listener ignores repeat clicks that arrive before the main thread has handled
    // the first one, so a quick double tap starts submit() once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.submit();
        }
      });
    // The id starts with et_ but the field is a TextView; castView only needs the view to be
    // assignable to the field's declared type.
    view = finder.findRequiredView(source, R.id.et_audio_submit_category, "field 'tvAudioSubmitCategory'");
    target.tvAudioSubmitCategory = finder.castView(view, R.id.et_audio_submit_category, "field 'tvAudioSubmitCategory'");
    view = finder.findRequiredView(source, R.id.rl_audio_submit_category, "field 'rlAudioSubmitCategory'");
    target.rlAudioSubmitCategory = finder.castView(view, R.id.rl_audio_submit_category, "field 'rlAudioSubmitCategory'");
    view = finder.findRequiredView(source, R.id.iv_audio_cover, "field 'ivAudioCover'");
    target.ivAudioCover = finder.castView(view, R.id.iv_audio_cover, "field 'ivAudioCover'");
    // Same pattern as the submit button: the field and the addPic click binding share one lookup.
    view = finder.findRequiredView(source, R.id.ll_addpic, "field 'llAddpic' and method 'addPic'");
    target.llAddpic = finder.castView(view, R.id.ll_addpic, "field 'llAddpic'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.addPic();
        }
      });
    view = finder.findRequiredView(source, R.id.et_album_name, "field 'etAlbumName'");
    target.etAlbumName = finder.castView(view, R.id.et_album_name, "field 'etAlbumName'");
    view = finder.findRequiredView(source, R.id.cb_infant, "field 'cbInfant'");
    target.cbInfant = finder.castView(view, R.id.cb_infant, "field 'cbInfant'");
    view = finder.findRequiredView(source, R.id.cb_elementary_students_lower, "field 'cbElementaryStudentsLower'");
    target.cbElementaryStudentsLower = finder.castView(view, R.id.cb_elementary_students_lower, "field 'cbElementaryStudentsLower'");
    view = finder.findRequiredView(source, R.id.cd_junior_student, "field 'cdJuniorStudent'");
    target.cdJuniorStudent = finder.castView(view, R.id.cd_junior_student, "field 'cdJuniorStudent'");
    view = finder.findRequiredView(source, R.id.cd_high_student, "field 'cdHighStudent'");
    target.cdHighStudent = finder.castView(view, R.id.cd_high_student, "field 'cdHighStudent'");
    view = finder.findRequiredView(source, R.id.iv_default, "field 'ivDefault'");
    target.ivDefault = finder.castView(view, R.id.iv_default, "field 'ivDefault'");
    view = finder.findRequiredView(source, R.id.iv_bottom, "field 'ivBottom'");
    target.ivBottom = finder.castView(view, R.id.iv_bottom, "field 'ivBottom'");
  }

  /**
   * Only clears field references; any code that reads these fields after unbind gets null.
   */
  @Override public void unbind(T target) {
    target.titlebar = null;
    target.tvAddpic = null;
    target.etAudioSubmitTitle = null;
    target.btnAudioSubmit = null;
    target.tvAudioSubmitCategory = null;
    target.rlAudioSubmitCategory = null;
    target.ivAudioCover = null;
    target.llAddpic = null;
    target.etAlbumName = null;
    target.cbInfant = null;
    target.cbElementaryStudentsLower = null;
    target.cdJuniorStudent = null;
    target.cdHighStudent = null;
    target.ivDefault = null;
    target.ivBottom = null;
  }
}
