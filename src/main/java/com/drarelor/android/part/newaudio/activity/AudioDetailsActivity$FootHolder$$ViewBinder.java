/*
 * Wires the foot bar's comment entry and praise view into FootHolder. bind finds each required id
 * under the source and casts it to the field type, and unbind nulls both fields.
 */
package com.drarelor.android.part.newaudio.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.kit.view.AudioPlayingPraiseView;

public class AudioDetailsActivity$FootHolder$$ViewBinder<T extends AudioDetailsActivity.FootHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Binding stops at the first id the source lacks, naming the field in the failure.
    view = finder.findRequiredView(source, R.id.et_questiondetail_addanswer, "field 'mEtAddanswer'");
    target.mEtAddanswer = finder.castView(view, R.id.et_questiondetail_addanswer, "field 'mEtAddanswer'");
    view = finder.findRequiredView(source, R.id.praiseview, "field 'praiseview'");
    target.praiseview = finder.castView(view, R.id.praiseview, "field 'praiseview'");
  }

  @Override public void unbind(T target) {
    target.mEtAddanswer = null;
    target.praiseview = null;
  }
}
