/*
 * Failure handler for the application token validity check: when HttpRequest reports failure, it
 * calls the fail callback, if set, with no error code.
 */
package com.fendetia.facesdk.net;

/**
 * 功 能 : 检查应用令牌合法性请求失败的回调
 */
class CheckAppTokenFailHandler implements HttpRequest.FailCallback {


    final MsdkCheckAppToken token;

    final MsdkCheckAppToken.FailCallback failCallback;

    CheckAppTokenFailHandler(MsdkCheckAppToken token, MsdkCheckAppToken.FailCallback failCallback) {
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
