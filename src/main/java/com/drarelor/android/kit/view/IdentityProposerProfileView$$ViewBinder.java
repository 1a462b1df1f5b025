/*
 * Binds the label, edit box and verification button of an IdentityProposerProfileView by ID from a
 * source and clears them on unbind; ButterKnife.bind in the view's initChildViews is what reaches
 * this binder.
 */
package com.drarelor.android.kit.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class IdentityProposerProfileView$$ViewBinder<T extends IdentityProposerProfileView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if an ID is absent and castView checks the type, so
    // view_proposer_profile must hold all three views.
    view = finder.findRequiredView(source, R.id.tv_profile_type, "field 'tvProfileType'");
    target.tvProfileType = finder.castView(view, R.id.tv_profile_type, "field 'tvProfileType'");
    view = finder.findRequiredView(source, R.id.et_profile, "field 'et_profile'");
    target.et_profile = finder.castView(view, R.id.et_profile, "field 'et_profile'");
    view = finder.findRequiredView(source, R.id.tv_profile_verification, "field 'tvProfileVerification'");
    target.tvProfileVerification = finder.castView(view, R.id.tv_profile_verification, "field 'tvProfileVerification'");
  }

  @Override public void unbind(T target) {
    target.tvProfileType = null;
    target.et_profile = null;
    target.tvProfileVerification = null;
  }
}
