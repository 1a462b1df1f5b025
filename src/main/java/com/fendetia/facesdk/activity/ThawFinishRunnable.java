/*
 * Delayed task from ThawSuccessCallback that sets the THAWSUBMIT_SUCCESS result on the face-detect
 * activity and finishes it.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.common.SDKConfig;

class ThawFinishRunnable implements Runnable {
	final ThawSuccessCallback parent;

	ThawFinishRunnable(ThawSuccessCallback thawSuccessCallback) {
		parent = thawSuccessCallback;
	}

	@Override
	public void run() {

		parent.activity.setResult(SDKConfig.THAWSUBMIT_SUCCESS);
		parent.activity.finish();
	}
}
