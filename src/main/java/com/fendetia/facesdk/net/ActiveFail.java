/*
 * Failure hook for the activation request: it ignores the failure and notifies no one.
 */
package com.fendetia.facesdk.net;

class ActiveFail implements HttpRequest.FailCallback {
	final MsdkActive active;

	ActiveFail(MsdkActive active) {
		this.active = active;
	}

	@Override
	public void onFail() {

	}
}
