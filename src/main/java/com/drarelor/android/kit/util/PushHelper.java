/*
 * Forwards push settings to the com.xiaomi.mipush.sdk library, always with the application
 * context. setPushEnabled can also persist the choice under AppConstants.PUSH_ON_KEY. registerPush
 * runs only when the current process is the app's main process.
 */
package com.drarelor.android.kit.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import com.drarelor.android.kit.api.AppConstants;

import java.util.List;

public class PushHelper {
	public static void setAlias(String alias) {
		com.xiaomi.mipush.sdk.d_2.b(UiUtils.getAppContext(), alias, null);
	}

	public static void unsetAlias(String alias) {
		com.xiaomi.mipush.sdk.d_2.c(UiUtils.getAppContext(), alias, null);
	}

	public static void setUserAccount(String account) {
		com.xiaomi.mipush.sdk.d_2.f(UiUtils.getAppContext(), account, null);
	}

	/**
	 * With setDirectly false the live push state changes but the stored preference is left as it
	 * is, so the saved value can differ from the live one.
	 */
	public static void setPushEnabled(boolean isEnabled, boolean setDirectly) {
		if (setDirectly) {
			togglePush(isEnabled);
			savePushEnabled(isEnabled);
		} else {
			togglePush(isEnabled);
		}
	}

	public static void savePushEnabled(boolean isEnabled) {
		SharedPrefsHelper.setBooleanPref(UiUtils.getAppContext(), AppConstants.PUSH_ON_KEY, isEnabled);
	}

	private static void togglePush(boolean isEnabled) {
		if (isEnabled) {
			resumePush();
		} else {
			pausePush();
		}
	}

	public static void resumePush() {
		com.xiaomi.mipush.sdk.d_2.c(UiUtils.getAppContext(), null);
	}

	public static void pausePush() {
		com.xiaomi.mipush.sdk.d_2.b(UiUtils.getAppContext(), null);
	}

	/**
	 * In any other process of the app, registration is skipped entirely.
	 */
	public static void registerPush(final String appId, final String appKey) {
		if (isMainProcess()) {
			com.xiaomi.mipush.sdk.d_2.a(UiUtils.getAppContext(), appId, appKey);
		}
	}

	/**
	 * Finds this process's pid in the running process list and compares its name with the package
	 * name, the name of the default process.
	 */
	private static boolean isMainProcess() {
		ActivityManager am = ((ActivityManager) UiUtils.getAppContext().getSystemService(Context.ACTIVITY_SERVICE));
		// On some devices this list can be null; that case is treated as not the main process.
		List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
		if (processInfos == null) {
			return false;
		}
		String mainProcessName = UiUtils.getAppContext().getPackageName();
		int myPid = Process.myPid();
		for (ActivityManager.RunningAppProcessInfo info : processInfos) {
			if (info.pid == myPid && mainProcessName.equals(info.processName)) {
				return true;
			}
		}
		return false;
	}
}
