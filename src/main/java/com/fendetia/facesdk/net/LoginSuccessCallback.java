/*
 * Handles a login response. It caches the session from the data object and then gives the caller
 * the full response, or it passes the whole response to the fail callback. It is one source of the
 * cached access_token_expired value that MsdkUpdateAppInfo and MsdkUpdateAppUid compare against
 * the clock.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.Cache;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录接口请求成功回调
 */
class LoginSuccessCallback implements HttpRequest.SuccessCallback {
    /**
     * 登录接口
     */
    final MsdkLogin login;

    /**
     * 上下文对象
     */
    final Context context;

    /**
     * 手机号
     */
    final String phone;

    /**
     * 登录接口请求成功回调
     */
    final MsdkLogin.SuccessCallback successCallback;

    /**
     * 登录接口请求失败回调
     */
    final MsdkLogin.FailCallback failCallback;

    /**
     * phone comes from the caller rather than from the response and is cached exactly as given.
     */
    LoginSuccessCallback(MsdkLogin login, Context context, String phone, MsdkLogin.SuccessCallback successCallback, MsdkLogin.FailCallback failCallback) {
        this.login = login;
        this.context = context;
        this.phone = phone;
        this.successCallback = successCallback;
        this.failCallback = failCallback;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // On status 200 the session is cached before the caller is told, so the success
            // callback can already read the new token.
            // A 200 response without a data object goes to the fail callback.
            if (json.optInt("status") == 200 && json.optJSONObject("data") != null) {
                JSONObject data = json.optJSONObject("data");
                // The cached uid is taken from the response's app_uid field.
                Cache.saveCached(
                        context,
                        "access_token", data.optString("access_token"),
                        "uid", data.optString("app_uid"),
                        "open_id", data.optString("open_id"),
                        "phone", phone,
                        "resource_id", data.optString("resource_id"),
                        "info", data.optString("info"));
                // The expiry comes from the expired field inside data. A missing field stores 0,
                // which the expiry checks in MsdkUpdateAppInfo and MsdkUpdateAppUid treat as
                // already past.
                Cache.saveIntCached(context, "access_token_expired", data.optInt("expired"));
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
