/*
 * Turns a transport failure of the secure-email verification request into failure code 1000 for
 * the MsdkSendSecureEmailVerify caller, if a callback was given.
 */
package com.fendetia.facesdk.net;

class SendSecureEmailVerifyFail implements HttpRequest.FailCallback{
	final MsdkSendSecureEmailVerify emailVerify;
	final MsdkSendSecureEmailVerify.FailCallback failCallback;
	
	SendSecureEmailVerifyFail(MsdkSendSecureEmailVerify emailVerify, MsdkSendSecureEmailVerify.FailCallback failCallback){
		this.emailVerify = emailVerify;
		this.failCallback = failCallback;
	}

	@Override
	public void onFail() {
		if(failCallback!=null){
			failCallback.onFail(1000);
		}
	}

}
