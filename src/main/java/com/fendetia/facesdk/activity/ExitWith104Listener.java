/*
 * Button handler for a TokenFailHandler dialog. It records event "317" and finishes the
 * face-detect activity with SDKConfig.SUPERIDEXIST as its result code.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

import com.fendetia.facesdk.common.SDKConfig;

class ExitWith104Listener implements DialogInterface.OnClickListener {

    final TokenFailHandler parent;

    ExitWith104Listener(TokenFailHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.faceDetect.mEAnalytics.addEvent("317");
        // The result must be set before finish() for the caller to receive it.
        parent.faceDetect.setResult(SDKConfig.SUPERIDEXIST);
        parent.faceDetect.finish();
    }
}
