/*
 * Attaches the seven views of a proposer choice row to UserChooseProposerIdentityHolder. They are
 * two image views for the real and placeholder icons, the name, the result icon and text, the
 * result container and an inner root layout. bind finds each required id under the source and
 * casts it, and unbind nulls all seven fields.
 */
package com.drarelor.android.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class UserChooseProposerIdentityHolder$$ViewBinder<T extends UserChooseProposerIdentityHolder>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, T target, Object source) {
		// The same "field '...'" text goes to both calls, so a missing view and a wrongly typed
		// view report the same field.
		target.ivProposerSrc = finder.castView(
				(View) finder.findRequiredView(source, R.id.iv_proposer_src,
						"field 'ivProposerSrc'"), R.id.iv_proposer_src,
				"field 'ivProposerSrc'");
		target.tvProposerName = finder
				.castView(
						(View) finder.findRequiredView(source,
								R.id.tv_proposer_name, "field 'tvProposerName'"),
						R.id.tv_proposer_name, "field 'tvProposerName'");
		target.ivPropserState = finder
				.castView(
						(View) finder.findRequiredView(source,
								R.id.iv_propser_state, "field 'ivPropserState'"),
						R.id.iv_propser_state, "field 'ivPropserState'");
		target.tvPropserState = finder
				.castView(
						(View) finder.findRequiredView(source,
								R.id.tv_propser_state, "field 'tvPropserState'"),
						R.id.tv_propser_state, "field 'tvPropserState'");
		target.llResult = finder.castView(
				(View) finder
						.findRequiredView(source, R.id.ll_result, "field 'llResult'"),
				R.id.ll_result, "field 'llResult'");
		// llRootView is a separate field from the holder's rootView and is located by the id
		// ll_rootView under the source.
		target.llRootView = finder.castView(
				(View) finder.findRequiredView(source, R.id.ll_rootView, "field 'llRootView'"),
				R.id.ll_rootView, "field 'llRootView'");
		target.ivProposerSrc2 = finder.castView(
				(View) finder.findRequiredView(source, R.id.iv_proposer_src2, "field 'ivProposerSrc2'"),
				R.id.iv_proposer_src2, "field 'ivProposerSrc2'");
	}

	/**
	 * This must clear exactly the fields bind set, so the holder keeps no view from this tree.
	 */
	@Override
	public void unbind(T target) {
		target.ivProposerSrc = null;
		target.tvProposerName = null;
		target.ivPropserState = null;
		target.tvPropserState = null;
		target.llResult = null;
		target.llRootView = null;
		target.ivProposerSrc2 = null;
	}
}
