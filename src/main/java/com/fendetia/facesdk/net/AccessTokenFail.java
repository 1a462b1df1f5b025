/*
 * Turns a transport-level failure of the access-token request into MsdkAccessToken's failure
 * callback with the fixed code 1000, and reports nothing when no callback was supplied.
 */
package com.fendetia.facesdk.net;

class AccessTokenFail implements HttpRequest.FailCallback{
	final MsdkAccessToken token;
	final MsdkAccessToken.FailCallback failCallback;
	
	AccessTokenFail(MsdkAccessToken token, MsdkAccessToken.FailCallback failCallback){
		this.token = token;
		this.failCallback = failCallback;
	}

	@Override
	public void onFail() {
		if (failCallback!=null) {
			failCallback.onFail(1000);
		}
	}
}
