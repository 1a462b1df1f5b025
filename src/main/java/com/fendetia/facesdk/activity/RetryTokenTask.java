/*
 * Posted by TokenFailHandler 500 ms after a counted failure repeats; it calls showGuideRebundle
 * with the activity's accountPhone.
 */
package com.fendetia.facesdk.activity;

class RetryTokenTask implements Runnable {
	final TokenFailHandler owner;

	RetryTokenTask(TokenFailHandler owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.faceDetect.showGuideRebundle(owner.faceDetect.accountPhone);
	}
}
