/*
 * Converts a transport-level failure of the group-compare request into a JSON object holding
 * error_code 1000 and passes it to the caller's fail callback.
 */
package com.fendetia.facesdk.net;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户组比对接口请求失败回调
 */
class GroupCompareFailCallback implements HttpRequest.FailCallback {
    /**
     * 用户组比对接口
     */
    final MsdkGroupCompare compare;

    /**
     * 用户组比对接口请求失败回调
     */
    final MsdkGroupCompare.FailCallback failCallback;

    GroupCompareFailCallback(MsdkGroupCompare compare, MsdkGroupCompare.FailCallback failCallback) {
        this.compare = compare;
        this.failCallback = failCallback;
    }

    @Override
    public void onFail() {
        try {
            JSONObject json = new JSONObject("{error_code: 1000}");
            // The fail callback is optional; when it is null the failure is dropped without
            // notice.
            if (failCallback != null) {
                failCallback.onFail(json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
