/*
 * Binds the score result screen's four views into the activity's fields by resource id, and routes
 * taps on the action button to the activity's onClick. Each lookup is required, so a layout
 * missing one of these ids makes bind fail with the quoted field name. unbind clears the same four
 * fields.
 */
package com.drarelor.android.part.face;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;

public class FaceScoreResultActivity$$ViewBinder<T extends FaceScoreResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tv_score, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.iv_face, "field 'ivFace'");
    target.ivFace = finder.castView(view, R.id.iv_face, "field 'ivFace'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
    // One lookup serves both the btnAction field and the click handler, so the description names
    // both.
    view = finder.findRequiredView(source, R.id.btn_action, "field 'btnAction' and method 'onClick'");
    target.btnAction = finder.castView(view, R.id.btn_action, "field 'btnAction'");
    // The debouncing wrapper collapses rapid repeated taps, so one burst does not run onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * Only the activity's references are dropped here; the click listener stays attached to the
   * button view.
   */
  @Override public void unbind(T target) {
    target.tvScore = null;
    target.ivFace = null;
    target.tvDesc = null;
    target.btnAction = null;
  }
}
