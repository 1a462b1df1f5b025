/*
 * Timeout check for face capture: while mIsFaceDete is still set and the activity is open, it
 * stops the preview and calls getFaceDataFail; otherwise it does nothing.
 */
package com.fendetia.facesdk.activity;

class FaceDetectTimeoutTask implements Runnable {
	final Aty_FaceFeatures activity;

	FaceDetectTimeoutTask(Aty_FaceFeatures faceFeaturesScreen) {
		this.activity = faceFeaturesScreen;
	}

	@Override
	public void run() {
		if (activity.mIsFaceDete && !activity.isFinishing()) {
			activity.stopCameraPreView();
			activity.getFaceDataFail();
		}
	}
}
