/*
 * Attaches the seven view fields of a UserChooseProposerIdentityHolder to views found by id in a
 * source view, and clears all seven on unbind. These fields include the row root, both icon
 * images, the name, and the result layout with its state icon and text.
 */
package com.drarelor.android.kit.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class UserChooseProposerIdentityHolder$$ViewBinder<T extends com.drarelor.android.kit.holder.UserChooseProposerIdentityHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails when its id is missing from the source, and the quoted text
    // names the field. castView then casts the view to the declared field type.
    view = finder.findRequiredView(source, R.id.iv_proposer_src, "field 'ivProposerSrc'");
    target.ivProposerSrc = finder.castView(view, R.id.iv_proposer_src, "field 'ivProposerSrc'");
    view = finder.findRequiredView(source, R.id.tv_proposer_name, "field 'tvProposerName'");
    target.tvProposerName = finder.castView(view, R.id.tv_proposer_name, "field 'tvProposerName'");
    view = finder.findRequiredView(source, R.id.iv_propser_state, "field 'ivPropserState'");
    target.ivPropserState = finder.castView(view, R.id.iv_propser_state, "field 'ivPropserState'");
    view = finder.findRequiredView(source, R.id.tv_propser_state, "field 'tvPropserState'");
    target.tvPropserState = finder.castView(view, R.id.tv_propser_state, "field 'tvPropserState'");
    view = finder.findRequiredView(source, R.id.ll_result, "field 'llResult'");
    target.llResult = finder.castView(view, R.id.ll_result, "field 'llResult'");
    view = finder.findRequiredView(source, R.id.ll_rootView, "field 'llRootView'");
    target.llRootView = finder.castView(view, R.id.ll_rootView, "field 'llRootView'");
    // ivProposerSrc2 is bound last. Like every other lookup here it is required, so any layout
    // used with this holder must contain all seven ids.
    view = finder.findRequiredView(source, R.id.iv_proposer_src2, "field 'ivProposerSrc2'");
    target.ivProposerSrc2 = finder.castView(view, R.id.iv_proposer_src2, "field 'ivProposerSrc2'");
  }

  /**
   * After unbind, every field is null, so onBindPosition must not run until the holder is bound
   * again.
   */
  @Override public void unbind(T target) {
    target.ivProposerSrc = null;
    target.tvProposerName = null;
    target.ivPropserState = null;
    target.tvPropserState = null;
    target.llResult = null;
    target.llRootView = null;
    target.ivProposerSrc2 = null;
  }
}
