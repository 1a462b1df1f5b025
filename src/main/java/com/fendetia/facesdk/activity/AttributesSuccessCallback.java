/*
 * On a successful attribute request, shows a success state in the loading view, returns the JSON
 * data to the caller as a string extra and then closes the activity.
 */
package com.fendetia.facesdk.activity;

import android.content.Intent;

import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.net.MsdkAppGetAttributes;

import org.json.JSONException;
import org.json.JSONObject;

class AttributesSuccessCallback implements MsdkAppGetAttributes.SuccessCallback {
    final NormalDetectHolder activityHolder;

    AttributesSuccessCallback(NormalDetectHolder activityHolder) {
        this.activityHolder = activityHolder;
    }

    @Override
    public void onSuccess(JSONObject data) throws JSONException {
        activityHolder.activity.mLoadingView.showLoadingNext(
                  activityHolder.activity.getString(MResource.getIdByName(activityHolder.activity.getApplication(), "string",
                              "superid_tips_getsuccess")),
                  activityHolder.activity.mLoadingView.mResAlertSuccessImg);
          Intent intent = new Intent();
          // String.valueOf gives the object's JSON text, or the text "null" for a null data, so
          // the extra is always a string.
          intent.putExtra("facedata", String.valueOf(data));
          // setResult must come before finish for the caller to receive this intent.
          activityHolder.activity.setResult(SDKConfig.GETEMOTIONRESULT, intent);

          activityHolder.activity.finish();
    }

}
