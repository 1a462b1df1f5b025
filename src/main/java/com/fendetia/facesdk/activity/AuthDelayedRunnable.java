/*
 * Deferred token request for a phone number and an extra string, meant to be posted and run later
 * on the activity.
 */
package com.fendetia.facesdk.activity;

class AuthDelayedRunnable implements Runnable {
    final Aty_FaceDetect activity;
    final String phone;
    final String extra;

    AuthDelayedRunnable(Aty_FaceDetect activity, String phone, String extra) {
        this.activity = activity;
        this.phone = phone;
        this.extra = extra;
    }

    @Override
    public void run() {
        // Skipped once the activity is finishing; isRegRecode then picks a rebundle request over a
        // plain token request.
        if (! activity.isFinishing()) {
            if (activity.isRegRecode) {
                activity.requestRebundle(phone, extra);
            } else {
                activity.requestToken(phone, extra);
            }
        }
    }
}
