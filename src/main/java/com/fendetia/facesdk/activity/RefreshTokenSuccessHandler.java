/*
 * After a new app token arrives for SmsCodeFailHandler's 1006 case, reloads mAppToken from the
 * "app_token" cache entry and requests the auth code again for the same phone.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.common.Cache;

class RefreshTokenSuccessHandler
        implements SuperID.SuccessCallback {
final SmsCodeFailHandler parent;

    RefreshTokenSuccessHandler(SmsCodeFailHandler smscodefailhandler) {
        parent = smscodefailhandler;
    }

    @Override
    public void onSuccess(String response) {
        parent.activity.mAppToken = Cache.getCached(parent.activity.mContext, "app_token");
        parent.activity.requestAuthCode(parent.phone);
    }
}
