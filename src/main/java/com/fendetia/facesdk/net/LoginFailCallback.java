/*
 * Converts a transport-level login failure into a JSON object carrying error_code 1000 for the
 * caller's fail callback, matching the object shape LoginSuccessCallback passes on server-side
 * failures.
 */
package com.fendetia.facesdk.net;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录接口请求失败回调
 */
class LoginFailCallback implements HttpRequest.FailCallback {
    /**
     * 登录接口
     */
    final MsdkLogin login;

    /**
     * 登录接口请求失败回调
     */
    final MsdkLogin.FailCallback failCallback;

    LoginFailCallback(MsdkLogin login, MsdkLogin.FailCallback failCallback) {
        this.login = login;
        this.failCallback = failCallback;
    }

    @Override
    public void onFail() {
        try {
            JSONObject json = new JSONObject("{error_code: 1000}");
            // With no fail callback, the failure is dropped.
            if (failCallback != null) {
                failCallback.onFail(json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
