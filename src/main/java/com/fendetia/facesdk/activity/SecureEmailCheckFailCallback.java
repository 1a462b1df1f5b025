package com.fendetia.facesdk.activity;

import android.widget.Toast;

import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.net.MsdkCheckSecureEmail;

/**
 * A failed check shows the network error and closes the page, which has nothing to show without
 * the answer.
 */
class SecureEmailCheckFailCallback implements MsdkCheckSecureEmail.FailCallback {
    final Aty_SecureEmail activity;

    SecureEmailCheckFailCallback(Aty_SecureEmail activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(int response_code) {
        Toast.makeText(activity, MResource.getIdByName(activity.getApplication(), "string", "superid_tips_neterror"), Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
