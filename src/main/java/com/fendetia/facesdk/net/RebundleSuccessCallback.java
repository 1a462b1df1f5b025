/*
 * Parses the rebind response. Status 200 passes the full response object to the success callback,
 * and anything else passes it to the fail callback. An unparseable body is only logged, and
 * neither callback runs.
 */
package com.fendetia.facesdk.net;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 重新绑定接口请求成功回调
 */
class RebundleSuccessCallback implements HttpRequest.SuccessCallback {
    /**
     * 重新绑定接口
     */
    final MsdkRebundle rebundle;

    /**
     * 重新绑定接口请求成功回调
     */
    final MsdkRebundle.SuccessCallback successCallback;

    /**
     * 重新绑定接口请求失败回调
     */
    final MsdkRebundle.FailCallback failCallback;

    RebundleSuccessCallback(MsdkRebundle rebundle, MsdkRebundle.SuccessCallback successCallback, MsdkRebundle.FailCallback failCallback) {
        this.rebundle = rebundle;
        this.successCallback = successCallback;
        this.failCallback = failCallback;
    }

    @Override
    public void onSuccess(String response) {
        try {
            // A missing status reads as 0 through optInt and is treated as failure.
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
