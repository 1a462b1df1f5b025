// Stand-in for the percent smooth-handler library's SmoothHandler (cn.smooth.handler), which is
// not served: moves its target's percent to a goal in even steps on the main looper.
package cn.smooth.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class SmoothHandler extends Handler {
    private static final int STEP_MILLIS = 16;
    private final WeakReference<SmoothTarget> target;
    private float goal;
    private float step;
    private boolean running;

    public SmoothHandler(WeakReference<SmoothTarget> target) {
        super(Looper.getMainLooper());
        this.target = target;
    }

    /** The target's percent was set directly: any smoothing stops there. */
    public void syncPercent(float percent) {
        if (running && percent != goal) {
            running = false;
            removeMessages(0);
        }
    }

    public void startSmooth(float percent) {
        startSmooth(percent, 300);
    }

    public void startSmooth(float percent, long durationMillis) {
        SmoothTarget t = target.get();
        if (t == null) return;
        goal = percent;
        long steps = Math.max(1, durationMillis / STEP_MILLIS);
        step = (goal - t.getPercent()) / steps;
        running = true;
        removeMessages(0);
        sendEmptyMessage(0);
    }

    @Override
    public void handleMessage(Message msg) {
        SmoothTarget t = target.get();
        if (t == null || !running) return;
        float next = t.getPercent() + step;
        boolean done = step >= 0 ? next >= goal : next <= goal;
        running = false;
        t.setPercent(done ? goal : next);
        if (!done) {
            running = true;
            sendEmptyMessageDelayed(0, STEP_MILLIS);
        }
    }
}
