/*
 * Reports a transport-level failure of the auth-code request to the caller's fail callback as the
 * integer code 1000, the same code used for unrecognised server error codes.
 */
package com.fendetia.facesdk.net;

/**
 * 获取授权Code接口请求失败回调
 */
class GetAuthCodeFailCallback implements HttpRequest.FailCallback {
    /**
     * 获取授权Code接口
     */
    final MsdkGetAuthCode code;

    /**
     * 获取授权Code接口请求失败回调
     */
    final MsdkGetAuthCode.FailCallback failCallback;

    GetAuthCodeFailCallback(MsdkGetAuthCode code, MsdkGetAuthCode.FailCallback failCallback) {
        this.code = code;
        this.failCallback = failCallback;
    }

    @Override
    public void onFail() {
        if (failCallback != null) {
            failCallback.onFail(1000);
        }
    }
}
