/*
 * Binds the seven views of an IdentityProposerPhotoView by ID from a source and clears them again
 * on unbind; ButterKnife.bind in the view's initChildViews is what reaches this binder.
 */
package com.drarelor.android.kit.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;

public class IdentityProposerPhotoView$$ViewBinder<T extends IdentityProposerPhotoView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView throws when its ID is missing, and castView checks the view's type
    // against the field, so view_proposer_photo must hold all seven IDs with matching types.
    view = finder.findRequiredView(source, R.id.iv_choose_photo, "field 'ivChoosePhoto'");
    target.ivChoosePhoto = finder.castView(view, R.id.iv_choose_photo, "field 'ivChoosePhoto'");
    view = finder.findRequiredView(source, R.id.iv_example, "field 'ivExample'");
    target.ivExample = finder.castView(view, R.id.iv_example, "field 'ivExample'");
    view = finder.findRequiredView(source, R.id.tv_star, "field 'tvStar'");
    target.tvStar = finder.castView(view, R.id.tv_star, "field 'tvStar'");
    view = finder.findRequiredView(source, R.id.ll_phototype, "field 'llPhototype'");
    target.llPhototype = finder.castView(view, R.id.ll_phototype, "field 'llPhototype'");
    view = finder.findRequiredView(source, R.id.tv_phototype, "field 'tvPhototype'");
    target.tvPhototype = finder.castView(view, R.id.tv_phototype, "field 'tvPhototype'");
    view = finder.findRequiredView(source, R.id.rl_choosephoto, "field 'rlChoosephoto'");
    target.rlChoosephoto = finder.castView(view, R.id.rl_choosephoto, "field 'rlChoosephoto'");
    view = finder.findRequiredView(source, R.id.rl_root, "field 'rlRoot'");
    target.rlRoot = finder.castView(view, R.id.rl_root, "field 'rlRoot'");
  }

  /**
   * Nulling the fields drops the references to the inflated views; later calls on the photo view
   * that touch them would fail until it is bound again.
   */
  @Override public void unbind(T target) {
    target.ivChoosePhoto = null;
    target.ivExample = null;
    target.tvStar = null;
    target.llPhototype = null;
    target.tvPhototype = null;
    target.rlChoosephoto = null;
    target.rlRoot = null;
  }
}
