/*
 * Reports a transport-level logout failure to the caller's fail callback as integer code 1000; the
 * cached token is left untouched on this path.
 */
package com.fendetia.facesdk.net;

/**
 * 退出登录接口请求失败回调
 */
class LogoutFailCallback implements HttpRequest.FailCallback {
    /**
     * 退出登录接口
     */
    final MsdkLogout logout;

    /**
     * 退出登录接口请求失败回调
     */
    final MsdkLogout.FailCallback failCallback;

    LogoutFailCallback(MsdkLogout logout, MsdkLogout.FailCallback failCallback) {
        this.logout = logout;
        this.failCallback = failCallback;
    }

    @Override
    public void onFail() {
        if (failCallback != null) {
            failCallback.onFail(1000);
        }
    }
}
