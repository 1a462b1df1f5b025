/*
 * Looks up the view with id lv_content in the given source and assigns it to the fragment's
 * lvContent field, failing when the view is missing; unbind sets that field back to null.
 */
package com.drarelor.android.part.newaudio.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.kit.view.AudioHomeRecycleView;

public class ConsultantVoiceFragment$$ViewBinder<T extends com.drarelor.android.part.newaudio.fragment.ConsultantVoiceFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_content, "field 'lvContent'");
    target.lvContent = finder.castView(view, R.id.lv_content, "field 'lvContent'");
  }

  @Override public void unbind(T target) {
    target.lvContent = null;
  }
}
