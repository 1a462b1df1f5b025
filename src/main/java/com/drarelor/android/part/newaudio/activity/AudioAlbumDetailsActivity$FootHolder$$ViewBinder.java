/*
 * Binds the four price and pay views of the footer layout into a FootHolder and clears them. The
 * FootHolder constructor calls ButterKnife.bind(this, rootView), so source is the inflated footer
 * view. Each of the four ids must be present there, or findRequiredView fails with the quoted
 * field name. unbind nulls those four fields.
 */
package com.drarelor.android.part.newaudio.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class AudioAlbumDetailsActivity$FootHolder$$ViewBinder<T extends AudioAlbumDetailsActivity.FootHolder> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
		target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
		view = finder.findRequiredView(source, R.id.tv_price_all, "field 'tvPriceAll'");
		target.tvPriceAll = finder.castView(view, R.id.tv_price_all, "field 'tvPriceAll'");
		view = finder.findRequiredView(source, R.id.rl_price, "field 'rlPrice'");
		target.rlPrice = finder.castView(view, R.id.rl_price, "field 'rlPrice'");
		view = finder.findRequiredView(source, R.id.tv_to_pay, "field 'tvToPay'");
		target.tvToPay = finder.castView(view, R.id.tv_to_pay, "field 'tvToPay'");
	}

	@Override
	public void unbind(T target) {
		target.tvPrice = null;
		target.tvPriceAll = null;
		target.rlPrice = null;
		target.tvToPay = null;
	}
}
