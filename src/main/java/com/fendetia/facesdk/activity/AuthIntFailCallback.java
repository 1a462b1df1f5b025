/*
 * Failure handler for an auth-activity request made through SuperID: it logs event 410 and shows a
 * non-cancelable network-error dialog. The retry button repeats updateAppInfo, and the back button
 * ends the activity with result 106.
 */
package com.fendetia.facesdk.activity;

import android.app.AlertDialog;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.common.MResource;

class AuthIntFailCallback implements SuperID.IntFailCallback {
    final Aty_Auth activity;

    AuthIntFailCallback(Aty_Auth activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(int response_code) {
        activity.mEAnalytics.addEvent("410");
          // Skips the dialog while the activity is finishing, because a dialog cannot be shown on
          // a window that is going away.
          if (!activity.isFinishing()) {
              new AlertDialog.Builder(activity)
                      .setMessage(MResource.getIdByName(activity.getApplication(), "string", "superid_tips_neterror"))
                      .setCancelable(false)
                      .setPositiveButton(MResource.getIdByName(activity.getApplication(), "string", "superid_action_retry"),
                              new AuthFailRetryListener(this))
                      .setNegativeButton(MResource.getIdByName(activity.getApplication(), "string", "superid_action_back"),
                              new AuthFailBackListener(this))
                      .show();
          }
    }
}
