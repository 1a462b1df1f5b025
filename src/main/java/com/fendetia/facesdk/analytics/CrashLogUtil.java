/*
 * Builds the two texts of a crash report: the full stack trace as the throwable prints it, and a
 * query-style line of package, version name, brand, model and API level.
 */
package com.fendetia.facesdk.analytics;

import android.content.Context;
import android.os.Build;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Texts for a crash report: the stack trace, and the app and device details.
 */
class CrashLogUtil {
	static String stackTrace(Throwable ex) {
		StringWriter sw = new StringWriter();
		ex.printStackTrace(new PrintWriter(sw));
		return sw.toString();
	}

	static String appAndDeviceInfo(Context context) {
		String version = "";
		try {
			// The version stays "" if the package lookup fails.
			version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception ignored) {
		}
		// Values are joined raw, without url-encoding, so a space in the model stays a space.
		return "package=" + context.getPackageName() + "&version=" + version + "&brand=" + Build.BRAND
				+ "&model=" + Build.MODEL + "&sdk=" + Build.VERSION.SDK_INT;
	}
}
