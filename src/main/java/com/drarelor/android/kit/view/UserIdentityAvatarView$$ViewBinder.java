/*
 * Fills UserIdentityAvatarView's avatar image, identity tag and avatar layout fields from the
 * views with those ids inside the given source, and sets them back to null in unbind.
 * UserIdentityAvatarView.initChildViews starts the bind through ButterKnife.bind.
 */
package com.drarelor.android.kit.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;

public class UserIdentityAvatarView$$ViewBinder<T extends UserIdentityAvatarView>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// findRequiredView throws if the id is missing from source, so the inflated layout must
		// contain all three views.
		target.ivAvatar = finder.castView((View) finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'"),
				R.id.iv_avatar, "field 'ivAvatar'");
		target.ivIdentityTag = finder.castView(
				(View) finder.findRequiredView(source, R.id.iv_identity_tag, "field 'ivIdentityTag'"),
				R.id.iv_identity_tag, "field 'ivIdentityTag'");
		target.llAvatar = finder.castView((View) finder.findRequiredView(source, R.id.ll_avatar, "field 'llAvatar'"),
				R.id.ll_avatar, "field 'llAvatar'");
	}

	@Override
	public void unbind(T target) {
		target.ivAvatar = null;
		target.ivIdentityTag = null;
		target.llAvatar = null;
	}
}
