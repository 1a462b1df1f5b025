/*
 * Handles the reply to an application token validity check. Status 200 hands the data object,
 * which may be null, to the success callback. Any other status calls the fail callback with no
 * code and prints the server message to standard error.
 */
package com.fendetia.facesdk.net;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功 能 : 检查应用令牌合法性请求成功的回调
 */
class CheckAppTokenSuccessHandler implements HttpRequest.SuccessCallback {


    final MsdkCheckAppToken token;

    final MsdkCheckAppToken.SuccessCallback successCallback;

    final MsdkCheckAppToken.FailCallback failCallback;

    CheckAppTokenSuccessHandler(MsdkCheckAppToken token, MsdkCheckAppToken.SuccessCallback successCallback, MsdkCheckAppToken.FailCallback failCallback) {
        super();
        this.token = token;
        this.successCallback = successCallback;
        this.failCallback = failCallback;
    }


    @Override
    public void onSuccess(String response) {
        try {
            JSONObject jsonObject = new JSONObject(
                    response);
            if (jsonObject.optInt("status") == 200) {

                if (successCallback != null) {
                    successCallback.onSuccess(jsonObject
                            .optJSONObject("data"));

                }
            } else if (failCallback != null) {
                // The message is printed only when a fail callback exists, and only after that
                // callback returns.
                failCallback.onFail();
                System.err
                        .println(jsonObject.optString("message"));
            }
        } catch (JSONException e) {
            // A body that is not a JSON object is printed, and neither callback runs.
            e.printStackTrace();
        }
    }
}
