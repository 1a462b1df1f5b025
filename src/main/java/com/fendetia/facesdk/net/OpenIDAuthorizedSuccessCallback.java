/*
 * Interprets the OpenID authorization check and reports a state through the success callback: 1
 * when the server says authorized, and 2 when it says not authorized or answers with error_code
 * 1003. Only the authorized case caches a new access token and expiry. Remaining error codes go to
 * the fail callback: 1016 becomes 117, 1002 with the app_token message becomes 115, 1006 passes
 * through, and anything else is reported as 1000.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.Cache;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 根据OpenID检查授权状态接口请求成功回调
 */
class OpenIDAuthorizedSuccessCallback implements HttpRequest.SuccessCallback {
    /**
     * 根据OpenID检查授权状态接口
     */
    final MsdkOpenIDAuthorized authorized;

    /**
     * 上下文对象
     */
    final Context context;

    /**
     * 根据OpenID检查授权状态接口请求成功回调
     */
    final MsdkOpenIDAuthorized.SuccessCallback successCallback;

    /**
     * 根据OpenID检查授权状态接口请求失败回调
     */
    final MsdkOpenIDAuthorized.FailCallback failCallback;

    OpenIDAuthorizedSuccessCallback(MsdkOpenIDAuthorized authorized, Context context, MsdkOpenIDAuthorized.SuccessCallback successCallback, MsdkOpenIDAuthorized.FailCallback failCallback) {
        this.authorized = authorized;
        this.context = context;
        this.successCallback = successCallback;
        this.failCallback = failCallback;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // A 200 reply without a data object falls through to the error switch, where a missing
            // error_code reads as 0 and reports 1000.
            if (json.optInt("status") == 200 && json.optJSONObject("data") != null) {
                JSONObject data = json.optJSONObject("data");
                if (data.optBoolean("authorized")) {
                    Cache.saveCached(context, "access_token", data.optString("access_token"));
                    // The expiry is read from the response's top level, while the token comes from
                    // data.
                    Cache.saveIntCached(context, "access_token_expired", json.optInt("access_token_expired"));
                    if (successCallback != null) {
                        successCallback.onSuccess(1);
                    }
                } else {
                    if (successCallback != null) {
                        successCallback.onSuccess(2);
                    }
                }
            } else {
                switch (json.optInt("error_code")) {
                    // 1003 is treated as a normal not-authorized answer, so it reaches the success
                    // callback rather than the fail callback.
                    case 1003:
                        if (successCallback != null) {
                            successCallback.onSuccess(2);
                        }
                        break;
                    case 1006:
                        if (failCallback != null) {
                            failCallback.onFail(1006);
                        }
                        break;
                    case 1016:
                        if (failCallback != null) {
                            failCallback.onFail(117);
                        }
                        break;
                    case 1002:
                        // Any other 1002 message produces no callback at all.
                        if (failCallback != null && json.optString("message").equals("invalid \"app_token\"")) {
                            failCallback.onFail(115);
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
            e.printStackTrace();
        }
    }
}
