/*
 * On transport failure, logs a fixed debug string through DebugMode, then reports code 1000 to the
 * fail callback when one is set.
 */
package com.fendetia.facesdk.net;

import com.fendetia.facesdk.common.DebugMode;

/**
 * 功 能 : 获取访问令牌的失败回调
 */
class FakeIDUserFailHandler implements HttpRequest.FailCallback {

	final MsdkFakeIDUser user;

	final MsdkFakeIDUser.FailCallback failCallback;

	FakeIDUserFailHandler(MsdkFakeIDUser user, MsdkFakeIDUser.FailCallback failCallback) {
		super();
		this.user = user;
		this.failCallback = failCallback;
	}

	@Override
	public void onFail() {
		DebugMode.info("ddddeeee");
		if (failCallback != null)
			failCallback.onFail(1000);
	}

}
