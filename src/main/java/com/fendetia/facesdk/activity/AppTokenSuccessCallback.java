/*
 * Success side of the token request started by AppTokenClickListener: it stores the new token on
 * the activity, reached through the listener's holder chain, and then calls getCommonEmotion on
 * that activity again.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.common.Cache;

class AppTokenSuccessCallback implements SuperID.SuccessCallback {
    final AppTokenClickListener clickListener;

    AppTokenSuccessCallback(AppTokenClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSuccess(String appToken) {
        // The token is taken from the argument.
        clickListener.detectHolder.parent.activity.mAppToken = appToken;//重新获取AppToken
        clickListener.detectHolder.parent.activity.getCommonEmotion();
    }
}
