/*
 * Continues the retry started by RetryTokenClickListener2 once a new app token arrives, by sending
 * the authorization request again through the AuthFailHandler reached via parent.parent.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.common.Cache;

/**
 * Re-sends the authorization once the app token request succeeds. The argument response is not used.
 */
class AppTokenSuccessHandler
        implements SuperID.SuccessCallback {
    final RetryTokenClickListener2 parent;

    AppTokenSuccessHandler(RetryTokenClickListener2 listener) {
        parent = listener;
    }

    @Override
    public void onSuccess(String response) {
        // A token-based attempt is repeated with the same token; a phone-based one first reloads
        // mAppToken from the "app_token" cache entry, then resends using tempText.
        if (parent.parent.fromToken != null) {
            parent.parent.activity.requestAuthorized(null, parent.parent.fromToken);
        } else {
            parent.parent.activity.mAppToken = Cache.getCached(parent.parent.activity.mContext, "app_token");
            parent.parent.activity.requestAuthorized(parent.parent.activity.tempText, null);
        }
    }
}
