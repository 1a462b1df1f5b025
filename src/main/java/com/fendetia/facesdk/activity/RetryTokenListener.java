/*
 * Retry button for ThawFailCallback's 1006 dialog. It shows loading and requests a new app token;
 * TokenSuccessCallback continues the thaw request and TokenFailCallback receives failure.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

import com.fendetia.facesdk.SuperID;

class RetryTokenListener implements DialogInterface.OnClickListener {
	final ThawFailCallback parent;

	RetryTokenListener(ThawFailCallback thawFailCallback) {
		parent = thawFailCallback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.activity.mLoadingView.showLoading("");
		SuperID.requestApptoken(
				parent.activity.mContext,
				new TokenSuccessCallback(this),
				new TokenFailCallback(this));
	}
}
