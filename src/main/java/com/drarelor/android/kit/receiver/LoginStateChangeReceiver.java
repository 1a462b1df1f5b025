/*
 * A BroadcastReceiver whose onReceive is empty, so any broadcast it receives is ignored.
 */
package com.drarelor.android.kit.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class LoginStateChangeReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
	}

}
