/*
 * Button handler for FaceDetectFailCallback's 1012 dialog: logs an analytics event, hides the
 * activity's result container, and restarts detection through faceDetection.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;
import android.view.View;

class RetryDetectListener implements DialogInterface.OnClickListener {
	final FaceDetectFailCallback parent;

	RetryDetectListener(FaceDetectFailCallback faceDetectFailCallback) {
		this.parent = faceDetectFailCallback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.activity.mEAnalytics.addEvent("306");
		parent.activity.mViewContain.setVisibility(View.GONE);
		parent.activity.faceDetection();
	}
}
