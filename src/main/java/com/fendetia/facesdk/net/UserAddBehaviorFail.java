/*
 * Sends a transport failure of the add-behavior request to MsdkUserAddBehavior's failure callback
 * as code 1000, if one was supplied.
 */
package com.fendetia.facesdk.net;

class UserAddBehaviorFail implements HttpRequest.FailCallback {
	final MsdkUserAddBehavior behavior;
	final MsdkUserAddBehavior.FailCallback failCallback;

	UserAddBehaviorFail(MsdkUserAddBehavior behavior,
			MsdkUserAddBehavior.FailCallback failCallback) {
		this.behavior = behavior;
		this.failCallback = failCallback;
	}

	@Override
	public void onFail() {
		if (failCallback != null) {
			failCallback.onFail(1000);
		}
	}
}
