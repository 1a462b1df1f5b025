/*
 * Posted task that hides mViewContain and then starts a new face-detection pass with whatever
 * action the activity already has.
 */
package com.fendetia.facesdk.activity;

import android.view.View;

class ResetDetectTask implements Runnable {

    final Aty_FaceDetect activity;

    ResetDetectTask(Aty_FaceDetect activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mViewContain.setVisibility(View.GONE);
        activity.faceDetection();
    }
}
