/*
 * Failure handler for the application-attributes request: when HttpRequest reports failure, the
 * fail callback, if set, receives the fixed code 1000.
 */
package com.fendetia.facesdk.net;

/**
 * 功 能 : 应用属性获取请求失败回调
 */
class AppGetAttributesFailHandler implements HttpRequest.FailCallback {

	final MsdkAppGetAttributes attributes;

	final MsdkAppGetAttributes.FailCallback failCallback;

	AppGetAttributesFailHandler(MsdkAppGetAttributes attributes, MsdkAppGetAttributes.FailCallback failCallback) {
		super();
		this.attributes = attributes;
		this.failCallback = failCallback;
	}

	@Override
	public void onFail() {
		if (failCallback != null)
			failCallback.onFail(1000);
	}

}
