/*
 * TokenFailHandler dialog button that finishes the face-detect activity with result 106. Unlike
 * Exit304Listener, it records no analytics event.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

class ExitWith106Listener implements DialogInterface.OnClickListener {

    final TokenFailHandler parent;

    ExitWith106Listener(TokenFailHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.faceDetect.setResult(106);
        parent.faceDetect.finish();
    }
}
