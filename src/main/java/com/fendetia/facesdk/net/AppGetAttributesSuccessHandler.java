/*
 * Reads the server reply to an application-attributes request. On success it hands the data object
 * to the success callback and first saves its resource_id through Cache. Other replies are mapped
 * from error_code: 1016 and 1006 pass through unchanged, and anything else becomes 1000.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.Cache;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功 能 : 应用属性获取请求成功回调
 */
class AppGetAttributesSuccessHandler implements HttpRequest.SuccessCallback {

    final MsdkAppGetAttributes attributes;

    final Context context;

    final MsdkAppGetAttributes.SuccessCallback successCallback;

    final MsdkAppGetAttributes.FailCallback failCallback;

    AppGetAttributesSuccessHandler(MsdkAppGetAttributes attributes, Context context,MsdkAppGetAttributes.SuccessCallback successCallback, MsdkAppGetAttributes.FailCallback failCallback) {
        super();
        this.attributes = attributes;
        this.context = context;
        this.successCallback = successCallback;
        this.failCallback = failCallback;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject jsonObject = new JSONObject(
                    response);
            // Success needs status 200 and a data field whose string form is not empty. A missing
            // data field reads as an empty string and takes the error branch.
            if (jsonObject.optInt("status") == 200
                    && !jsonObject.optString("data").equals("")) {

                Cache.saveCached(context,
                        "resource_id",
                        jsonObject.optJSONObject("data")
                                .optString("resource_id"));

                // resource_id is saved before the callbacks run, so it is stored even with no
                // success callback. In that case the fail callback receives 1000 instead.
                if (successCallback != null)
                    successCallback.onSuccess(jsonObject.optJSONObject("data"));
                else if (failCallback != null)
                    failCallback.onFail(1000);

            } else if (failCallback != null) {
                // With no fail callback, an error reply is dropped without any notice.
                switch (jsonObject.optInt("error_code")) {
                    case 1016:
                        if (failCallback != null)
                            failCallback.onFail(1016);
                        break;
                    case 1006:
                        failCallback.onFail(1006);
                        break;
                    default:
                        if (failCallback != null)
                            failCallback.onFail(1000);
                        break;
                }
            }
        } catch (JSONException e) {
            // An unparseable body is printed, and no callback fires.
            e.printStackTrace();
        }
    }
}
