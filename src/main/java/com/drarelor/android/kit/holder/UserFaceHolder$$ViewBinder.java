/*
 * Attaches the five view fields of a UserFaceHolder to views looked up by id in a source view, and
 * sets them back to null on unbind. The fields cover the time, score and description texts, the
 * progress ring and the praise view.
 */
package com.drarelor.android.kit.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.kit.view.PraiseView;
import com.drarelor.android.kit.view.RoundProgressBarOfBaseColor;

public class UserFaceHolder$$ViewBinder<T extends com.drarelor.android.kit.holder.UserFaceHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail, and the quoted text names the field. castView then
    // casts the view to the field's type, such as PraiseView for facePraiseView.
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tv_score, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.tv_thing, "field 'tvThing'");
    target.tvThing = finder.castView(view, R.id.tv_thing, "field 'tvThing'");
    view = finder.findRequiredView(source, R.id.pb_ring, "field 'pbRing'");
    target.pbRing = finder.castView(view, R.id.pb_ring, "field 'pbRing'");
    view = finder.findRequiredView(source, R.id.face_praiseView, "field 'facePraiseView'");
    target.facePraiseView = finder.castView(view, R.id.face_praiseView, "field 'facePraiseView'");
  }

  /**
   * After this call the holder keeps no reference to the row's views.
   */
  @Override public void unbind(T target) {
    target.tvTime = null;
    target.tvScore = null;
    target.tvThing = null;
    target.pbRing = null;
    target.facePraiseView = null;
  }
}
