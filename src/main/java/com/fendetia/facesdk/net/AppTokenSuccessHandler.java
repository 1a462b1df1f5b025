/*
 * Handles the reply to an application token request. Status 200 passes the data object to the
 * success callback. Any other status calls the fail callback with no code.
 */
package com.fendetia.facesdk.net;

import com.fendetia.facesdk.common.DebugMode;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功 能 : 应用令牌获取成功回调
 */
class AppTokenSuccessHandler implements HttpRequest.SuccessCallback {

    final MsdkAppToken token;
    final MsdkAppToken.SuccessCallback successCallback;
    final MsdkAppToken.FailCallback failCallback;

    AppTokenSuccessHandler(MsdkAppToken token, MsdkAppToken.SuccessCallback successCallback, MsdkAppToken.FailCallback failCallback) {
        super();
        this.token = token;
        this.successCallback = successCallback;
        this.failCallback = failCallback;

    }

    @Override
    public void onSuccess(String response) {
        try {

            JSONObject jsonObject = new JSONObject(response);
            // Only status 200 is checked, so the data object passed on is null when the reply
            // lacks one.
            if (jsonObject.optInt("status") == 200) {

                if (successCallback != null) {
                    successCallback.onSuccess(jsonObject.optJSONObject("data"));
                }

            } else {
                // An exact invalid "android_key" message also logs an error through DebugMode
                // before the fail callback runs.
                if (jsonObject.optString("message").equals(
                        "invalid \"android_key\"")) {
                    DebugMode
                            .error("\u8bf7\u68c0\u67e5\u5e94\u7528MD5\u7b7e\u540d\u662f\u5426\u6709\u8bef");
                }
                if (failCallback != null)
                    failCallback.onFail();
            }
        } catch (JSONException e) {
            // A malformed body is printed, and no callback runs.
            e.printStackTrace();
        }
    }

}
