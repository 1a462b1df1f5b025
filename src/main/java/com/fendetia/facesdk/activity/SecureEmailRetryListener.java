/*
 * Retry button of the error dialog from SendEmailVerifyFailCallback: shows the loading view and
 * resends the verification to the same email that callback holds.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

class SecureEmailRetryListener implements DialogInterface.OnClickListener {
    final SendEmailVerifyFailCallback holder;

    SecureEmailRetryListener(SendEmailVerifyFailCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        holder.activity.mLoadingView.showLoading("");
        holder.activity.sendSecureEmailVerify(holder.email);
    }
}
