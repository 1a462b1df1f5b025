/*
 * Exit button for a TokenFailHandler dialog. It records event "304", sets result 106 on the
 * face-detect activity and finishes it.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

class Exit304Listener implements DialogInterface.OnClickListener {

    final TokenFailHandler parent;

    Exit304Listener(TokenFailHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.faceDetect.mEAnalytics.addEvent("304");
        // The result is set before finish() so that the caller receives 106 when the activity
        // closes.
        parent.faceDetect.setResult(106);
        parent.faceDetect.finish();
    }
}
