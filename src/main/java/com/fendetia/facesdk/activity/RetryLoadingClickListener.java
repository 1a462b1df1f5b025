/*
 * Handles the Retry button of LoginFailHandler's network-error dialog. It logs event "303", shows
 * the loading view with an empty message and sends the login again for the same phone.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

class RetryLoadingClickListener implements DialogInterface.OnClickListener {
	final LoginFailHandler owner;

	RetryLoadingClickListener(LoginFailHandler owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.faceDetect.mEAnalytics.addEvent("303");
		owner.faceDetect.mLoadingView.showLoading("");
		owner.faceDetect.requestLogin(owner.phone);
	}
}
