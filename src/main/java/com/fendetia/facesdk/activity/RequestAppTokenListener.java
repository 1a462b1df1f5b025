/*
 * TokenFailHandler dialog button that requests a new app token. On success,
 * AppTokenSuccessCallback3 reloads the cached token and repeats requestToken for the handler's
 * phone and extra phone.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

import com.fendetia.facesdk.SuperID;

class RequestAppTokenListener implements DialogInterface.OnClickListener {

    final TokenFailHandler parent;

    RequestAppTokenListener(TokenFailHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The callbacks are given this listener so that they can reach the TokenFailHandler's
        // activity and phone numbers.
        SuperID.requestApptoken(parent.faceDetect.mContext,
                new AppTokenSuccessCallback3(this), new AppTokenFailCallback3(this));
    }
}
