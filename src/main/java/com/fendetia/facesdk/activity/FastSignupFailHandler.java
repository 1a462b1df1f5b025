/*
 * Failure callback of the fast signup request: shows the failure image, sets SDKConfig.FAKEID_FAIL
 * as the result and finishes. It runs without an isFinishing check and ignores the response.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.net.MsdkFastSignup;

import org.json.JSONObject;

class FastSignupFailHandler
        implements MsdkFastSignup.FailCallback {
    final Aty_FaceDetect activity;

    FastSignupFailHandler(Aty_FaceDetect aty_facedetect) {
        activity = aty_facedetect;
    }

    @Override
    public void onFail(JSONObject response) {
        activity.mLoadingView.showLoadingNext("", activity.mLoadingView.mResAlertFailImg);
        activity.setResult(SDKConfig.FAKEID_FAIL);
        activity.finish();
    }
}
