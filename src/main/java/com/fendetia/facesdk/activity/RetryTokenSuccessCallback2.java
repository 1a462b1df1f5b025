/*
 * Completes the token-retry chain LoginFailCallback, then RequestTokenRetryListener, then this
 * callback. parent.parent reaches the LoginFailCallback, whose phone and sessionKey are reused.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.common.Cache;

/**
 * 重试获取 apptoken
 */
class RetryTokenSuccessCallback2 implements SuperID.SuccessCallback {

    final RequestTokenRetryListener parent;

    RetryTokenSuccessCallback2(RequestTokenRetryListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(String response) {
        // 获取token成功
        parent.parent.activity.mAppToken = Cache.getCached(parent.parent.activity.mContext, "app_token");
        // 重新发起认证请求
        parent.parent.activity.requestRebundle(parent.parent.phone, parent.parent.sessionKey);
    }
}
