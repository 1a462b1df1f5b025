/*
 * Sure button of the error-1018 dialog in LoginFailCallback. It records event "305", sets result
 * 121 and finishes the activity.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

class ExitWith121DialogListener implements DialogInterface.OnClickListener {

    final LoginFailCallback parent;

    ExitWith121DialogListener(LoginFailCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.activity.mEAnalytics.addEvent("305");
        parent.activity.setResult(121);
        parent.activity.finish();
    }
}
