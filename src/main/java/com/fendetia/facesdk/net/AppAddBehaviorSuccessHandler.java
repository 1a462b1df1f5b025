/*
 * Reads the server reply to a behavior upload and turns it into one numeric code for the caller's
 * callbacks. The status field picks the path. Status 200 stores the returned access_token_expired
 * value and reports 200 as success. Any other status maps error_code to a fail code. Two of those
 * error cases also remove the cached access_token and access_token_expired entries.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.Cache;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功 能 : 用户行为上传请求成功回调
 */
class AppAddBehaviorSuccessHandler implements HttpRequest.SuccessCallback {

    final MsdkAppAddBehavior behavior;

    final Context context;

    final MsdkAppAddBehavior.SuccessCallback successCallback;

    final MsdkAppAddBehavior.FailCallback failCallback;

    AppAddBehaviorSuccessHandler(MsdkAppAddBehavior behavior, Context context,MsdkAppAddBehavior.SuccessCallback successCallback, MsdkAppAddBehavior.FailCallback failCallback) {
        super();
        this.behavior = behavior;
        this.context = context;
        this.successCallback = successCallback;
        this.failCallback = failCallback;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject jsonObject = new JSONObject(
                    response);
            // optInt gives 0 when status is missing or not a number, so such a reply takes the
            // error branch.
            if (jsonObject.optInt("status") == 200) {
                Cache.saveIntCached(context,
                        "access_token_expired",
                        jsonObject.optInt("access_token_expired"));

                if (successCallback != null)
                    successCallback.onSuccess(200);

            } else {
                // error_code is remapped, not passed through. 1016 becomes 117, and 1002 becomes
                // 116 or 115 by message. 1006 and 1007 keep their values. Any other value becomes
                // 1000, including a missing one, which reads as 0.
                switch (jsonObject.optInt("error_code")) {

                    case 1016:
                        if (failCallback != null)
                            failCallback.onFail(117);
                        break;
                    case 1006:
                        if (failCallback != null)
                            failCallback.onFail(1006);
                        break;
                    case 1002:
                        if (failCallback != null){
                            // A 1002 reply whose message matches neither exact string produces no
                            // callback. The cache is cleared only in the access_token case, and
                            // only when a fail callback exists.
                            if(jsonObject.optString("message").equals("invalid \"access_token\"")){
                                Cache.deleCached(context,
                                        "access_token",
                                        "access_token_expired");
                                failCallback.onFail(116);
                            }else if(jsonObject.optString("message").equals("invalid \"app_token\"")){
                                failCallback.onFail(115);
                            }

                        }
                        break;
                    case 1007:
                        if (failCallback != null){
                            // The token entries are removed only when a fail callback exists,
                            // because the deletion sits inside the null check.
                            Cache.deleCached(context,
                                    "access_token",
                                    "access_token_expired");
                            failCallback.onFail(1007);
                        }
                        break;

                    default:
                        if (failCallback != null)
                            failCallback.onFail(1000);
                        break;
                }
            }

        } catch (JSONException e) {
            // A body that is not a JSON object is only printed, and neither callback runs.
            e.printStackTrace();
        }
    }
}
