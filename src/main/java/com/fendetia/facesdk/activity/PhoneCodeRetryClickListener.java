/*
 * Handles the OK button of the 1009 unauthorized dialog. It switches the activity's action to
 * SDKConfig.INTENT_ACTION_BUNDLE, then opens the registration popup for the phone that failed.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

import com.fendetia.facesdk.common.SDKConfig;

class PhoneCodeRetryClickListener implements DialogInterface.OnClickListener {
	final LoginFailHandler owner;

	PhoneCodeRetryClickListener(LoginFailHandler owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.faceDetect.action = SDKConfig.INTENT_ACTION_BUNDLE;
		owner.faceDetect.showRegPopup(owner.phone);
	}
}
