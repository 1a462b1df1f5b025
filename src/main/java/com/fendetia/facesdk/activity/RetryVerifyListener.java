package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

class RetryVerifyListener implements DialogInterface.OnClickListener {

    final TokenFailHandler parent;

    RetryVerifyListener(TokenFailHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Logs event 303 and repeats requestToken with the same phones, keeping the current app
        // token.
        parent.faceDetect.mEAnalytics.addEvent("303");
        parent.faceDetect.requestToken(parent.phone, parent.extraPhone);
    }
}
