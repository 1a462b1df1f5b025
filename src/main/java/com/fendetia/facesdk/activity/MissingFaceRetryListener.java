/*
 * Retry button for the missing-face dialog on error 1012: it logs event 306, hides mViewContain,
 * re-enables the login view and runs faceDetection again, leaving the raised clickCount as it is.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;
import android.view.View;

class MissingFaceRetryListener implements DialogInterface.OnClickListener {

	final DetectFailHandler parent;

	MissingFaceRetryListener(DetectFailHandler parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.activity.mEAnalytics.addEvent("306");
		parent.activity.mViewContain.setVisibility(View.GONE);
		parent.activity.loginView.wigetEnable();
		parent.activity.faceDetection();
	}
}
