/*
 * Parses the auth-token response. Status 200 passes the full response object to the success
 * callback, and anything else passes it to the fail callback. Nothing is cached here, so the
 * caller must store any token itself.
 */
package com.fendetia.facesdk.net;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取授权Token接口请求成功回调
 */
class RequestTokenSuccessCallback implements HttpRequest.SuccessCallback {
    /**
     * 获取授权Token接口
     */
    final MsdkRequestToken token;

    /**
     * 获取授权Token接口请求成功回调
     */
    final MsdkRequestToken.SuccessCallback successCallback;

    /**
     * 获取授权Token接口请求失败回调
     */
    final MsdkRequestToken.FailCallback failCallback;

    RequestTokenSuccessCallback(MsdkRequestToken token, MsdkRequestToken.SuccessCallback successCallback, MsdkRequestToken.FailCallback failCallback) {
        this.token = token;
        this.successCallback = successCallback;
        this.failCallback = failCallback;
    }

    @Override
    public void onSuccess(String response) {
        try {
            // A body that is not valid JSON throws here and is only logged, so neither callback
            // runs.
            JSONObject json = new JSONObject(response);
            if (json.optInt("status") == 200) {
                if (successCallback != null) {
                    successCallback.onSuccess(json);
                }
            } else {
                if (failCallback != null) {
                    failCallback.onFail(json);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
