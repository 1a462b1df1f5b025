/*
 * Maps the reply to a secure-email check onto the caller's callbacks. Status 200 delivers the data
 * object, which is null if the reply has none. Other statuses are translated from error_code into
 * a single fail code.
 */
package com.fendetia.facesdk.net;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功 能 : 检查安全邮箱请求成功的回调
 */
class CheckSecureEmailSuccessHandler implements HttpRequest.SuccessCallback {

    final MsdkCheckSecureEmail email;

    final MsdkCheckSecureEmail.SuccessCallback successCallback;

    final MsdkCheckSecureEmail.FailCallback failCallback;

    CheckSecureEmailSuccessHandler(MsdkCheckSecureEmail email, MsdkCheckSecureEmail.SuccessCallback successCallback, MsdkCheckSecureEmail.FailCallback failCallback) {
        super();
        this.email = email;
        this.successCallback = successCallback;
        this.failCallback = failCallback;
    }

    @Override
    public void onSuccess(String response) {

        try {
            JSONObject jsonObject = new JSONObject(
                    response);
            if (jsonObject.optInt("status") == 200) {
                JSONObject dataObject = jsonObject
                        .optJSONObject("data");

                if (successCallback != null)
                    successCallback.onSuccess(dataObject);


            } else {
                // 1016 is reported as 117, and 1006 and 1011 keep their values. Any other code
                // becomes 1000, including a missing one, which reads as 0.
                switch (jsonObject.optInt("error_code")) {
                    case 1002:
                        if (failCallback != null)
                            if (jsonObject.optString("message").equals("invalid \"app_token\"")) {
                                failCallback.onFail(115);
                            }
                        break;
                    case 1016:
                        if (failCallback != null)
                            failCallback.onFail(117);
                        break;
                    case 1006:
                        if (failCallback != null)
                            failCallback.onFail(1006);
                        break;
                    case 1011:
                        if (failCallback != null)
                            failCallback.onFail(1011);
                        break;
                    default:
                        if (failCallback != null)
                            failCallback.onFail(1000);
                        break;
                }
            }
        } catch (JSONException e) {
            // An unparseable body is printed, and no callback fires.
            e.printStackTrace();
        }
    }
}
