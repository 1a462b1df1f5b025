/*
 * Posted task that hides mViewContain and shows the registration-error guide for the handler's
 * phone. It is skipped when the activity is already finishing.
 */
package com.fendetia.facesdk.activity;

import android.view.View;

class HideContainTask implements Runnable {

    final TokenFailHandler parent;

    HideContainTask(TokenFailHandler parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // Posted tasks can run after the activity has begun closing; this check keeps them from
        // touching its views at that point.
        if (!parent.faceDetect.isFinishing()) {
            parent.faceDetect.mViewContain.setVisibility(View.GONE);
            parent.faceDetect.showGuideRegError(parent.phone);
        }
    }
}
