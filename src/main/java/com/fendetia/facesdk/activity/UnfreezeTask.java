/*
 * Posted task that switches the activity to account-unfreeze mode. It hides mViewContain, sets
 * action to INTENT_ACTION_THAWACCOUNT, shows the unfreeze title, then starts face detection.
 */
package com.fendetia.facesdk.activity;

import android.view.View;

import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SDKConfig;

class UnfreezeTask implements Runnable {

    final Aty_FaceDetect activity;

    UnfreezeTask(Aty_FaceDetect activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mViewContain.setVisibility(View.GONE);
        activity.action = SDKConfig.INTENT_ACTION_THAWACCOUNT;
        activity.mTvBarTitle.setText(MResource.getIdByName(activity.mContext, "string", "superid_title_unfreeze"));
        // Detection starts last, after the action and title have been set.
        activity.faceDetection();
    }
}
