/*
 * Turns an attribute-request error code into an outcome for the detection activity: some codes
 * close it with a result code, and one offers a retry dialog. The retry button goes through
 * RetryTokenClickListener to fetch a new token, and the back button goes through
 * FinishWith106Listener.
 */
package com.fendetia.facesdk.activity;

import android.app.AlertDialog;

import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.net.MsdkAppGetAttributes;

class AttributesFailCallback implements MsdkAppGetAttributes.FailCallback {
    final NormalDetectHolder activityHolder;

    AttributesFailCallback(NormalDetectHolder activityHolder) {
        this.activityHolder = activityHolder;
    }

    @Override
    public void onFail(int errorCode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activityHolder.activity);
          switch (errorCode) {
              // 1016 is reported to the caller as result 117, not as itself.
              case 1016:
                  activityHolder.activity.setResult(117);
                  activityHolder.activity.finish();
                  break;
              // Only 1006 keeps the activity open; the dialog is not cancelable, so one of its two
              // buttons must be chosen.
              case 1006:
                  builder.setMessage(MResource.getIdByName(activityHolder.activity.getApplication(), "string", "superid_tips_neterror"))
                          .setCancelable(false)
                          .setPositiveButton(MResource.getIdByName(activityHolder.activity.getApplication(), "string", "superid_action_retry"),
                                  new RetryTokenClickListener(this))
                          .setNegativeButton(MResource.getIdByName(activityHolder.activity.getApplication(), "string", "superid_action_back"),
                                  new FinishWith106Listener(this))
                          .show();
                  break;
              // Any other code is passed through unchanged as the result; for example, an
              // errorCode of 42 finishes the activity with result 42.
              default:
                  activityHolder.activity.setResult(errorCode);
                  activityHolder.activity.finish();
                  break;
          }
    }

}
