/*
 * Interprets the logout response. Status 200 clears the cached access token and expiry and reports
 * 200 to the success callback; other replies map error_code to an integer for the fail callback.
 * The error mapping matches the attribute query's: 1002 splits by message into 116 or 115, 1006,
 * 1007 and 1016 pass through, and anything else becomes 1000.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.Cache;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 退出登录接口请求成功回调
 */
class LogoutSuccessCallback implements HttpRequest.SuccessCallback {
    /**
     * 退出登录接口
     */
    final MsdkLogout logout;

    /**
     * 退出登录接口请求成功回调
     */
    final MsdkLogout.SuccessCallback successCallback;

    /**
     * 上下文对象
     */
    final Context context;

    /**
     * 退出登录接口请求失败回调
     */
    final MsdkLogout.FailCallback failCallback;

    LogoutSuccessCallback(MsdkLogout logout, MsdkLogout.SuccessCallback successCallback, Context context, MsdkLogout.FailCallback failCallback) {
        this.logout = logout;
        this.successCallback = successCallback;
        this.context = context;
        this.failCallback = failCallback;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // The cached access token and expiry entry are cleared whether or not a success
            // callback is set.
            if (json.optInt("status") == 200) {
                Cache.deleCached(context, "access_token", "access_token_expired");
                if (successCallback != null) {
                    successCallback.onSuccess(200);
                }
            } else {
                // A missing error_code reads as 0 and takes the default branch.
                switch (json.optInt("error_code")) {
                    case 1002:
                        if (failCallback != null) {
                            // This clearing sits inside the null test, so it happens only when a
                            // fail callback exists. Any other 1002 message produces no callback.
                            if (json.optString("message").equals("invalid \"access_token\"")) {
                                Cache.deleCached(context, "access_token", "access_token_expired");
                                failCallback.onFail(116);
                            } else if (json.optString("message").equals("invalid \"app_token\"")) {
                                failCallback.onFail(115);
                            }
                        }
                        break;
                    case 1007:
                        // For 1007 the cache is cleared before the null check, so it is cleared
                        // even without a fail callback.
                        Cache.deleCached(context, "access_token", "access_token_expired");
                        if (failCallback != null) {
                            failCallback.onFail(1007);
                        }
                        break;
                    case 1006:
                        if (failCallback != null) {
                            failCallback.onFail(1006);
                        }
                        break;
                    case 1016:
                        if (failCallback != null) {
                            failCallback.onFail(1016);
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
            // An unparseable body is only logged; the cache is not touched and no callback runs.
            e.printStackTrace();
        }
    }
}
