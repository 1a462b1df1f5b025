/*
 * Success callback of the fast signup request: stores the returned account data in the cache, then
 * ends the activity with SDKConfig.FAKEID_SUCCESS.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.net.MsdkFastSignup;

import org.json.JSONException;
import org.json.JSONObject;

class FastSignupSuccessHandler
        implements MsdkFastSignup.SuccessCallback {
    final Aty_FaceDetect activity;

    FastSignupSuccessHandler(Aty_FaceDetect aty_facedetect) {
        activity = aty_facedetect;
    }

    @Override
    public void onSuccess(JSONObject response)
            throws JSONException {
        if (activity.isFinishing()) {
            return;
        } else {
            activity.mLoadingView.showLoadingNext("", activity.mLoadingView.mResAlertSuccessImg);
            // optString yields "" for a missing key, so absent fields are cached as empty strings;
            // the stored name is the activity's mName, not a response field.
            Cache.saveCached(activity.mContext, "uid", response.optString("app_uid"), "open_id", response.optString("open_id"), "access_token", response.optString("access_token"), "name", activity.mName, "info", response.optString("info"));
            // optInt gives 0 when "expired" is absent.
            Cache.saveIntCached(activity.mContext, "access_token_expired", response.optInt("expired"));
            // Cache writes come before setResult and finish, so the values are stored before the
            // result is returned.
            activity.setResult(SDKConfig.FAKEID_SUCCESS);
            activity.finish();
            return;
        }
    }
}
