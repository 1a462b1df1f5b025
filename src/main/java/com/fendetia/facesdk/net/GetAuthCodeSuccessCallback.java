/*
 * Interprets the auth-code response. Status 200 calls the success callback with that status value,
 * so it always receives 200. Anything else maps error_code to an integer for the fail callback:
 * 1010, 1016 and 1006 pass through, and everything else becomes 1000.
 */
package com.fendetia.facesdk.net;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取授权Code接口请求成功回调
 */
class GetAuthCodeSuccessCallback implements HttpRequest.SuccessCallback {
    /**
     * 获取授权Code接口
     */
    final MsdkGetAuthCode code;

    /**
     * 获取授权Code接口请求成功回调
     */
    final MsdkGetAuthCode.SuccessCallback successCallback;

    /**
     * 获取授权Code接口请求失败回调
     */
    final MsdkGetAuthCode.FailCallback failCallback;

    GetAuthCodeSuccessCallback(MsdkGetAuthCode code, MsdkGetAuthCode.SuccessCallback successCallback, MsdkGetAuthCode.FailCallback failCallback) {
        this.code = code;
        this.successCallback = successCallback;
        this.failCallback = failCallback;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // optInt returns 0 for a missing status, which sends the reply down the error switch.
            if (json.optInt("status") == 200) {
                if (successCallback != null) {
                    successCallback.onSuccess(json.optInt("status"));
                }
            } else {
                // A missing error_code reads as 0 via optInt and reaches the default 1000 branch.
                switch (json.optInt("error_code")) {
                    case 1010:
                        if (failCallback != null) {
                            failCallback.onFail(1010);
                        }
                        break;
                    case 1016:
                        if (failCallback != null) {
                            failCallback.onFail(1016);
                        }
                        break;
                    case 1006:
                        if (failCallback != null) {
                            failCallback.onFail(1006);
                        }
                        break;
                    default:
                        if (failCallback != null) {
                            failCallback.onFail(1000);
                        }
                        break;
                }
            }
        } catch (JSONException e) {
            // Unlike the other success handlers here, an unparseable body still notifies the
            // caller, with code 1000.
            e.printStackTrace();
            if (failCallback != null) {
                failCallback.onFail(1000);
            }
        }
    }
}
