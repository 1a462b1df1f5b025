/*
 * Retry button for FaceDetectFailCallback's generic error dialog: logs an analytics event and
 * calls the face-detect activity's rebundleAccount again.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

class ReapplyListener implements DialogInterface.OnClickListener {
	final FaceDetectFailCallback parent;

	ReapplyListener(FaceDetectFailCallback faceDetectFailCallback) {
		this.parent = faceDetectFailCallback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.activity.mEAnalytics.addEvent("303");
		parent.activity.rebundleAccount();
	}
}
