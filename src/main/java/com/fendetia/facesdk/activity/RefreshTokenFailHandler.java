/*
 * Receives the failure of the app token request that SmsCodeFailHandler starts for code 1006; its
 * onFail takes no action.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.SuperID;

class RefreshTokenFailHandler
        implements SuperID.FailCallback {
    final SmsCodeFailHandler parent;

    RefreshTokenFailHandler(SmsCodeFailHandler smscodefailhandler) {
        parent = smscodefailhandler;
    }

    @Override
    public void onFail() {
    }
}
