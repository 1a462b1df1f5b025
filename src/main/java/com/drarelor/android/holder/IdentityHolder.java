/*
 * Builds a standalone identity row that does not extend BaseHolder. The constructor inflates the
 * layout and binds the fields at once, so the holder is usable right after new. bindIdentity sets
 * the tag's selected state, the icon and the name, then attaches a click listener that carries the
 * current identity id and position.
 */
package com.drarelor.android.holder;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;
import com.drarelor.android.domain.UserIdentityInfo;
import com.drarelor.android.utils.AppUtils;

public class IdentityHolder {

	@Bind(R.id.iv_identity)
	SimpleDraweeView ivIdentity;
	@Bind(R.id.tv_name)
	TextView tvName;
	@Bind(R.id.iv_tag)
	ImageView ivTag;
	public ViewGroup rootView;

	public IdentityHolder() {
		initView();
	}

	public void initView() {
		rootView = (ViewGroup) View.inflate(AppUtils.getContext(), R.layout.item_useridentity, null);
		ButterKnife.bind(this, rootView);
	}

	public void bindIdentity(Activity activity, final UserIdentityInfo identityInfo, final int position, String identityId) {

		com.j.prettylogger.Logger.log(identityId + "identityId");
		// 未设置身份时，按点击状态显示选中
		if (TextUtils.isEmpty(identityId) || identityId.equals("0")) {
			if (identityInfo.clickImage) {
				ivTag.setSelected(true);
				identityInfo.isImageClickChander = true;
			} else {
				ivTag.setSelected(false);
				identityInfo.isImageClickChander = false;
			}
		} else {

			com.j.prettylogger.Logger.log(identityInfo.id + "---------" + identityId);
			// The match is by string: id 3 matches identityId "3", but not "03" or " 3".
			if ((identityInfo.id + "").equals(identityId)) {
				ivTag.setSelected(true);
				com.j.prettylogger.Logger.log("------FA---");
			}

		}

		// The icon is addressed as a "res" scheme URI whose path is srcId written in decimal, and
		// the drawee view loads it from that URI.
		Uri uri = new Uri.Builder()
				.scheme("res")
				.path(String.valueOf(identityInfo.srcId))
				.build();

		ivIdentity.setImageURI(uri);

		tvName.setText(identityInfo.name);

		rootView.setOnClickListener(new IdentityItemClickListener(this, identityId, identityInfo, position));
	}

}
