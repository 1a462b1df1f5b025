package com.fendetia.facesdk.activity;

import android.view.View;

import com.fendetia.facesdk.common.SAnimation;

class ShowAnimationAfterFailTask implements Runnable {

    final LoginFailCallback parent;

    ShowAnimationAfterFailTask(LoginFailCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // Runs 800 ms after a 1008 failure and is skipped if the activity is already finishing.
        if (!parent.activity.isFinishing()) {
            parent.activity.registView.setAnimation(SAnimation.animShow(parent.activity.mContext, 500));
            parent.activity.registView.setVisibility(View.VISIBLE);
        }
    }
}
