package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.net.framework.base.Request;

/**
 * 添加用户行为接口
 */
public class MsdkUserAddBehavior {

    /**
     * Receives the error code passed by the response handler when the behavior is recorded.
     */
    public interface SuccessCallback {

        /**
         * 添加用户行为请求成功回调
         * @param error_code 错误码
         */
        public void onSuccess(int error_code);
    }

    /**
     * Receives 1007 when the token has expired, or a code from the response handlers.
     */
    public interface FailCallback {

        /**
         * 添加用户行为请求失败回调
         * @param error_code 错误码
         */
        public void onFail(int error_code);
    }

    /**
     * 添加用户行为请求
     * @param context 上下文对象
     * @param app_token appToken
     * @param access_token accessToken
     * @param tag 标签
     * @param data 行为
     * @param success 成功回调
     * @param fail 失败回调
     */
    public MsdkUserAddBehavior(Context context, String app_token, String access_token, String tag, String data, SuccessCallback success, FailCallback fail) {
        // Expiry is checked against the cached value in seconds; a missing entry defaults to 0, so
        // the call fails with 1007 until a token expiry has been stored.
        if (Cache.getIntCached(context, "access_token_expired", 0) < System.currentTimeMillis() / 1000) {
            if (fail != null) {
                fail.onFail(1007);
            }
        } else {
            // Tag and data are sent as two separate form parameters after the tokens, with no file
            // part.
            new HttpRequest(
                    context,
                    Request.HttpMethod.POST,
                    "https://api.faceauth.example/v1/user/behavior",
                    null,
                    null,
                    new UserAddBehaviorSuccess(MsdkUserAddBehavior.this, context, success, fail),
                    new UserAddBehaviorFail(MsdkUserAddBehavior.this, fail),
                    "app_token", app_token, "access_token", access_token, "tag", tag, "data", data);
        }
    }
}
