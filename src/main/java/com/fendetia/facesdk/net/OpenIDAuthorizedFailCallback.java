/*
 * Reports a transport-level failure of the OpenID authorization check to the caller's fail
 * callback as integer code 1000, without touching any cached token.
 */
package com.fendetia.facesdk.net;

/**
 * 根据OpenID检查授权状态接口请求失败回调
 */
class OpenIDAuthorizedFailCallback implements HttpRequest.FailCallback {
    /**
     * 根据OpenID检查授权状态接口
     */
    final MsdkOpenIDAuthorized authorized;

    /**
     * 根据OpenID检查授权状态接口请求失败回调
     */
    final MsdkOpenIDAuthorized.FailCallback failCallback;

    OpenIDAuthorizedFailCallback(MsdkOpenIDAuthorized authorized, MsdkOpenIDAuthorized.FailCallback failCallback) {
        this.authorized = authorized;
        this.failCallback = failCallback;
    }

    @Override
    public void onFail() {
        if (failCallback != null) {
            failCallback.onFail(1000);
        }
    }
}
