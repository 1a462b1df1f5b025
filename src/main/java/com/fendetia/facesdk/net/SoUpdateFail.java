/*
 * Forwards a transport failure of the so-update request to MsdkSoUpdate's failure callback, which
 * takes no error code.
 */
package com.fendetia.facesdk.net;

class SoUpdateFail implements HttpRequest.FailCallback{
	final MsdkSoUpdate update;
	final MsdkSoUpdate.FailCallback failCallback;
	
	SoUpdateFail(MsdkSoUpdate update, MsdkSoUpdate.FailCallback failCallback){
		this.update = update;
		this.failCallback = failCallback;
	}

	@Override
	public void onFail() {
		if(failCallback!=null){
			failCallback.onFail();
		}
	}
}
