/*
 * Failure handler for the behavior upload: when HttpRequest reports failure, the fixed code 1000
 * goes to the caller's fail callback, if one was given.
 */
package com.fendetia.facesdk.net;

/**
 * 功 能 : 用户行为上传请求失败回调
 */
class AppAddBehaviorFailHandler implements HttpRequest.FailCallback {

	final MsdkAppAddBehavior behavior;

	final MsdkAppAddBehavior.FailCallback failCallback;

	AppAddBehaviorFailHandler(MsdkAppAddBehavior behavior, MsdkAppAddBehavior.FailCallback failCallback) {
		super();
		this.behavior = behavior;
		this.failCallback = failCallback;
	}

	@Override
	public void onFail() {
		if (failCallback != null)
			failCallback.onFail(1000);
	}

}
