/*
 * Button of the auditing dialog shown by SmsCodeFailHandler for code 1018: logs event "305", sets
 * result code 121 and closes the activity.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

class AuditDialogExitListener
        implements android.content.DialogInterface.OnClickListener {
    final SmsCodeFailHandler parent;

    AuditDialogExitListener(SmsCodeFailHandler smscodefailhandler) {
        parent = smscodefailhandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.activity.mEAnalytics.addEvent("305");
        parent.activity.setResult(121);
        parent.activity.finish();
    }
}
