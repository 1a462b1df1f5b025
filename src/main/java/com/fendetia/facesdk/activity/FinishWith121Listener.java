/*
 * Dialog button that closes the detection activity, reached through DetectHolder, with the result
 * code 121.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

class FinishWith121Listener implements DialogInterface.OnClickListener {
    final DetectHolder detectHolder;

    FinishWith121Listener(DetectHolder detectHolder) {
        this.detectHolder = detectHolder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        detectHolder.parent.activity.setResult(121);
        detectHolder.parent.activity.finish();
    }
}
