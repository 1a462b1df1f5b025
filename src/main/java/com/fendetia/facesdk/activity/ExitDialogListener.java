/*
 * Back button of the default-error dialog in LoginFailCallback. It records event "304", sets
 * result 106 on the activity and finishes it.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {

    final LoginFailCallback parent;

    ExitDialogListener(LoginFailCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.activity.mEAnalytics.addEvent("304");
        parent.activity.setResult(106);
        parent.activity.finish();
    }
}
