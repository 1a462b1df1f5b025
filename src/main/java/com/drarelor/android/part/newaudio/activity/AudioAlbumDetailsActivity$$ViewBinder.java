/*
 * Binds the six top-level views of AudioAlbumDetailsActivity into its fields and clears them
 * again. ButterKnife.bind(this) in the activity's initViews reaches this class. bind looks up each
 * id in source through the finder and casts the view to the field's type. findRequiredView fails
 * with the quoted field description when an id is absent, so the content layout must hold all six
 * ids. unbind sets the same six fields to null.
 */
package com.drarelor.android.part.newaudio.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class AudioAlbumDetailsActivity$$ViewBinder<T extends AudioAlbumDetailsActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
		target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
		view = finder.findRequiredView(source, R.id.lv_content, "field 'lvContent'");
		target.lvContent = finder.castView(view, R.id.lv_content, "field 'lvContent'");
		view = finder.findRequiredView(source, R.id.ll_container, "field 'llContainer'");
		target.llContainer = finder.castView(view, R.id.ll_container, "field 'llContainer'");
		// The rlContainer field is filled from the rl_content id, so the quoted description names
		// the field rather than the id.
		view = finder.findRequiredView(source, R.id.rl_content, "field 'rlContainer'");
		target.rlContainer = finder.castView(view, R.id.rl_content, "field 'rlContainer'");
		view = finder.findRequiredView(source, R.id.sc_content, "field 'scContent'");
		target.scContent = finder.castView(view, R.id.sc_content, "field 'scContent'");
		view = finder.findRequiredView(source, R.id.sw_refresh, "field 'swRefresh'");
		target.swRefresh = finder.castView(view, R.id.sw_refresh, "field 'swRefresh'");
	}

	@Override
	public void unbind(T target) {
		target.titleBar = null;
		target.lvContent = null;
		target.llContainer = null;
		target.rlContainer = null;
		target.scContent = null;
		target.swRefresh = null;
	}
}
