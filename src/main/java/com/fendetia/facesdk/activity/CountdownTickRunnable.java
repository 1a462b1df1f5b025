/*
 * One countdown tick on the UI thread: shows the remaining seconds, or at zero shows the expired
 * state and cancels the timer task.
 */
package com.fendetia.facesdk.activity;

class CountdownTickRunnable
        implements Runnable {
    final CountdownTask parent;

    CountdownTickRunnable(CountdownTask countdowntask) {
        parent = countdowntask;
    }

    @Override
    public void run() {
        if (parent.activity.countdownSeconds <= 0) {
            parent.activity.registView.timeLessThan0();
            parent.activity.countdownTask.cancel();
        } else {
            parent.activity.registView.timeMoreThan0(parent.activity.countdownSeconds);
        }
        // Decrements after display even on the last tick: with 1 it shows 1, then at 0 cancels and
        // leaves -1.
        parent.activity.countdownSeconds--;
    }
}
