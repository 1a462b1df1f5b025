/*
 * Moves the floating label with the finger. On down it records the raw touch point and the
 * window's starting position. On move it shifts the service's layout params by how far the finger
 * has traveled and applies them through the window manager. On up it stores the final x and y as
 * strings.
 */
package com.drarelor.android.service;

import android.view.MotionEvent;
import android.view.View;

import com.drarelor.android.kit.util.SharedPrefsHelper;

/** Drags the floating label and keeps its place in the "toastx"/"toasty" prefs that the service reads. */
public class ToastTouchListener implements View.OnTouchListener {
    private final ToastCurrentUserService service;
    private float downX, downY;
    private int startX, startY;

    public ToastTouchListener(ToastCurrentUserService service) {
        this.service = service;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view moves under the finger, so its
                // local coordinates would shift during the drag.
                downX = event.getRawX();
                downY = event.getRawY();
                startX = service.layoutParams.x;
                startY = service.layoutParams.y;
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: start x 100 and a finger moving from raw x 50 to 80 give a new x of
                // 130.
                service.layoutParams.x = startX + (int) (event.getRawX() - downX);
                service.layoutParams.y = startY + (int) (event.getRawY() - downY);
                service.windowManager.updateViewLayout(v, service.layoutParams);
                break;
            case MotionEvent.ACTION_UP:
                SharedPrefsHelper.setStringPref(service.getApplicationContext(), "toastx", "" + service.layoutParams.x);
                SharedPrefsHelper.setStringPref(service.getApplicationContext(), "toasty", "" + service.layoutParams.y);
                break;
        }
        // Every event is consumed, so this view gets the whole gesture.
        return true;
    }
}
