/*
 * Handles the reply that issues an access token. A 200 reply with a data object stores its
 * access_token and open_id through Cache and reports 1 to the success callback. error_code 1003
 * also counts as success, reported as 2. Other error codes become fail codes.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.Cache;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功 能 : 获取到访问令牌的回调
 */
class FakeIDUserSuccessHandler implements HttpRequest.SuccessCallback {

    final MsdkFakeIDUser user;

    final Context context;

    final MsdkFakeIDUser.SuccessCallback successCallback;

    final MsdkFakeIDUser.FailCallback failCallback;

    FakeIDUserSuccessHandler(MsdkFakeIDUser user, Context context, MsdkFakeIDUser.SuccessCallback successCallback, MsdkFakeIDUser.FailCallback failCallback) {
        super();
        this.user = user;
        this.context = context;
        this.successCallback = successCallback;
        this.failCallback = failCallback;
    }


    @Override
    public void onSuccess(String response) {

        try {
            JSONObject jsonObject = new JSONObject(
                    response);
            if (jsonObject.optInt("status") == 200) {
                JSONObject object = jsonObject
                        .optJSONObject("data");
                // A 200 reply without a data object is treated as failure 1000 and returns before
                // anything is cached.
                if (object == null) {
                    if (failCallback != null)
                        failCallback.onFail(1000);
                    return;
                }
                // Missing fields are stored as empty strings, because optString falls back to an
                // empty string.
                Cache.saveCached(context,
                        "access_token",
                        object.optString("access_token"),
                        "open_id",
                        object.optString("open_id"));

                if (successCallback != null) {
                    successCallback.onSuccess(1);
                }
            } else {
                // 1002 with an exact invalid "app_token" message gives 115, 1016 gives 117, and
                // 1006 stays 1006. Anything else, including a missing code read as 0, gives 1000.
                // A 1002 with any other message produces no callback.
                switch (jsonObject.optInt("error_code")) {
                    case 1002:
                        if (failCallback != null)
                            if (jsonObject.optString("message").equals("invalid \"app_token\"")) {
                                failCallback.onFail(115);
                            }
                        break;
                    case 1016:
                        if (failCallback != null)
                            failCallback.onFail(117);
                        break;
                    case 1003:
                        if (successCallback != null)
                            successCallback.onSuccess(2);
                        break;
                    case 1006:
                        if (failCallback != null)
                            failCallback.onFail(1006);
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
