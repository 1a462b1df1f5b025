/*
 * Success callback for the app-token request that RequestAppTokenListener starts; it reloads the
 * token from the cache and then retries the verification request.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.common.Cache;

class AppTokenSuccessCallback3 implements SuperID.SuccessCallback {

    final RequestAppTokenListener parent;

    AppTokenSuccessCallback3(RequestAppTokenListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(String response) {
        // parent.parent is the TokenFailHandler, which holds the activity, the phone and the extra
        // phone. The token is read back from the cache under "app_token" rather than from the
        // response string.
        parent.parent.faceDetect.mAppToken = Cache.getCached(parent.parent.faceDetect.mContext, "app_token");
        // Repeats requestToken with the same phone and extraPhone that the failed attempt used.
        parent.parent.faceDetect.requestToken(parent.parent.phone, parent.parent.extraPhone);
    }
}
