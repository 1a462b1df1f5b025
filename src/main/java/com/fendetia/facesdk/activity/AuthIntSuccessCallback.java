/*
 * Success handler for the same auth request: closes the auth activity with SDKConfig.AUTH_SUCCESS
 * and ignores the response code passed in.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.common.SDKConfig;

class AuthIntSuccessCallback implements SuperID.IntSuccessCallback {
    final Aty_Auth activity;

    AuthIntSuccessCallback(Aty_Auth activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int respone_code) {
        activity.setResult(SDKConfig.AUTH_SUCCESS);
        activity.finish();
    }
}
