/*
 * Converts a transport-level failure of the auth-token request into a JSON object holding
 * error_code 1000 and passes it to the caller's fail callback.
 */
package com.fendetia.facesdk.net;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取授权Token接口请求失败回调
 */
class RequestTokenFailCallback implements HttpRequest.FailCallback {
    /**
     * 获取授权Token接口
     */
    final MsdkRequestToken token;

    /**
     * 获取授权Token接口请求失败回调
     */
    final MsdkRequestToken.FailCallback failCallback;

    RequestTokenFailCallback(MsdkRequestToken token, MsdkRequestToken.FailCallback failCallback) {
        this.token = token;
        this.failCallback = failCallback;
    }

    @Override
    public void onFail() {
        try {
            JSONObject json = new JSONObject("{error_code: 1000}");
            // The fail callback is optional; when it is null the failure is dropped without
            // notice.
            if (failCallback != null) {
                failCallback.onFail(json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
