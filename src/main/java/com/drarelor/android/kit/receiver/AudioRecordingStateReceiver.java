/*
 * Declares the broadcast action names for starting and stopping a recording. onReceive has an
 * empty body, so delivered broadcasts cause no effect.
 */
package com.drarelor.android.kit.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AudioRecordingStateReceiver extends BroadcastReceiver {

	public static final String ACTION_RECORDING_START_SINGLE_FILE = "com.drarelor.android.recording.startSingleFile";
	public static final String ACTION_RECORDING_STOP = "com.drarelor.android.recording.stop";
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		
		
	}
}
