/*
 * Confirm button of the over-limit dialog from SmsCodeFailHandler's 1010 branch: logs event "311",
 * which that branch does not log itself, then sets SDKConfig.PHONECODEOVERLIMIT and finishes.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

import com.fendetia.facesdk.common.SDKConfig;

class OverLimitCancelListener
        implements android.content.DialogInterface.OnClickListener {
    final SmsCodeFailHandler parent;

    OverLimitCancelListener(SmsCodeFailHandler smscodefailhandler) {
        parent = smscodefailhandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.activity.mEAnalytics.addEvent("311");
        parent.activity.setResult(SDKConfig.PHONECODEOVERLIMIT);
        parent.activity.finish();
    }
}
