/*
 * Handles the button of the 1012 missing-face dialog, doing the same steps as
 * MissingFaceRedetectClickListener. It logs event "306", hides mViewContain, re-enables the login
 * widgets and restarts face detection.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;
import android.view.View;

class MissingFaceRedetectDialogListener implements DialogInterface.OnClickListener {
	final LoginFailHandler owner;

	MissingFaceRedetectDialogListener(LoginFailHandler owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.faceDetect.mEAnalytics.addEvent("306");
		owner.faceDetect.mViewContain.setVisibility(View.GONE);
		owner.faceDetect.loginView.wigetEnable();
		owner.faceDetect.faceDetection();
	}
}
