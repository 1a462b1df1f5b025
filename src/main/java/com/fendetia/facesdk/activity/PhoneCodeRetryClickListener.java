package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

/**
 * Confirms the unauthorized dialog (1009). action is set to 2 before the registration popup opens.
 */
class PhoneCodeRetryClickListener implements DialogInterface.OnClickListener {
	final LoginFailHandler owner;

	PhoneCodeRetryClickListener(LoginFailHandler owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.faceDetect.action = 2;
		owner.faceDetect.showRegPopup(owner.phone);
	}
}
