/*
 * Retry button for AuthFailHandler's code 1006: requests a new app token, after which
 * AppTokenSuccessHandler sends the authorization again; both callbacks keep this listener as
 * parent to reach the original handler.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

import com.fendetia.facesdk.SuperID;

class RetryTokenClickListener2
        implements android.content.DialogInterface.OnClickListener {
    final AuthFailHandler parent;

    RetryTokenClickListener2(AuthFailHandler authfailhandler) {
        parent = authfailhandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SuperID.requestApptoken(parent.activity.mContext, new AppTokenSuccessHandler(this), new AppTokenFailHandler(this));
    }
}
