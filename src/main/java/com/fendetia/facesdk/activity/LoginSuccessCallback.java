/*
 * Handles a successful rebundle response, but only when its message is "success". It records
 * analytics, deletes the captured image file, caches request_token, and merges the user's name and
 * avatar from the server's info and from the app-supplied user info. It then starts Aty_Auth for a
 * result, passing flags and user data as extras. Any other message is ignored.
 */
package com.fendetia.facesdk.activity;

import android.content.Intent;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.net.MsdkRebundle;

import org.json.JSONException;
import org.json.JSONObject;

class LoginSuccessCallback implements MsdkRebundle.SuccessCallback {

    final Aty_FaceDetect activity;
    final String phone;

    LoginSuccessCallback(Aty_FaceDetect activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    /**
     * Always overwrites mName; optString yields "" when the name is absent. tempField is changed
     * only when the avatar is non-empty, and the suffix is appended. For example, "a.png" becomes
     * "a.png!avatar144".
     */
    private void applyUserInfo(JSONObject info) {
        activity.mName = info.optString("name");
        if (!info.optString("avatar").equals("")) {
            activity.tempField = info.optString("avatar") + "!avatar144";
        }
    }

    /**
     * Fills only the gaps left by the server data, so server values win. The avatar is filled only
     * when tempField is null; an empty string is left as it is.
     */
    private void fillMissingUserInfo(JSONObject info) {
        if (activity.mName.equals("")) {
            activity.mName = info.optString("name");
        }
        if (activity.tempField == null) {
            activity.tempField = info.optString("avatar");
        }
    }

    @Override
    public void onSuccess(JSONObject response) throws JSONException {
        // A response with any other message value is ignored, so no screen is opened.
        if (response.optString("message").equals("success")) {
            activity.skipUpload = true;
            activity.mEAnalytics.addEvent("197");
            activity.mEAnalytics.addResourceid(response.optJSONObject("data").optString("resource_id"));
            activity.mLoadingView.showLoadingNext("", activity.mLoadingView.mResAlertSuccessImg);

            // The local image file is removed once the server has accepted the request.
            if (activity.mFile.exists()) {
                activity.mFile.delete();
            }

            Cache.saveCached(activity.mContext, "request_token", response.optJSONObject("data").optString("request_token"));

            applyUserInfo(response.optJSONObject("data").optJSONObject("info"));

            if (!activity.intentUserInfo.equals("")) {
                // new JSONObject throws JSONException if intentUserInfo is not valid JSON, and
                // onSuccess passes that exception on to its caller.
                fillMissingUserInfo(new JSONObject(activity.intentUserInfo));
            }

            activity.skipUpload = true;
            Intent intent = new Intent(activity.mContext, Aty_Auth.class);

            // Aty_Auth is sent to the edit step when either the name or the avatar is still
            // missing. For example, a name with a null avatar gives true.
            if (activity.mName.equals("") || activity.tempField == null || activity.tempField.equals("")) {
                intent.putExtra("isjump2edit", true);
            } else {
                intent.putExtra("isjump2edit", false);
            }

            // optBoolean returns false when need_setemail is absent, so a missing field means no
            // secure-mail step.
            if (response.optJSONObject("data").optBoolean("need_setemail")) {
                intent.putExtra("isjump2securemail", true);
            } else {
                intent.putExtra("isjump2securemail", false);
            }

            intent.putExtra("name", activity.mName);
            intent.putExtra("avatar", activity.tempField);
            intent.putExtra("phone", phone);
            // The server's info object is passed as its raw string form, not as separate fields.
            intent.putExtra("intent_seruserinfo", response.optJSONObject("data").optString("info"));

            if (!activity.intentUserInfo.equals("")) {
                intent.putExtra("intent_appuserinfo", activity.intentUserInfo);
            }
            if (activity.appUid != null) {
                intent.putExtra("intent_appuid", activity.appUid);
            }

            intent.putExtra("intent_phonenum", phone);

            // The Aty_Auth screen reports back to this activity under request code 101.
            activity.startActivityForResult(intent, 101);
        }
    }
}
