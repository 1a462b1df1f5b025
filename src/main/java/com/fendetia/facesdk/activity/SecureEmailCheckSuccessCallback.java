/*
 * Fills the secure email page from the check response. A verified email is shown in the sent
 * state; otherwise the not-set state appears, with the stored email filled in when one is set.
 */
package com.fendetia.facesdk.activity;

import android.view.View;

import com.fendetia.facesdk.net.MsdkCheckSecureEmail;

import org.json.JSONObject;

class SecureEmailCheckSuccessCallback implements MsdkCheckSecureEmail.SuccessCallback {
    final Aty_SecureEmail activity;

    SecureEmailCheckSuccessCallback(Aty_SecureEmail activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject data) {
        activity.mLoadingView.hideLoading(activity, false);
        activity.secureLayout.setVisibility(View.VISIBLE);
        // optBoolean yields false when a key is missing, so a response without these flags lands
        // in the not-set state and nothing is filled in.
        if (data.optBoolean("isVerified")) {
            activity.secureEmailText.setText(data.optString("email"));
            activity.showEmailSentState();
        } else {
            if (data.optBoolean("isSet")) {
                activity.editEmail.setText(data.optString("email"));
            }
            activity.showNotSetState();
        }
    }
}
