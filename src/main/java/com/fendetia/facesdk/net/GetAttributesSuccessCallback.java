/*
 * Parses the attribute-query response. On success it caches the expiry and resource id; otherwise
 * it converts the server's error_code into an integer for the fail callback. Some error paths also
 * clear the cached access token and its expiry, so later calls such as MsdkUpdateAppInfo find no
 * valid expiry and fail early with 1007. Codes 1006, 1007, 1016, 1017 and 1018 pass through
 * unchanged, 1002 is split by message into 116 or 115, and any other code becomes 1000.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.Cache;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户属性回流及状态查询接口请求成功回调
 */
class GetAttributesSuccessCallback implements HttpRequest.SuccessCallback {
    /**
     * 用户属性回流及状态查询接口
     */
    final MsdkGetAttributes attributes;

    /**
     * 用户属性回流及状态查询接口请求成功回调
     */
    final MsdkGetAttributes.SuccessCallback successCallback;

    /**
     * 用户属性回流及状态查询接口请求失败回调
     */
    final MsdkGetAttributes.FailCallback failCallback;

    /**
     * 上下文对象
     */
    final Context context;

    GetAttributesSuccessCallback(MsdkGetAttributes attributes, Context context, MsdkGetAttributes.SuccessCallback successCallback, MsdkGetAttributes.FailCallback failCallback) {
        this.attributes = attributes;
        this.context = context;
        this.successCallback = successCallback;
        this.failCallback = failCallback;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // Success needs status 200 and a non-empty data field. optString returns an empty
            // string when data is absent, so a 200 reply without data falls to the error switch
            // and, with no error_code present (read as 0), reports 1000.
            if (json.optInt("status") == 200 && !json.optString("data").equals("")) {
                // The expiry is read from the top level of the response, while resource_id comes
                // from inside data.
                Cache.saveIntCached(context, "access_token_expired", json.optInt("access_token_expired"));
                Cache.saveCached(context, "resource_id", json.optJSONObject("data").optString("resource_id"));
                if (successCallback != null) {
                    successCallback.onSuccess(json.optJSONObject("data"));
                } else {
                    if (failCallback != null) {
                        failCallback.onFail(1000);
                    }
                }
            } else {
                switch (json.optInt("error_code")) {
                    case 1002:
                        if (failCallback != null) {
                            // Only these two exact messages produce a callback; under 1002 any
                            // other message leaves the fail callback uncalled and the cache
                            // untouched.
                            if (json.optString("message").equals("invalid \"access_token\"")) {
                                Cache.deleCached(context, "access_token", "access_token_expired");
                                failCallback.onFail(116);
                            } else if (json.optString("message").equals("invalid \"app_token\"")) {
                                failCallback.onFail(115);
                            }
                        }
                        break;
                    case 1007:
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
                    case 1017:
                        if (failCallback != null) {
                            failCallback.onFail(1017);
                        }
                        break;
                    case 1018:
                        if (failCallback != null) {
                            failCallback.onFail(1018);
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
            // An unparseable body is only logged, and no callback runs.
            e.printStackTrace();
        }
    }
}
