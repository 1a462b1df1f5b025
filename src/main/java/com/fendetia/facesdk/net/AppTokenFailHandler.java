/*
 * Failure handler for the application token request: when HttpRequest reports failure, it calls
 * the fail callback, if set, with no error code.
 */
package com.fendetia.facesdk.net;

/**
 * 功 能 : 应用令牌获取失败回调
 */

class AppTokenFailHandler implements HttpRequest.FailCallback {

    final MsdkAppToken token;
    final MsdkAppToken.FailCallback failCallback;

    AppTokenFailHandler(MsdkAppToken token, MsdkAppToken.FailCallback failCallback) {
        super();
        this.token = token;
        this.failCallback = failCallback;
    }

    @Override
    public void onFail() {
        if (failCallback != null)
            failCallback.onFail();
    }

}
