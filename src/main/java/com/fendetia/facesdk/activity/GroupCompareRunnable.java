/*
 * Starts or restarts group face capture on the compare activity unless the activity is finishing:
 * it marks detection as active, resets the view's counter and sets its start and get-faces flags.
 * A worker thread that is already alive just sees the new flags. Otherwise the flags are set
 * before the thread is started, so it begins with them in place.
 */
package com.fendetia.facesdk.activity;

class GroupCompareRunnable implements Runnable {
    final Aty_BaseGroupCompare compare;

    GroupCompareRunnable(Aty_BaseGroupCompare compare) {
        this.compare = compare;
    }

    @Override
    public void run() {
        if (!compare.isFinishing()) {
            compare.mIsFaceDete = true;
            compare.mFacesGroupCompareView.sCount = 0;
            //开启线程
            if (compare.mFacesGroupCompareView.sThread != null) {
                if (compare.mFacesGroupCompareView.sThread.isAlive()) {
                    compare.mFacesGroupCompareView.mIsStart = true;
                    compare.mFacesGroupCompareView.mIsGetFaces = true;
                    compare.mFacesGroupCompareView.sCount = 0;
                } else {
                    compare.mFacesGroupCompareView.mIsStart = true;
                    compare.mFacesGroupCompareView.mIsGetFaces = true;
                    compare.mFacesGroupCompareView.sThread.start();
                    compare.mFacesGroupCompareView.sCount = 0;
                }
            }
        }
    }
}
