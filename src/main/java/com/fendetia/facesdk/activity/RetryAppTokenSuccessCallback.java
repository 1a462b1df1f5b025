/*
 * Runs after RetryAppTokenListener obtains a new app token and restarts the app-level emotion
 * request on the features activity; the response string is not used.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.SuperID;

class RetryAppTokenSuccessCallback implements SuperID.SuccessCallback{

	final RetryAppTokenListener parent;
	RetryAppTokenSuccessCallback(RetryAppTokenListener parent){
		this.parent = parent;
	}
	@Override
	public void onSuccess(String response) {
		parent.activity.requestAppGetEmotion();
	}
}
