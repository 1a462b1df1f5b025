/*
 * Declares the broadcast action names used by the audio notification controls (single file, pause,
 * end, next, previous, show, resume). onReceive has an empty body, so broadcasts carrying these
 * actions reach this receiver and are ignored.
 */
package com.drarelor.android.kit.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 音频广播接收器 主要用于音频通知栏的点击
 * @fileName：MusicActionReceiver.java
 * @type :com.drarelor.android.kit.receiver
 */
public class MusicActionReceiver extends BroadcastReceiver {


	/** 单文件的播放 */
	public	static final String ACTION_START_SINGLE_FILE = "com.drarelor.android.startSingleFile";
	/** 播放暂停 */
	public static final String ACTION_PAUSE = "com.drarelor.android.pause";
	/** 播放结束 */
	public static final String ACTION_END = "com.drarelor.android.end";
	/** 点击播放下一首 */
	public static final String ACTION_NEXT = "com.drarelor.android.next";
	/** 点击播放上一首*/
	public static final String ACTION_PREVIOUS = "com.drarelor.android.pre";
	/** 显示通知栏*/
	public static final String ACTION_SHOW_NOTIFICATION = "com.drarelor.android.showNofitication";
	/**继续播放*/
	public static final String ACTION_RESUME = "com.drarelor.android.resume";

	@Override
	public void onReceive(Context context, Intent intent) {
	}

}
