package com.fendetia.facesdk.activity;

import android.view.View;

import com.fendetia.facesdk.common.SAnimation;

class ShowAnimationTask implements Runnable {

    final TokenFailHandler parent;

    ShowAnimationTask(TokenFailHandler parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // Skipped if the activity is finishing. Otherwise the animShow animation (500) is attached
        // before registView becomes visible, so it plays on appearing.
        if (!parent.faceDetect.isFinishing()) {
            parent.faceDetect.registView.setAnimation(
                    SAnimation.animShow(parent.faceDetect.mContext, 500));
            parent.faceDetect.registView.setVisibility(View.VISIBLE);
        }
    }
}
