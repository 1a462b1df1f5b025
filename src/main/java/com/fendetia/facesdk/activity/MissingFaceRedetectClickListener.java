/*
 * Handles the button of the 1020 missing-face dialog. It logs event "306", hides mViewContain,
 * re-enables the login widgets and starts face detection again.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;
import android.view.View;

class MissingFaceRedetectClickListener implements DialogInterface.OnClickListener {
	final LoginFailHandler owner;

	MissingFaceRedetectClickListener(LoginFailHandler owner) {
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
