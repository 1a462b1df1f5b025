/*
 * Back button of the network-error dialog built by AuthIntFailCallback; logs event 304 and
 * finishes the auth activity with result 106, matching AuthBackListener.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

class AuthFailBackListener implements DialogInterface.OnClickListener {
    final AuthIntFailCallback failHolder;

    AuthFailBackListener(AuthIntFailCallback failHolder) {
        this.failHolder = failHolder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        failHolder.activity.mEAnalytics.addEvent("304");
        failHolder.activity.setResult(106);
        failHolder.activity.finish();
    }
}
