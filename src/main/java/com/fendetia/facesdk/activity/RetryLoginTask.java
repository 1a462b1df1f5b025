/*
 * Posted 500 ms after repeated login failures; it calls showGuideThree with the failed phone.
 */
package com.fendetia.facesdk.activity;

class RetryLoginTask implements Runnable {
	final LoginFailHandler owner;

	RetryLoginTask(LoginFailHandler owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.faceDetect.showGuideThree(owner.phone);
	}
}
