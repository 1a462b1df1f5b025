/*
 * Retry button of the default-error dialog in LoginFailCallback. It records event "303" and
 * repeats requestRebundle with the stored phone and session key.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

class RetryDialogListener implements DialogInterface.OnClickListener {

    final LoginFailCallback parent;

    RetryDialogListener(LoginFailCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.activity.mEAnalytics.addEvent("303");
        parent.activity.requestRebundle(parent.phone, parent.sessionKey);
    }
}
