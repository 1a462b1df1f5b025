/*
 * Runnable that ends the activity held by VerifyResultHandler with result VERIFY_SUCCESS.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.common.SDKConfig;

class ResultFinish125Task implements Runnable{
	final VerifyResultHandler parent;
	ResultFinish125Task(VerifyResultHandler parent){
		this.parent = parent;
	}
	
	@Override
	public void run() {
		parent.activity.setResult(SDKConfig.VERIFY_SUCCESS);
		parent.activity.finish();
	}
	
}
