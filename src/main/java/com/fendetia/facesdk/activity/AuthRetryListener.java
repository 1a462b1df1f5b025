package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

/**
 * Retry from the auth dialog: logs event 303 and repeats doAuth with the same key and value.
 */
class AuthRetryListener implements DialogInterface.OnClickListener {
    final AuthHolder authHolder;

    AuthRetryListener(AuthHolder authHolder) {
        this.authHolder = authHolder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        authHolder.activity.mEAnalytics.addEvent("303");
        // Key and value are held by the holder so the retry is identical.
        authHolder.activity.doAuth(authHolder.key, authHolder.value);
    }
}
