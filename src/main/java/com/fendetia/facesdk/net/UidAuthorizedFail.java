/*
 * Reports any transport failure of the uid-authorization request to MsdkUidAuthorized's failure
 * callback as code 1000, skipping it when no callback was given.
 */
package com.fendetia.facesdk.net;

class UidAuthorizedFail implements HttpRequest.FailCallback {
	final MsdkUidAuthorized authorized;
	final MsdkUidAuthorized.FailCallback failCallback;

	UidAuthorizedFail(MsdkUidAuthorized authorized,
			MsdkUidAuthorized.FailCallback failCallback) {
		this.authorized = authorized;
		this.failCallback = failCallback;
	}

	@Override
	public void onFail() {
		if (failCallback != null) {
			failCallback.onFail(1000);
		}
	}
}
