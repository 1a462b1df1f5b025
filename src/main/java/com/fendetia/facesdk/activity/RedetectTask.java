/*
 * Posted 500 ms after a 1005 compare failure when a phone is known. If the activity is not
 * finishing, it hides mViewContain, re-enables the login widgets and restarts detection.
 */
package com.fendetia.facesdk.activity;

import android.view.View;

class RedetectTask implements Runnable {
	final LoginFailHandler owner;
	
	RedetectTask(LoginFailHandler owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		if (!owner.faceDetect.isFinishing()) {
			owner.faceDetect.mViewContain.setVisibility(View.GONE);
			owner.faceDetect.loginView.wigetEnable();
			owner.faceDetect.faceDetection();
		}
	}
}
