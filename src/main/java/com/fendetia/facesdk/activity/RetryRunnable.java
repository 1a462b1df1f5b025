/*
 * Delayed step of AuthResultHandler's status 3 that opens the registration popup with tempText.
 */
package com.fendetia.facesdk.activity;

class RetryRunnable
        implements Runnable {
    final AuthResultHandler parent;

    RetryRunnable(AuthResultHandler authresulthandler) {
        parent = authresulthandler;
    }

    @Override
    public void run() {
        if (! parent.activity.isFinishing()) {
            // tempText must be non-null here; an empty string is passed on as null.
            if (parent.activity.tempText.equals("")) {
                parent.activity.tempText = null;
            }
            parent.activity.showRegPopup(parent.activity.tempText);
        }
    }
}
