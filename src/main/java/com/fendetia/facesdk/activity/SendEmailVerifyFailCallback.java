/*
 * Handles a failed request to send the secure email verification. It hides the loading view,
 * closes the page with result 117 for two codes and otherwise offers a non-cancelable
 * network-error dialog. The email is kept so the retry button can resend to the same address.
 */
package com.fendetia.facesdk.activity;

import android.app.AlertDialog;

import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.net.MsdkSendSecureEmailVerify;

class SendEmailVerifyFailCallback implements MsdkSendSecureEmailVerify.FailCallback {
    final Aty_SecureEmail activity;
    final String email;

    SendEmailVerifyFailCallback(Aty_SecureEmail activity, String email) {
        this.activity = activity;
        this.email = email;
    }

    @Override
    public void onFail(int errorCode) {
        activity.mLoadingView.hideLoading(activity, false);
          switch (errorCode) {
              // 1011 and 1016 both lead to result 117.
              case 1011:
                  activity.setResult(117);
                  activity.finish();
                  break;
              case 1016:
                  activity.setResult(117);
                  activity.finish();
                  break;
              // Every other code gets the dialog, unless the page is already finishing, in which
              // case nothing more is shown.
              default:
                  activity.mLoadingView.hideLoading(activity, false);
                  if (!activity.isFinishing()) {
                      new AlertDialog.Builder(activity)
                              .setMessage(MResource.getIdByName(activity.getApplication(), "string", "superid_tips_neterror"))
                              .setCancelable(false)
                              .setPositiveButton(MResource.getIdByName(activity.getApplication(), "string", "superid_action_retry"),
                                      new SecureEmailRetryListener(this))
                              .setNegativeButton(MResource.getIdByName(activity.getApplication(), "string", "superid_action_back"),
                                      new SecureEmailBackListener(this))
                              .show();
                  }
                  break;
          }
    }
}
