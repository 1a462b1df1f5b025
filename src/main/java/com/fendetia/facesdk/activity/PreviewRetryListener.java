/*
 * Retry button for the missing-face dialog on error 1020; it runs the same steps as
 * MissingFaceRetryListener: event 306, hide mViewContain, re-enable the login view and rerun
 * faceDetection.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;
import android.view.View;

class PreviewRetryListener implements DialogInterface.OnClickListener {

	final DetectFailHandler parent;

	PreviewRetryListener(DetectFailHandler parent) {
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
