/*
 * Receives broadcasts meant for JPush messages; onReceive only reads the intent extras into a
 * local Bundle and takes no further action.
 */
package com.drarelor.android.kit.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 用于接收极光推送过来的信息
 * @fileName：JPushReceiver.java
 * @type :com.drarelor.android.kit.receiver
 */
public class JPushReceiver extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
	}

}
