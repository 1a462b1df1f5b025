/*
 * After the verification email is sent, switches the page to its sent state. The edit field and
 * its clear button are hidden, the address is shown as text, the tips and button labels change,
 * and the submit button is enabled again.
 */
package com.fendetia.facesdk.activity;

import android.view.View;

import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.net.MsdkSendSecureEmailVerify;

import org.json.JSONObject;

class SendEmailVerifySuccessCallback implements MsdkSendSecureEmailVerify.SuccessCallback {
    final Aty_SecureEmail activity;
    final String email;

    SendEmailVerifySuccessCallback(Aty_SecureEmail activity, String email) {
        this.activity = activity;
        this.email = email;
    }

    @Override
    public void onSuccess(JSONObject data) {
        activity.mLoadingView.hideLoading(activity, false);
        activity.submitButton.setEnabled(true);
        activity.editEmail.setVisibility(View.GONE);
        activity.editClearButton.setVisibility(View.GONE);
        activity.secureEmailText.setVisibility(View.VISIBLE);
        // Shows the email this callback was created with, not the current text of the edit field.
        activity.secureEmailText.setText(email);
        activity.tipsText.setText(MResource.getIdByName(activity.getApplication(), "string", "superid_tips_secureemailtextb"));
        activity.submitButton.setText(MResource.getIdByName(activity.getApplication(), "string", "superid_aciton_closeview"));
        activity.secureLayout.setVisibility(View.VISIBLE);
    }
}
