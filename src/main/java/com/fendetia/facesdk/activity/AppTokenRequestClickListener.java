/*
 * Handles the Retry button of the dialog that LoginFailHandler shows for error 1006. It shows the
 * loading view and asks SuperID for a new app token. Both callbacks reach the activity and phone
 * through this listener's owner.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

import com.fendetia.facesdk.SuperID;

class AppTokenRequestClickListener implements DialogInterface.OnClickListener {
	final LoginFailHandler owner;
	
	AppTokenRequestClickListener(LoginFailHandler owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.faceDetect.mLoadingView.showLoading("");
		SuperID.requestApptoken(owner.faceDetect.mContext,
				new AppTokenSuccessCallback2(this),
				new AppTokenFailCallback2(this));
	}
}
