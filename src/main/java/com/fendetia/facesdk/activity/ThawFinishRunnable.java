package com.fendetia.facesdk.activity;

class ThawFinishRunnable implements Runnable {
	final ThawSuccessCallback parent;

	ThawFinishRunnable(ThawSuccessCallback thawSuccessCallback) {
		parent = thawSuccessCallback;
	}

	@Override
	public void run() {

		// Result code 119 reports a successful thaw to the caller.
		parent.activity.setResult(119);
		parent.activity.finish();
	}
}
