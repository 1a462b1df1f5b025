/*
 * Routes a group-compare response by its message text rather than its status. Exactly "success"
 * sends the full response object to the success callback, and anything else sends it to the fail
 * callback.
 */
package com.fendetia.facesdk.net;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户组比对接口请求成功回调
 */
class GroupCompareSuccessCallback implements HttpRequest.SuccessCallback {
    /**
     * 用户组比对接口
     */
    final MsdkGroupCompare compare;

    /**
     * 用户组比对接口请求成功回调
     */
    final MsdkGroupCompare.SuccessCallback successCallback;

    /**
     * 用户组比对接口请求失败回调
     */
    final MsdkGroupCompare.FailCallback failCallback;

    GroupCompareSuccessCallback(MsdkGroupCompare compare, MsdkGroupCompare.SuccessCallback successCallback, MsdkGroupCompare.FailCallback failCallback) {
        this.compare = compare;
        this.successCallback = successCallback;
        this.failCallback = failCallback;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // The comparison is exact and case-sensitive. A missing message reads as an empty
            // string and counts as failure.
            if (json.optString("message").equals("success")) {
                if (successCallback != null) {
                    successCallback.onSuccess(json);
                }
            } else {
                if (failCallback != null) {
                    failCallback.onFail(json);
                }
            }
        } catch (JSONException e) {
            // An unparseable body is only logged, and neither callback runs.
            e.printStackTrace();
        }
    }
}
