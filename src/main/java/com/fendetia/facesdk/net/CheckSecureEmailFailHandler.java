/*
 * Failure handler for the secure-email check: when HttpRequest reports failure, the fail callback,
 * if one was given, receives the fixed code 1000.
 */
package com.fendetia.facesdk.net;

/**
 * 功 能 : 检查安全邮箱请求失败的回调
 */
class CheckSecureEmailFailHandler implements HttpRequest.FailCallback {


    final MsdkCheckSecureEmail email;

    final MsdkCheckSecureEmail.FailCallback failCallback;

    CheckSecureEmailFailHandler(MsdkCheckSecureEmail email, MsdkCheckSecureEmail.FailCallback failCallback) {
        super();
        this.email = email;
        this.failCallback = failCallback;
    }

    @Override
    public void onFail() {
        if (failCallback != null)
            failCallback.onFail(1000);
    }


}
