/*
 * Back button of the network-error dialog from SendEmailVerifyFailCallback; closes the secure
 * email page with result 106.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

class SecureEmailBackListener implements DialogInterface.OnClickListener {
    final SendEmailVerifyFailCallback holder;

    SecureEmailBackListener(SendEmailVerifyFailCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        holder.activity.setResult(106);
        holder.activity.finish();
    }
}
