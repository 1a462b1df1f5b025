/*
 * Second step of the double tap, run 800 ms later: turns night mode on, removes the control
 * container from the layout and starts face detection again.
 */
package com.fendetia.facesdk.activity;

import android.view.View;

class NightModeRunnable implements Runnable {
    final DoubleClickListener clickHolder;

    NightModeRunnable(DoubleClickListener clickHolder) {
        this.clickHolder = clickHolder;
    }

    @Override
    public void run() {
        clickHolder.detect.mIsOnNightMode = true;
                      clickHolder.detect.mViewContain.setVisibility(View.GONE);
                      clickHolder.detect.faceDetection();
    }
}
