package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.net.MsdkCheckSecureEmail;

/**
 * A failed check is ignored, which leaves whatever state the loading view had.
 */
class SecureEmailCheckFailCallback implements MsdkCheckSecureEmail.FailCallback {
    final Aty_SecureEmail activity;

    SecureEmailCheckFailCallback(Aty_SecureEmail activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(int response_code) {
    }
}
