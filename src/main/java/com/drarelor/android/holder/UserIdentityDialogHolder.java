/*
 * Dialog version of the identity row, where selection follows only clickImage and no current
 * identity id is compared. initView inflates the layout and binds the fields in one step. bindData
 * sets the tag's selected state and copies it into isImageClickChander, loads the icon from srcId
 * as a "res" URI, sets the name and attaches a click listener carrying the item and position.
 */
package com.drarelor.android.holder;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;
import com.drarelor.android.domain.UserIdentityInfo;
import com.drarelor.android.utils.AppUtils;
import com.drarelor.newpack.mytoppack.BaseHolder;

public class UserIdentityDialogHolder extends BaseHolder<UserIdentityInfo> {

	@Bind(R.id.iv_identity)
	SimpleDraweeView ivIdentity;
	@Bind(R.id.tv_name)
	TextView tvName;
	@Bind(R.id.iv_tag)
	ImageView ivTag;
	@Bind(R.id.ll_useridentity)
	RelativeLayout llUseridentity;

	@Override
	public void initView() {
		rootView = (ViewGroup) View.inflate(AppUtils.getContext(), R.layout.item_useridentity_dialog, null);
		ButterKnife.bind(this, rootView);
	}

	@Override
	public void bindData(Activity activity, UserIdentityInfo identityInfo, int position) {

        // Both branches set the view and the flag, so a reused row never keeps the previous item's
        // selection.
        if (identityInfo.clickImage) {
            ivTag.setSelected(true);
            identityInfo.isImageClickChander = true;
        } else {
            ivTag.setSelected(false);
            identityInfo.isImageClickChander = false;
        }

		Uri uri = new Uri.Builder()
				.scheme("res")
				.path(String.valueOf(identityInfo.srcId))
				.build();

		ivIdentity.setImageURI(uri);

		tvName.setText(identityInfo.name);

		rootView.setOnClickListener(new IdentityDialogItemClickListener(this, identityInfo, position));
	}

}
