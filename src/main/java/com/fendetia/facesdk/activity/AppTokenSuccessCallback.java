package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.common.Cache;

/**
 * Stores the newly fetched token and repeats the request that needed it.
 */
class AppTokenSuccessCallback implements SuperID.SuccessCallback {
    final AppTokenClickListener clickListener;

    AppTokenSuccessCallback(AppTokenClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSuccess(String AppToken) {
        // The token is read back from cache under "app_action" and not taken from the argument;
        // the cast assumes a normal face-detect activity.
        clickListener.detectHolder.parent.activity.mAppToken = Cache.getCached(((Aty_NormalFaceDetect) clickListener.detectHolder.parent.activity).mContext, "app_action");//重新获取AppToken
        clickListener.detectHolder.parent.activity.getCommonEmotion();
    }
}
