/*
 * Back button of the dialog from AuthFailHandler's code 1006 branch: sets result 106 and finishes,
 * without logging an analytics event.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

class BackCancelListener
        implements android.content.DialogInterface.OnClickListener {
    final AuthFailHandler parent;

    BackCancelListener(AuthFailHandler authfailhandler) {
        parent = authfailhandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.activity.setResult(106);
        parent.activity.finish();
    }
}
