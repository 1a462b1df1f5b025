/*
 * Failure handler for crash log uploads; onFail does nothing, so failed uploads go unreported.
 */
package com.fendetia.facesdk.net;

/**
 * 功 能 : 崩溃日志上传请求失败回调
 */
class CrashFailHandler implements HttpRequest.FailCallback {

	final MsdkCrash crash;

	CrashFailHandler(MsdkCrash crash) {
		super();
		this.crash = crash;
	}

	@Override
	public void onFail() {

	}
}
