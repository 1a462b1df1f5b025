/*
 * Retry button of the network-error dialog built by AuthIntFailCallback; logs event 303 and calls
 * updateAppInfo again on the auth activity.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

class AuthFailRetryListener implements DialogInterface.OnClickListener {
    final AuthIntFailCallback failHolder;

    AuthFailRetryListener(AuthIntFailCallback failHolder) {
        this.failHolder = failHolder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        failHolder.activity.mEAnalytics.addEvent("303");
        failHolder.activity.updateAppInfo();
    }
}
