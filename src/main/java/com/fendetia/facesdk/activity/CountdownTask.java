/*
 * Timer task that hands each tick to the UI thread as a CountdownTickRunnable, since the tick
 * updates views.
 */
package com.fendetia.facesdk.activity;

import java.util.TimerTask;

class CountdownTask
        extends TimerTask {
    final Aty_FaceDetect activity;

    CountdownTask(Aty_FaceDetect aty_facedetect) {
        activity = aty_facedetect;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new CountdownTickRunnable(this));
    }
}
