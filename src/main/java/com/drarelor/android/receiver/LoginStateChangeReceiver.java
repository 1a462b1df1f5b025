/*
 * A BroadcastReceiver whose onReceive body is empty, so any broadcast it receives has no effect.
 */
package com.drarelor.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 登录状态弟切换
 *
 */
public class LoginStateChangeReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
	}

}
