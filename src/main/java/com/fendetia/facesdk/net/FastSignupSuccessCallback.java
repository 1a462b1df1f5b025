/*
 * Parses a fast-signup HTTP response and routes it. Status 200 passes only the data object to the
 * success callback, and anything else passes the whole response object to the fail callback.
 */
package com.fendetia.facesdk.net;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 快速注册接口请求成功回调
 */
class FastSignupSuccessCallback implements HttpRequest.SuccessCallback {
    /**
     * 快速注册接口
     */
    final MsdkFastSignup signup;

    /**
     * 快速注册接口请求成功回调
     */
    final MsdkFastSignup.SuccessCallback successCallback;

    /**
     * 快速注册接口请求失败回调
     */
    final MsdkFastSignup.FailCallback failCallback;

    FastSignupSuccessCallback(MsdkFastSignup signup, MsdkFastSignup.SuccessCallback successCallback, MsdkFastSignup.FailCallback failCallback) {
        this.signup = signup;
        this.successCallback = successCallback;
        this.failCallback = failCallback;
    }

    @Override
    public void onSuccess(String response) {
        try {
            // A body that is not valid JSON throws here and is only logged in the catch, so
            // neither callback runs.
            JSONObject json = new JSONObject(response);
            // optInt yields 0 when status is missing, which takes the fail branch.
            if (json.optInt("status") == 200) {
                if (successCallback != null) {
                    successCallback.onSuccess(json.optJSONObject("data"));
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
