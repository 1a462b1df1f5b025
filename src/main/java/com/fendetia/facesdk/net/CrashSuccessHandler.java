/*
 * Success handler for crash log uploads. It parses the reply and passes the whole JSON object to
 * the success callback without checking status or error_code.
 */
package com.fendetia.facesdk.net;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功 能 : 崩溃日志上传请求成功回调
 */
class CrashSuccessHandler implements HttpRequest.SuccessCallback {

    final MsdkCrash crash;

    final MsdkCrash.SuccessCallback successCallback;

    CrashSuccessHandler(MsdkCrash crash, MsdkCrash.SuccessCallback successCallback) {
        super();
        this.crash = crash;
        this.successCallback = successCallback;
    }


    @Override
    public void onSuccess(String response) {
        try {
                JSONObject jsonObject = new JSONObject(response);
                if (successCallback != null)
                    successCallback.onSuccess(jsonObject);

        } catch (JSONException e) {
            // A body that is not a JSON object is printed, and the callback is skipped.
            e.printStackTrace();
        }
    }
}
