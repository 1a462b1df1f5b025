/*
 * Back button of SmsCodeFailHandler's network-error dialog: logs event "304", returns result 106
 * and finishes, matching CancelDialogListener on the authorization side.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

class NetErrorBackListener
        implements android.content.DialogInterface.OnClickListener {
    final SmsCodeFailHandler parent;

    NetErrorBackListener(SmsCodeFailHandler smscodefailhandler) {
        parent = smscodefailhandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.activity.mEAnalytics.addEvent("304");
        parent.activity.setResult(106);
        parent.activity.finish();
    }
}
