/*
 * Dialog click handler on the auth screen that records analytics event "314" and then cancels the
 * dialog, leaving the activity open.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

class CancelAuthDialogListener implements DialogInterface.OnClickListener {

    final Aty_Auth activity;

    CancelAuthDialogListener(Aty_Auth activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.mEAnalytics.addEvent("314");
        dialog.cancel();
    }
}
