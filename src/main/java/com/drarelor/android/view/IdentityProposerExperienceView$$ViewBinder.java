/*
 * Binds the two annotated fields of IdentityProposerExperienceView for ButterKnife. bind finds
 * each view by id, casts it to the field type and assigns it, and unbind sets both fields back to
 * null.
 */
package com.drarelor.android.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class IdentityProposerExperienceView$$ViewBinder<T extends IdentityProposerExperienceView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Throws if the id is missing from the inflated layout, so parseAttributes and the setters
    // never see an unbound field.
    view = finder.findRequiredView(source, R.id.et_autoCounting, "field 'etAutoCounting'");
    target.etAutoCounting = finder.castView(view, R.id.et_autoCounting, "field 'etAutoCounting'");
    view = finder.findRequiredView(source, R.id.tv_experiencetype, "field 'tvExperiencetype'");
    target.tvExperiencetype = finder.castView(view, R.id.tv_experiencetype, "field 'tvExperiencetype'");
  }

  @Override public void unbind(T target) {
    target.etAutoCounting = null;
    target.tvExperiencetype = null;
  }
}
