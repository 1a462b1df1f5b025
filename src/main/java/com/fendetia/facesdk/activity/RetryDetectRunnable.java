/*
 * Delayed task posted by FaceDetectSuccessCallback that calls showFirstStepOrFace on the
 * face-detect activity.
 */
package com.fendetia.facesdk.activity;

class RetryDetectRunnable implements Runnable {
	final FaceDetectSuccessCallback parent;

	RetryDetectRunnable(FaceDetectSuccessCallback faceDetectSuccessCallback) {
		this.parent = faceDetectSuccessCallback;
	}

	@Override
	public void run() {
		parent.activity.showFirstStepOrFace();
	}
}
