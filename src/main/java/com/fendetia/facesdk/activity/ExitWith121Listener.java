/*
 * TokenFailHandler dialog button that records event "305" and finishes the face-detect activity
 * with result 121.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

class ExitWith121Listener implements DialogInterface.OnClickListener {

    final TokenFailHandler parent;

    ExitWith121Listener(TokenFailHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.faceDetect.mEAnalytics.addEvent("305");
        parent.faceDetect.setResult(121);
        parent.faceDetect.finish();
    }
}
