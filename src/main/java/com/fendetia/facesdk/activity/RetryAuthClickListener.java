/*
 * Retry button of AuthFailHandler's generic error dialog: logs event "303", shows loading and
 * sends the authorization again.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

class RetryAuthClickListener
        implements android.content.DialogInterface.OnClickListener {
    final AuthFailHandler parent;

    RetryAuthClickListener(AuthFailHandler authfailhandler) {
        parent = authfailhandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.activity.mEAnalytics.addEvent("303");
        parent.activity.mLoadingView.showLoading("");
        // Reuses the token when the failed call was token-based, otherwise the phone that
        // AuthFailHandler saved in tempText.
        if (parent.fromToken != null) {
            parent.activity.requestAuthorized(null, parent.fromToken);
        } else {
            parent.activity.requestAuthorized(parent.activity.tempText, null);
        }
    }
}
