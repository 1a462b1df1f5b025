/*
 * Declares public action strings for starting and finishing a recording so broadcasts can share
 * them; onReceive has an empty body, so receiving one does nothing here.
 */
package com.drarelor.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 对音頻录制的控制
 *
 */
public class AudioRecordingStateReceiver extends BroadcastReceiver {

	public static final String ACTION_RECORDING_START = "com.drarelor.android.recording.start";//开始录制
	public static final String ACTION_RECORDING_STOP = "com.drarelor.android.recording.stop";//录制完毕
	
	@Override
	public void onReceive(Context context, Intent intent) {
	}

}
