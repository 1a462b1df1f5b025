/*
 * Detects two taps on the root view within 300 ms, then hides the controls and, 800 ms later,
 * switches to night mode through NightModeRunnable. The tap count and times are kept on the
 * activity.
 */
package com.fendetia.facesdk.activity;

import android.view.View;

class DoubleClickListener implements View.OnClickListener {
    final Aty_BaseFaceDetect detect;

    DoubleClickListener(Aty_BaseFaceDetect detect) {
        this.detect = detect;
    }

    @Override
    public void onClick(View v) {
        // 两次点击屏幕进入静默模式
          if (detect.firstClickTime != 0 && System.currentTimeMillis() - detect.firstClickTime > 300) {
              detect.count = 0;
          }
          detect.count++;
          if (detect.count == 1) {
              detect.firstClickTime = System.currentTimeMillis();
          } else if (detect.count == 2) {
              detect.secondClickTime = System.currentTimeMillis();
              if (detect.secondClickTime - detect.firstClickTime < 300) { //判断二次点击时间间隔是否在300ms
                  //当有效点击时候，隐藏控件，开启静默检测模式
                  detect.mRlroot.setClickable(false);
                  detect.hidePopView();

                  detect.mHandler.postDelayed(new NightModeRunnable(this), 800);
              }
          }
    }
}
