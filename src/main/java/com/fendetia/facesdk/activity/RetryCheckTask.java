/*
 * Decides after a failed verification whether to try again: once clickCount exceeds intentCount
 * the activity ends with VERIFY_FAIL, and otherwise face detection starts over.
 */
package com.fendetia.facesdk.activity;

import android.view.View;

import com.fendetia.facesdk.common.SDKConfig;

class RetryCheckTask implements Runnable{
	final VerifyResultHandler parent;
	RetryCheckTask(VerifyResultHandler parent){
		this.parent = parent;
	}
	
	@Override
	public void run() {
		// The comparison is strict: with intentCount 2, clickCount 2 still retries and clickCount
		// 3 ends the flow.
		if (parent.activity.clickCount > parent.activity.intentCount) {
			parent.activity.setResult(SDKConfig.VERIFY_FAIL);
			parent.activity.finish();
		} else {
			parent.activity.mViewContain.setVisibility(View.GONE);
			parent.activity.faceDetection();
		}
	}
	
}
