/*
 * Retry button for the 1006 network-error dialog in DetectFailHandler: it shows the loading view
 * and requests a new app token, and on success AppTokenSuccessCallback4 reloads the cached token
 * into mAppToken and calls requestVerify again.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

import com.fendetia.facesdk.SuperID;

class RetryTokenRequestListener implements DialogInterface.OnClickListener {

	final DetectFailHandler parent;

	RetryTokenRequestListener(DetectFailHandler parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.activity.mLoadingView.showLoading("");
		SuperID.requestApptoken(parent.activity.mContext,new AppTokenSuccessCallback4(this) , new AppTokenFailCallback4(this));
	}
}
