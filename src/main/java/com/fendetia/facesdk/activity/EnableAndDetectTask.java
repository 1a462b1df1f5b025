/*
 * Delayed step after a 1005 failure that requires a user change. Unless the activity is finishing,
 * it stores the phone as tempCode, re-enables the login widgets and shows the error guide.
 */
package com.fendetia.facesdk.activity;

class EnableAndDetectTask implements Runnable {
	final LoginFailHandler owner;

	EnableAndDetectTask(LoginFailHandler owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (!owner.faceDetect.isFinishing()) {
			owner.faceDetect.tempCode = owner.phone;
			owner.faceDetect.loginView.wigetEnable();
			owner.faceDetect.showGuideError(owner.phone);
		}
	}
}
