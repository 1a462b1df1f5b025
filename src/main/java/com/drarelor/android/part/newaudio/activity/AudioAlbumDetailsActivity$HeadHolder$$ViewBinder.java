/*
 * Binds the album header layout into a HeadHolder and wires its click targets. source is the
 * header view that the HeadHolder constructor binds, and bind fills eighteen fields from it. Each
 * view is cast to its field's type except viewLine, which stays a plain View. Three ids get a
 * DebouncingOnClickListener that forwards to the holder's onClick. Two of those, the collect and
 * praise containers, are looked up only for that listener and have no field.
 */
package com.drarelor.android.part.newaudio.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarelor.android.R;

public class AudioAlbumDetailsActivity$HeadHolder$$ViewBinder<T extends AudioAlbumDetailsActivity.HeadHolder> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.iv_product_bg, "field 'ivProductBg'");
		target.ivProductBg = finder.castView(view, R.id.iv_product_bg, "field 'ivProductBg'");
		view = finder.findRequiredView(source, R.id.tv_details_album_name, "field 'tvDetailsAlbumName'");
		target.tvDetailsAlbumName = finder.castView(view, R.id.tv_details_album_name, "field 'tvDetailsAlbumName'");
		view = finder.findRequiredView(source, R.id.tv_details_consultant_name, "field 'tvDetailsConsultantName'");
		target.tvDetailsConsultantName = finder.castView(view, R.id.tv_details_consultant_name, "field 'tvDetailsConsultantName'");
		view = finder.findRequiredView(source, R.id.tv_details_consultant_speciality, "field 'tvDetailsConsultantSpeciality'");
		target.tvDetailsConsultantSpeciality = finder.castView(view, R.id.tv_details_consultant_speciality, "field 'tvDetailsConsultantSpeciality'");
		view = finder.findRequiredView(source, R.id.tv_details_album_desc, "field 'tvDetailsAlbumDesc'");
		target.tvDetailsAlbumDesc = finder.castView(view, R.id.tv_details_album_desc, "field 'tvDetailsAlbumDesc'");
		view = finder.findRequiredView(source, R.id.tv_play_count, "field 'tvPlayCount'");
		target.tvPlayCount = finder.castView(view, R.id.tv_play_count, "field 'tvPlayCount'");
		view = finder.findRequiredView(source, R.id.tv_details_album_desc_unfold, "field 'tvDetailsAlbumDescUnfold'");
		target.tvDetailsAlbumDescUnfold = finder.castView(view, R.id.tv_details_album_desc_unfold, "field 'tvDetailsAlbumDescUnfold'");
		view = finder.findRequiredView(source, R.id.tv_details_consultant_title, "field 'tvConsultantTitle'");
		target.tvConsultantTitle = finder.castView(view, R.id.tv_details_consultant_title, "field 'tvConsultantTitle'");
		view = finder.findRequiredView(source, R.id.iv_details_album_desc_unfold, "field 'ivDetailsAlbumDescUnfold'");
		target.ivDetailsAlbumDescUnfold = finder.castView(view, R.id.iv_details_album_desc_unfold, "field 'ivDetailsAlbumDescUnfold'");
		// This view is both a field and a click target, so one lookup serves both and the
		// description names the field and the method together.
		view = finder.findRequiredView(source, R.id.ll_details_album_desc_unfold, "field 'llDetailsAlbumDescUnfold' and method 'onClick'");
		target.llDetailsAlbumDescUnfold = finder.castView(view, R.id.ll_details_album_desc_unfold, "field 'llDetailsAlbumDescUnfold'");
		// When one debounced click fires, DebouncingOnClickListener disables all debounced clicks
		// and re-enables them through a post on the clicked view, so a second tap before that post
		// runs is dropped. doClick then passes the view to target.onClick, which switches on its
		// id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.lv_details_album_catalog, "field 'lvDetailsAlbumCatalog'");
		target.lvDetailsAlbumCatalog = finder.castView(view, R.id.lv_details_album_catalog, "field 'lvDetailsAlbumCatalog'");
		// The activity's onActivityResult reaches this share bar through the holder and checks it
		// for null first.
		view = finder.findRequiredView(source, R.id.center_sharebar, "field 'centerSharebar'");
		target.centerSharebar = finder.castView(view, R.id.center_sharebar, "field 'centerSharebar'");
		view = finder.findRequiredView(source, R.id.collect_view, "field 'collectView'");
		target.collectView = finder.castView(view, R.id.collect_view, "field 'collectView'");
		view = finder.findRequiredView(source, R.id.praiseView, "field 'praiseView'");
		target.praiseView = finder.castView(view, R.id.praiseView, "field 'praiseView'");
		view = finder.findRequiredView(source, R.id.iv_invite_Code, "field 'ivInviteCode'");
		target.ivInviteCode = finder.castView(view, R.id.iv_invite_Code, "field 'ivInviteCode'");
		view = finder.findRequiredView(source, R.id.wb_details_album_desc, "field 'wbDetailsAlbumDesc'");
		target.wbDetailsAlbumDesc = finder.castView(view, R.id.wb_details_album_desc, "field 'wbDetailsAlbumDesc'");
		// viewLine is declared as a plain View, so it is assigned without a cast.
		view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
		target.viewLine = view;
		view = finder.findRequiredView(source, R.id.ll_desc, "field 'llDesc'");
		target.llDesc = finder.castView(view, R.id.ll_desc, "field 'llDesc'");
		// No field holds this view; it is found only to attach the click listener, and
		// findRequiredView still fails if the id is missing.
		view = finder.findRequiredView(source, R.id.rl_details_collect, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.rl_details_praise, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	/**
	 * Clears only the eighteen field references; the click listeners set in bind stay attached to
	 * their views.
	 */
	@Override
	public void unbind(T target) {
		target.ivProductBg = null;
		target.tvDetailsAlbumName = null;
		target.tvDetailsConsultantName = null;
		target.tvDetailsConsultantSpeciality = null;
		target.tvDetailsAlbumDesc = null;
		target.tvPlayCount = null;
		target.tvDetailsAlbumDescUnfold = null;
		target.tvConsultantTitle = null;
		target.ivDetailsAlbumDescUnfold = null;
		target.llDetailsAlbumDescUnfold = null;
		target.lvDetailsAlbumCatalog = null;
		target.centerSharebar = null;
		target.collectView = null;
		target.praiseView = null;
		target.ivInviteCode = null;
		target.wbDetailsAlbumDesc = null;
		target.viewLine = null;
		target.llDesc = null;
	}
}
