/*
 * Back button of the network-error dialog from AttributesFailCallback; closes the detection
 * activity, reached through the callback's holder, with result 106.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

class FinishWith106Listener implements DialogInterface.OnClickListener {
    final AttributesFailCallback alertHolder;

    FinishWith106Listener(AttributesFailCallback alertHolder) {
        this.alertHolder = alertHolder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        alertHolder.activityHolder.activity.setResult(106);
        alertHolder.activityHolder.activity.finish();
    }
}
