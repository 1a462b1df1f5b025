package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.net.framework.base.Request;

import java.io.File;

import org.json.JSONObject;

/**
 * 用户人脸识别接口
 */
public class MsdkVerify {
    /**
     * Receives the JSON result of the verification request.
     */
    public interface SuccessCallback {

        /**
         * 用户人脸识别接口请求成功回调
         * @param data 请求结果
         */
        public void onSuccess(JSONObject data);
    }

    /**
     * Receives the JSON describing why verification failed.
     */
    public interface FailCallback {

        /**
         * 用户人脸识别接口请求失败回调
         * @param data 请求结果
         */
        public void onFail(JSONObject data);
    }

    /**
     * 用户人脸识别接口请求
     * @param context 上下文对象
     * @param file 人脸图像文件
     * @param app_token appToken
     * @param access_token accessToken
     * @param success 成功回调
     * @param fail 失败回调
     */
    public MsdkVerify(Context context, File file, String app_token, String access_token, SuccessCallback success, FailCallback fail) {
        // Unlike the other requests there is no local expiry check, so the request is always sent;
        // the image goes as a multipart part named face.
        new HttpRequest(
                context,
                Request.HttpMethod.POST,
                "https://api.faceauth.example/v1/user/verify",
                "face",
                file,
                new VerifySuccess(MsdkVerify.this, success, fail),
                new VerifyFail(MsdkVerify.this, fail),
                "app_token", app_token, "access_token", access_token);
    }
}
