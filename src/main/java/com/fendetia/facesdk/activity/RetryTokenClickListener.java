/*
 * Retry button of the network-error dialog from AttributesFailCallback: requests a new app token
 * through SuperID, with callbacks that reach the activity again through this listener.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

import com.fendetia.facesdk.SuperID;

class RetryTokenClickListener implements DialogInterface.OnClickListener {
    final AttributesFailCallback alertHolder;

    RetryTokenClickListener(AttributesFailCallback alertHolder) {
        this.alertHolder = alertHolder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SuperID.requestApptoken(Aty_BaseFaceDetect.sInstance, new RetryTokenSuccessCallback(this),
                                        new RetryTokenFailCallback(this));
    }
}
