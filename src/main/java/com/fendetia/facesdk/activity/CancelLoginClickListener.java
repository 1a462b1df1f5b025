/*
 * Handles the Back button of LoginFailHandler's generic error dialog. It logs analytics event
 * "304", then finishes the face-detect activity with result code 106.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

class CancelLoginClickListener implements DialogInterface.OnClickListener {
	final LoginFailHandler owner;

	CancelLoginClickListener(LoginFailHandler owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.faceDetect.mEAnalytics.addEvent("304");
		owner.faceDetect.setResult(106);
		owner.faceDetect.finish();
	}
}
