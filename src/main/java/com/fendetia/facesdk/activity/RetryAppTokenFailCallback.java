/*
 * Failure callback for the app-token request started by RetryAppTokenListener; it holds that
 * listener as its parent.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.SuperID;

class RetryAppTokenFailCallback implements SuperID.FailCallback{

	final RetryAppTokenListener parent;
	RetryAppTokenFailCallback(RetryAppTokenListener parent){
		this.parent = parent;
	}
	@Override
	public void onFail() {
		
	}
}
