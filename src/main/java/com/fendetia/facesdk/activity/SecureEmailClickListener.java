/*
 * Dialog button on Aty_Auth that logs event "313", cancels the dialog and then opens
 * Aty_SecureEmail with extra "type" set to "notsetemail".
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;
import android.content.Intent;

class SecureEmailClickListener
        implements android.content.DialogInterface.OnClickListener {
    final Aty_Auth auth;

    SecureEmailClickListener(Aty_Auth aty_auth) {
        auth = aty_auth;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        auth.mEAnalytics.addEvent("313");
        dialog.cancel();
        auth.startActivity(new Intent(auth, Aty_SecureEmail.class).putExtra("type", "notsetemail"));
    }
}
