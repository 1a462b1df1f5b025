/*
 * Exit button of the auditing dialog from AuthFailHandler's code 1018 branch: records event "305",
 * returns result 121 and finishes the activity.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

class AuditExitListener
        implements android.content.DialogInterface.OnClickListener {
    final AuthFailHandler parent;

    AuditExitListener(AuthFailHandler authfailhandler) {
        parent = authfailhandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.activity.mEAnalytics.addEvent("305");
        parent.activity.setResult(121);
        parent.activity.finish();
    }
}
