/*
 * Success side of the retry token request: it stores the new token on the activity, reached
 * through the listener, the dialog callback and its holder, and then calls getCommonEmotion again.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.common.Cache;

class RetryTokenSuccessCallback implements SuperID.SuccessCallback {
    final RetryTokenClickListener retryListener;

    RetryTokenSuccessCallback(RetryTokenClickListener retryListener) {
        this.retryListener = retryListener;
    }

    @Override
    public void onSuccess(String appToken) {
        // Token comes from the callback argument.
        retryListener.alertHolder.activityHolder.activity.mAppToken = appToken;//重新获取AppToken
        retryListener.alertHolder.activityHolder.activity.getCommonEmotion();
    }

}
