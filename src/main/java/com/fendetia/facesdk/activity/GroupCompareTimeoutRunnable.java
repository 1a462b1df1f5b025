/*
 * Timeout check for group capture: only while detection is still running and the activity is open
 * does it stop the preview and report failure.
 */
package com.fendetia.facesdk.activity;

class GroupCompareTimeoutRunnable implements Runnable {
    final Aty_BaseGroupCompare compare;

    GroupCompareTimeoutRunnable(Aty_BaseGroupCompare compare) {
        this.compare = compare;
    }

    @Override
    public void run() {
          if (compare.mIsFaceDete && !compare.isFinishing()) {
              compare.stopCameraPreView();
              compare.doFacesCallBackFail(); //获取组脸请求失败
          }
    }
}
