/*
 * Dialog button handler for FaceDetectFailCallback that logs an analytics event, sets the
 * REQUESTREBUNDLE_FAIL result on the face-detect activity and finishes it, returning that code to
 * the caller.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

import com.fendetia.facesdk.common.SDKConfig;

class ExitResultListener implements DialogInterface.OnClickListener {
	final FaceDetectFailCallback parent;

	ExitResultListener(FaceDetectFailCallback faceDetectFailCallback) {
		this.parent = faceDetectFailCallback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.activity.mEAnalytics.addEvent("308");
		parent.activity.setResult(SDKConfig.REQUESTREBUNDLE_FAIL);
		parent.activity.finish();
	}
}
