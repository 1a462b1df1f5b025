/*
 * Retry button of the error-1006 dialog in LoginFailCallback. It requests a new app token, and on
 * success RetryTokenSuccessCallback2 reloads the token and repeats requestRebundle.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

import com.fendetia.facesdk.SuperID;

class RequestTokenRetryListener implements DialogInterface.OnClickListener {

    final LoginFailCallback parent;

    RequestTokenRetryListener(LoginFailCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The listener passes itself to both callbacks, because they reach the phone and session
        // key through parent.parent.
        SuperID.requestApptoken(parent.activity.mContext,
                new RetryTokenSuccessCallback2(this), new RetryTokenFailCallback2(this));
    }
}
