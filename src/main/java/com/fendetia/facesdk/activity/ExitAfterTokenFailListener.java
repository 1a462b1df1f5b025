/*
 * Back button of the network-error dialog built by TokenFailCallback2. It records event "304",
 * then finishes the face-detect activity with result 106.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

class ExitAfterTokenFailListener implements DialogInterface.OnClickListener {

    final TokenFailCallback2 parent;

    ExitAfterTokenFailListener(TokenFailCallback2 parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.activity.mEAnalytics.addEvent("304");
        parent.activity.setResult(106);
        parent.activity.finish();
    }
}
