/*
 * Maps a transport failure of the app-uid update onto failure code 1000 for MsdkUpdateAppUid,
 * provided a failure callback was passed in.
 */
package com.fendetia.facesdk.net;

class UpdateAppUidFail implements HttpRequest.FailCallback {
	final MsdkUpdateAppUid uid;
	final MsdkUpdateAppUid.FailCallback failCallback;

	UpdateAppUidFail(MsdkUpdateAppUid uid, MsdkUpdateAppUid.FailCallback failCallback) {
		this.uid = uid;
		this.failCallback = failCallback;
	}

	@Override
	public void onFail() {
		if (failCallback != null) {
			failCallback.onFail(1000);
		}
	}
}
