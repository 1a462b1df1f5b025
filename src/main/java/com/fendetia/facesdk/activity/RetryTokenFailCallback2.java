/*
 * Failure callback for the app-token retry that RequestTokenRetryListener starts; it keeps that
 * listener as its parent.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.SuperID;

/**
 * 重试获取 apptoken
 */
class RetryTokenFailCallback2 implements SuperID.FailCallback {

    final RequestTokenRetryListener parent;

    RetryTokenFailCallback2(RequestTokenRetryListener parent) {
        this.parent = parent;
    }

    @Override
    public void onFail() {
    }
}
