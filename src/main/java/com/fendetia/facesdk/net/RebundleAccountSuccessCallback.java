/*
 * Parses the account rebind response. Status 200 gives the success callback only the data object,
 * and anything else gives the fail callback the whole response. An unparseable body is only
 * logged, and neither callback runs.
 */
package com.fendetia.facesdk.net;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 重新绑定帐户接口请求成功回调
 */
class RebundleAccountSuccessCallback implements HttpRequest.SuccessCallback {
    /**
     * 重新绑定帐户接口
     */
    final MsdkRebundleAccount account;

    /**
     * 重新绑定帐户接口请求成功回调
     */
    final MsdkRebundleAccount.SuccessCallback successCallback;

    /**
     * 重新绑定帐户接口请求失败回调
     */
    final MsdkRebundleAccount.FailCallback failCallback;

    RebundleAccountSuccessCallback(MsdkRebundleAccount account, MsdkRebundleAccount.SuccessCallback successCallback, MsdkRebundleAccount.FailCallback failCallback) {
        this.account = account;
        this.successCallback = successCallback;
        this.failCallback = failCallback;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            if (json.optInt("status") == 200) {
                // optJSONObject returns null when data is missing or not an object, so the success
                // callback can receive null on a 200 reply.
                JSONObject data = json.optJSONObject("data");
                if (successCallback != null) {
                    successCallback.onSuccess(data);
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
