/*
 * Sends the user's info string to the server as a POST after checking the cached token expiry.
 * UpdateAppInfoSuccess handles the reply and UpdateAppInfoFail handles transport failure. All work
 * happens in the constructor, so creating the object is the call.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.net.framework.base.Request;

/**
 * 更新用户信息接口
 */
public class MsdkUpdateAppInfo {

    public interface SuccessCallback {

        /**
         * 更新用户信息接口请求成功回调
         * @param error_code 错误码
         */
        public void onSuccess(int error_code);
    }

    public interface FailCallback {

        /**
         * 更新用户信息接口请求失败回调
         * @param error_code 错误码
         */
        public void onFail(int error_code);
    }

    /**
     * 更新用户信息接口请求
     * @param context 上下文对象
     * @param app_token appToken
     * @param access_token accessToken
     * @param info info
     * @param success 成功回调
     * @param fail 失败回调
     */
    public MsdkUpdateAppInfo(Context context, String app_token, String access_token, String info, SuccessCallback success, FailCallback fail) {
        // Expiry is compared in epoch seconds, and a missing entry reads as 0, which is always in
        // the past; in that case the request is skipped and fail gets 1007. Example: a stored 1000
        // with the clock at 1001 fails, while a stored value equal to now still sends.
        if (Cache.getIntCached(context, "access_token_expired", 0) < System.currentTimeMillis() / 1000) {
            if (fail != null) {
                fail.onFail(1007);
            }
        } else {
            new HttpRequest(
                    context,
                    Request.HttpMethod.POST,
                    "https://api.faceauth.example/v1/app/user_info",
                    null,
                    null,
                    new UpdateAppInfoSuccess(MsdkUpdateAppInfo.this, context, success, fail),
                    new UpdateAppInfoFail(MsdkUpdateAppInfo.this, fail),
                    "app_token", app_token, "access_token", access_token, "info", info);
        }
    }
}
