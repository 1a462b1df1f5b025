/*
 * Starts face capture on the registration view's worker thread.
 */
package com.fendetia.facesdk.activity;

class FaceRegistThreadStarter implements Runnable {

	final Aty_FaceFeatures activity;

	FaceRegistThreadStarter(Aty_FaceFeatures faceFeaturesScreen) {
		this.activity = faceFeaturesScreen;
	}

	@Override
	public void run() {
		// Restart capture on a running thread, otherwise start it
		if (activity.mFaceRegistView.sThread.isAlive()) {
			// A live thread is reused because a Thread object may be started only once; its flags
			// are set and sCount reset to 0 for a new round.
			activity.mFaceRegistView.sIsStart = true;
			activity.mFaceRegistView.sSavePic = true;
			activity.mFaceRegistView.sCount = 0;
		} else {
			activity.mFaceRegistView.sThread.start();
		}
	}
}
