/*
 * Called by FaceRegistView when a face has been captured: it logs event 102 in add-data mode,
 * leaves night mode and ends the face step. It then hides the info overlay and hands off to the
 * activity's mFaceCallback.
 */
package com.fendetia.facesdk.activity;

import android.view.View;

import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.view.FaceRegistView;

import java.io.File;

class FaceRegistCallback implements FaceRegistView.IFaceCallback {
    final Aty_BaseFaceDetect detect;

    FaceRegistCallback(Aty_BaseFaceDetect detect) {
        this.detect = detect;
    }

    @Override
    public void faceCallback() {
        if (detect.mAddData) {
            detect.mEAnalytics.addEvent("102");
        }

        detect.mCanStartNightMode = false;
        if (detect.mIsNightMode) {
            detect.setNightModeEnabled(false); // 关闭静默聚焦
        }

        detect.finishFaceStep();

        detect.mInfoSurfaceView.setVisibility(View.INVISIBLE);

          detect.mIsFaceDete = false;
          detect.mFaceCallback();
          // mFile is set to face.bin under the temp path only after the handoff to mFaceCallback.
          detect.mFile = new File(SDKConfig.TEMP_PATH + "/face.bin");
    }
}
