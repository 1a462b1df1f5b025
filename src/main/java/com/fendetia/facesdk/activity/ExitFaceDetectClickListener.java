/*
 * Handles the OK button of the 1018 "auditing" dialog. It logs analytics event "305" and finishes
 * the face-detect activity with result code 121, not the 106 used by the other exits.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

class ExitFaceDetectClickListener implements DialogInterface.OnClickListener {
	final LoginFailHandler owner;

	ExitFaceDetectClickListener(LoginFailHandler owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		owner.faceDetect.mEAnalytics.addEvent("305");
		owner.faceDetect.setResult(121);
		owner.faceDetect.finish();
	}
}
