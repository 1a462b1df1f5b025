/*
 * Converts a transport-level failure of the account rebind request into a JSON object holding
 * error_code 1000 and passes it to the caller's fail callback.
 */
package com.fendetia.facesdk.net;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 重新绑定帐户接口请求失败回调
 */
class RebundleAccountFailCallback implements HttpRequest.FailCallback {
    /**
     * 重新绑定帐户接口
     */
    final MsdkRebundleAccount account;

    /**
     * 重新绑定帐户接口请求失败回调
     */
    final MsdkRebundleAccount.FailCallback failCallback;

    RebundleAccountFailCallback(MsdkRebundleAccount account, MsdkRebundleAccount.FailCallback failCallback) {
        this.account = account;
        this.failCallback = failCallback;
    }

    @Override
    public void onFail() {
        try {
            JSONObject json = new JSONObject("{error_code: 1000}");
            if (failCallback != null) {
                // The fail callback is optional; when it is null the failure is dropped without
                // notice.
                failCallback.onFail(json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
