/*
 * Dialog button handler that requests a fresh app token through SuperID, pairing success and
 * failure callbacks that both hold this listener so they can reach the detection activity.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

import com.fendetia.facesdk.SuperID;

class AppTokenClickListener implements DialogInterface.OnClickListener {
    final DetectHolder detectHolder;

    AppTokenClickListener(DetectHolder detectHolder) {
        this.detectHolder = detectHolder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SuperID.requestApptoken(Aty_BaseFaceDetect.sInstance, new AppTokenSuccessCallback(this),
                    new AppTokenFailCallback(this));
    }
}
