/*
 * Back button for the auth dialog: logs analytics event 304 and closes the auth activity with
 * result 106, the same outcome as AuthFailBackListener.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

class AuthBackListener implements DialogInterface.OnClickListener {
    final AuthHolder authHolder;

    AuthBackListener(AuthHolder authHolder) {
        this.authHolder = authHolder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        authHolder.activity.mEAnalytics.addEvent("304");
        authHolder.activity.setResult(106);
        authHolder.activity.finish();
    }
}
