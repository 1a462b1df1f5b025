/*
 * Converts a transport-level failure of the rebind request into a JSON object carrying error_code
 * 1000 for the caller's fail callback, so both failure kinds arrive as JSON.
 */
package com.fendetia.facesdk.net;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 重新绑定接口请求失败回调
 */
class RebundleFailCallback implements HttpRequest.FailCallback {
    /**
     * 重新绑定接口
     */
    final MsdkRebundle rebundle;

    /**
     * 重新绑定接口请求失败回调
     */
    final MsdkRebundle.FailCallback failCallback;

    RebundleFailCallback(MsdkRebundle rebundle, MsdkRebundle.FailCallback failCallback) {
        this.rebundle = rebundle;
        this.failCallback = failCallback;
    }

    @Override
    public void onFail() {
        try {
            // org.json accepts the unquoted key, so this literal parses.
            JSONObject json = new JSONObject("{error_code: 1000}");
            if (failCallback != null) {
                failCallback.onFail(json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
