/*
 * Gates the SDK's logging: setDebug flips one static flag, and debug, info and error write under
 * the SuperID tag only while that flag is set.
 */
package com.fendetia.facesdk.common;

import android.util.Log;

/**
 * The SDK's log switch: messages are written to the log only while debug mode is on.
 */
public class DebugMode {
	private static final String TAG = "SuperID";
	/**
	 * Off until setDebug(true) is called, so nothing is logged by default.
	 */
	static boolean sDebug = false;

	public static void setDebug(boolean debug) {
		sDebug = debug;
	}

	public static void debug(String msg) {
		if (sDebug) Log.d(TAG, msg);
	}

	public static void info(String msg) {
		if (sDebug) Log.i(TAG, msg);
	}

	public static void error(String msg) {
		if (sDebug) Log.e(TAG, msg);
	}
}
