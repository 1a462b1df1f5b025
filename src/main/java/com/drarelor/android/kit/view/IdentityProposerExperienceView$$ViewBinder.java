/*
 * Binds three views of an IdentityProposerExperienceView by ID from the given source and clears
 * them again on unbind; ButterKnife.bind in that view's initChildViews is what reaches this
 * binder.
 */
package com.drarelor.android.kit.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class IdentityProposerExperienceView$$ViewBinder<T extends IdentityProposerExperienceView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the ID is absent from the source, so the layout must hold all
    // three views, and castView then checks each view's type against its field.
    view = finder.findRequiredView(source, R.id.et_autoCounting, "field 'etAutoCounting'");
    target.etAutoCounting = finder.castView(view, R.id.et_autoCounting, "field 'etAutoCounting'");
    view = finder.findRequiredView(source, R.id.tv_experiencetype, "field 'tvExperiencetype'");
    target.tvExperiencetype = finder.castView(view, R.id.tv_experiencetype, "field 'tvExperiencetype'");
    view = finder.findRequiredView(source, R.id.tv_star, "field 'tvStar'");
    target.tvStar = finder.castView(view, R.id.tv_star, "field 'tvStar'");
  }

  @Override public void unbind(T target) {
    target.etAutoCounting = null;
    target.tvExperiencetype = null;
    target.tvStar = null;
  }
}
