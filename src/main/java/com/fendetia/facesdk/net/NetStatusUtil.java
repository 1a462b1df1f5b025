/*
 * Reads the active network from the system connectivity service and names it with a short
 * lowercase string.
 */
package com.fendetia.facesdk.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state for the analytics report.
 */
public class NetStatusUtil {
	/** "wifi", "mobile", another type's name, or "none" when not connected. */
	public static String getNetWorkType(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing ConnectivityManager is treated like having no active network, so the method
		// returns "none" instead of throwing.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return "none";
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return "wifi";
		}
		if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
			return "mobile";
		}
		// Types other than wifi and mobile use the platform's type name lowercased, for example
		// "ethernet".
		return info.getTypeName().toLowerCase();
	}
}
