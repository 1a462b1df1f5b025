/*
 * Converts a transport failure of the app-info update into failure code 1000 for
 * MsdkUpdateAppInfo, when a failure callback exists.
 */
package com.fendetia.facesdk.net;

class UpdateAppInfoFail implements HttpRequest.FailCallback {
	final MsdkUpdateAppInfo info;
	final MsdkUpdateAppInfo.FailCallback failCallback;

	UpdateAppInfoFail(MsdkUpdateAppInfo info,
			MsdkUpdateAppInfo.FailCallback failCallback) {
		this.info = info;
		this.failCallback = failCallback;
	}

	@Override
	public void onFail() {
		if (failCallback != null) {
			failCallback.onFail(1000);
		}
	}
}
