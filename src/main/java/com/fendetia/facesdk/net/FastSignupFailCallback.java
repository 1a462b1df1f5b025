/*
 * Converts a transport-level failure of the fast-signup request into a JSON object holding
 * error_code 1000 and hands it to the caller's fail callback, giving it the same object shape as a
 * server error reply.
 */
package com.fendetia.facesdk.net;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 快速注册接口请求失败回调
 */
class FastSignupFailCallback implements HttpRequest.FailCallback {
    /**
     * 快速注册接口
     */
    final MsdkFastSignup signup;

    /**
     * 快速注册接口请求失败回调
     */
    final MsdkFastSignup.FailCallback failCallback;

    FastSignupFailCallback(MsdkFastSignup signup, MsdkFastSignup.FailCallback failCallback) {
        this.signup = signup;
        this.failCallback = failCallback;
    }

    @Override
    public void onFail() {
        try {
            // org.json accepts the unquoted key, so this literal parses rather than throwing.
            JSONObject json = new JSONObject("{error_code: 1000}");
            if (failCallback != null) {
                failCallback.onFail(json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
