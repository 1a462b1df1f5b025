/*
 * Retry button of SmsCodeFailHandler's network-error dialog: logs event "303" and requests the
 * auth code again for the phone the failed request used.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

class NetErrorRetryListener
        implements android.content.DialogInterface.OnClickListener {
    final SmsCodeFailHandler parent;

    NetErrorRetryListener(SmsCodeFailHandler smscodefailhandler) {
        parent = smscodefailhandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.activity.mEAnalytics.addEvent("303");
        parent.activity.requestAuthCode(parent.phone);
    }
}
