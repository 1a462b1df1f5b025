/*
 * Handles the Back button of the expired-app-token dialog. It finishes the face-detect activity
 * with result code 106 and logs no analytics event.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

class CloseFaceDetectClickListener implements DialogInterface.OnClickListener {
	final LoginFailHandler owner;
	
	CloseFaceDetectClickListener(LoginFailHandler owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.faceDetect.setResult(106);
		owner.faceDetect.finish();
	}
}
