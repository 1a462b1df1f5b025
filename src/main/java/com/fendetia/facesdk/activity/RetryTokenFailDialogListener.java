/*
 * Retry button of TokenFailCallback2's network-error dialog. It asks the face-detect activity to
 * request the app token again.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

class RetryTokenFailDialogListener implements DialogInterface.OnClickListener {

    final TokenFailCallback2 parent;

    RetryTokenFailDialogListener(TokenFailCallback2 parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.activity.requestAppToken();

    }
}
