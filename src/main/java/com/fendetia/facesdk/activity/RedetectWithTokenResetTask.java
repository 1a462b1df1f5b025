/*
 * Delayed redetect for a 1005 failure when the phone is unknown and no user change is needed. It
 * works like RedetectTask but first stores the phone in tempCode, and it does nothing if the
 * activity is finishing.
 */
package com.fendetia.facesdk.activity;

import android.view.View;

class RedetectWithTokenResetTask implements Runnable {
	final LoginFailHandler owner;
	
	RedetectWithTokenResetTask(LoginFailHandler owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		if (!owner.faceDetect.isFinishing()) {
			owner.faceDetect.mViewContain.setVisibility(View.GONE);
			owner.faceDetect.tempCode = owner.phone;
			owner.faceDetect.loginView.wigetEnable();
			owner.faceDetect.faceDetection();
		}
	}
}
