/*
 * Back button of the error-1006 dialog in LoginFailCallback. It sets result 106 and finishes the
 * activity without recording any analytics event.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

class ExitWith106DialogListener implements DialogInterface.OnClickListener {

    final LoginFailCallback parent;

    ExitWith106DialogListener(LoginFailCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.activity.setResult(106);
        parent.activity.finish();
    }
}
