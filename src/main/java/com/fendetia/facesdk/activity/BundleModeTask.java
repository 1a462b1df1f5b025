/*
 * Runnable that puts the face-detect activity into bundle mode and starts detection. It sets
 * isRegRecode, shows the bundle title, hides mViewContain and sets action to INTENT_ACTION_BUNDLE.
 */
package com.fendetia.facesdk.activity;

import android.view.View;

import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SDKConfig;

class BundleModeTask implements Runnable {

    final Aty_FaceDetect activity;

    BundleModeTask(Aty_FaceDetect activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.isRegRecode = true;
        activity.mTvBarTitle.setText(MResource.getIdByName(activity.mContext, "string", "superid_title_bundle"));
        activity.mViewContain.setVisibility(View.GONE);
        // action is assigned before faceDetection() is called, so the new detection pass starts
        // with the bundle action already set.
        activity.action = SDKConfig.INTENT_ACTION_BUNDLE;
        activity.faceDetection();
    }
}
