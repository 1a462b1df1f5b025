/*
 * Counts elapsed time in whole seconds and shows it as mm:ss. start schedules a tick on the view's
 * Handler every 1000 ms while the state is STATE_RUNNING, and each tick adds 1000 to totalTime and
 * redraws. pause removes the pending tick but keeps totalTime, so resume, which is just start,
 * continues the count. restart zeroes the count first, and stop and reset clear it.
 */
package com.drarelor.android.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

import com.drarelor.android.R;

/**
 * Timer
 */
public class TimerView extends TextView {

	public static final int STATE_IDLE = 0;
	public static final int STATE_RUNNING = 1;
	public static final int STATE_PAUSED = 2;
	public static final int STATE_STOPPED = 3;

	private long maxTime;
	private Long startTime = 0L;
	private Long totalTime = 0L;

	private Handler handler = new Handler();

	private int state = STATE_IDLE;
	private TickRunnable tickRunnable;

	public TimerView(Context context) {
		super(context);
		tickRunnable = new TickRunnable();
	}

	public TimerView(Context context, AttributeSet attrs) {
		super(context, attrs);

		setText("00:00");
		setTextColor(getResources().getColor(R.color.text_black));
		tickRunnable = new TickRunnable();
	}

	public void setMax(long maxTime) {
		this.maxTime = maxTime;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {

		if (this.state == STATE_RUNNING && state == STATE_STOPPED) {
			reset();
		}
	}

	public void start() {

		startTime = System.currentTimeMillis();

		state = STATE_RUNNING;
		// Drops any tick already queued, so calling start twice does not run two tick chains and
		// count at double speed.
		handler.removeCallbacks(tickRunnable);
		scheduleTick();
	}

	public void restart() {

		totalTime = 0L;
		start();
	}

	public void pause() {

		state = STATE_PAUSED;
		handler.removeCallbacks(tickRunnable);
	}

	public void resume() {

		start();
	}

	public void reset() {
		stop();
		setText("00:00");
	}

	public void stop() {

		startTime = 0L;
		totalTime = 0L;
		state = STATE_STOPPED;
		handler.removeCallbacks(tickRunnable);
	}

	private class TickRunnable implements Runnable {

		@Override
		public void run() {
			totalTime += 1000;
			updateText();
			scheduleTick();
		}
	}

	public long getTotalTime() {
		return totalTime;
	}

	private void updateText() {

		Integer minutes = getMinutes(totalTime);
		Integer seconds = getSeconds(totalTime);

		String timerText = String.format("%02d", minutes) + ":"
				+ String.format("%02d", seconds);

		setText(timerText);
	}

	private int getMinutes(long timeInMillis) {
		// Minutes wrap every hour. For example, 3,725,000 ms is 3725 s; 3725 % 3600 = 125 and 125
		// / 60 = 2, so the display reads 02:05.
		return (int) ((timeInMillis / 1000) % 3600) / 60;
	}

	private int getSeconds(long timeInMillis) {
		return (int) ((timeInMillis / 1000) % 60);
	}

	private void scheduleTick() {
		// Ticks continue only while running, so once the state leaves STATE_RUNNING the chain ends
		// after the current tick.
		if (state == STATE_RUNNING) {
			handler.postDelayed(tickRunnable, 1000);
		}
	}
}
