/*
 * Defines seven public action strings for previous, next, start, pause, resume, end and
 * show-notification broadcasts, so senders and intent filters can share them; onReceive has an
 * empty body, so broadcasts delivered here change nothing.
 */
package com.drarelor.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 对音频播放的控制
 *
 */
public class MusicActionReceiver extends BroadcastReceiver {

	public static final String ACTION_PREVIOUS = "com.drarelor.android.pre";
	public static final String ACTION_NEXT = "com.drarelor.android.next";
	public static final String ACTION_START = "com.drarelor.android.start";
	public static final String ACTION_PAUSE = "com.drarelor.android.pause";
	public static final String ACTION_RESUME = "com.drarelor.android.resume";
	public static final String ACTION_END = "com.drarelor.android.end";
	public static final String ACTION_SHOW_NOTIFICATION = "com.drarelor.android.showNofitication";

	@Override
	public void onReceive(Context context, Intent intent) {

	}

}
