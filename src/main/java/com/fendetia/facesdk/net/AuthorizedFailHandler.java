/*
 * Failure handler for the authorization check: when HttpRequest reports failure, the fail
 * callback, if set, receives the fixed code 1000.
 */
package com.fendetia.facesdk.net;

/**
 * 功 能 : 判断用户是否进行过授权的失败回调
 */
class AuthorizedFailHandler implements HttpRequest.FailCallback {

	final MsdkAuthorized authorized;

	final MsdkAuthorized.FailCallback failCallback;

	AuthorizedFailHandler(MsdkAuthorized authorized, MsdkAuthorized.FailCallback failCallback) {
		super();
		this.authorized = authorized;
		this.failCallback = failCallback;
	}

	@Override
	public void onFail() {
		if (failCallback != null)
			failCallback.onFail(1000);

	}
}
