package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

/**
 * Retry from the auth dialog: logs event 303 and repeats requestAccessToken with the same info and file.
 */
class AuthRetryListener implements DialogInterface.OnClickListener {
    final AuthHolder authHolder;

    AuthRetryListener(AuthHolder authHolder) {
        this.authHolder = authHolder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        authHolder.activity.mEAnalytics.addEvent("303");
        // Info and file are held by the holder so the retry is identical.
        authHolder.activity.requestAccessToken(authHolder.tag, authHolder.file);
    }
}
