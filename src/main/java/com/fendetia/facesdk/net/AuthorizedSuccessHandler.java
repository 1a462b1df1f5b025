/*
 * Turns the server reply to an authorization check into a state code or an error code. With status
 * 200 and a data object, the phone value is cached. The success callback then gets 1 when
 * authorized is true, or 2 otherwise, and case 2 also removes the cached access_token. error_code
 * 1003 is reported as success too, with 3. 1016 and 1006 pass through as failures, and others
 * become 1000.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.Cache;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功 能 : 判断用户是否进行过授权的回调
 */
class AuthorizedSuccessHandler implements HttpRequest.SuccessCallback {

    final MsdkAuthorized authorized;

    final Context context;

    final MsdkAuthorized.SuccessCallback successCallback;

    final MsdkAuthorized.FailCallback failCallback;

    AuthorizedSuccessHandler(MsdkAuthorized authorized, Context context, MsdkAuthorized.SuccessCallback successCallback, MsdkAuthorized.FailCallback failCallback) {
        super();
        this.authorized = authorized;
        this.context = context;
        this.successCallback = successCallback;
        this.failCallback = failCallback;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject jsonObject = new JSONObject(
                    response);

            // Both conditions are needed. A 200 reply without a data object takes the error path,
            // where a missing error_code reads as 0 and gives fail code 1000.
            if (jsonObject.optInt("status") == 200 && jsonObject.optJSONObject("data") != null) {
                JSONObject object = jsonObject
                        .optJSONObject("data");
                Cache.saveCached(context,
                        "phonefromtoken",
                        object.optString("phone"));
                // optBoolean reads a missing authorized field as false, so such a reply gives
                // state 2.
                if (object.optBoolean("authorized")) {
                    if (successCallback != null)
                        successCallback.onSuccess(1);
                } else {
                    if (successCallback != null) {
                        // The token is removed only when a success callback exists.
                        Cache.deleCached(context, "access_token");
                        successCallback.onSuccess(2);
                    }
                }
            } else {
                switch (jsonObject.optInt("error_code")) {
                    case 1016:
                        if (failCallback != null)
                            failCallback.onFail(1016);
                        break;
                    case 1006:
                        if (failCallback != null)
                            failCallback.onFail(1006);
                        break;
                    case 1003:
                        if (successCallback != null)
                            successCallback.onSuccess(3);
                        break;
                    default:
                        if (failCallback != null)
                            failCallback.onFail(1000);
                        break;
                }
            }

        } catch (JSONException e) {
            // A malformed body is printed, and neither callback runs.
            e.printStackTrace();
        }
    }
}
