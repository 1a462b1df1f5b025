/*
 * Button of the auditing dialog shown by AuthResultHandler for status 1018: logs event "305", sets
 * result 121 and finishes, like the other audit exits.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

class ExitOnClickListener
        implements android.content.DialogInterface.OnClickListener {
    final AuthResultHandler parent;

    ExitOnClickListener(AuthResultHandler authresulthandler) {
        parent = authresulthandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.activity.mEAnalytics.addEvent("305");
        parent.activity.setResult(121);
        parent.activity.finish();
    }
}
