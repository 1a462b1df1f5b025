/*
 * Posted task that hides mViewContain, starts face detection, and then caches "isfirststep" as
 * "no".
 */
package com.fendetia.facesdk.activity;

import android.view.View;

import com.fendetia.facesdk.common.Cache;

class ResetFirstStepTask implements Runnable {

    final Aty_FaceDetect activity;

    ResetFirstStepTask(Aty_FaceDetect activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mViewContain.setVisibility(View.GONE);
        activity.faceDetection();
        // The flag is written after detection has been started, so the detection pass just
        // launched still runs before the cached value changes.
        Cache.saveCached(activity.mContext, "isfirststep", "no");
    }
}
