/*
 * Keeps one loading dialog in a shared static field. showLoading first dismisses any dialog still
 * showing and then stores the new one. showToast dismisses that dialog before showing its message.
 */
package com.drarelor.android.kit.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;

import com.hss01248.dialog.c_2;
import com.drarelor.android.base.BaseApplication;

public class LoadingDialogHelper {
	public static Dialog dialog;

	public static void showLoading(Context context, String msg) {
		dismissLoading();
		// With no context, the top activity is used. A destroyed activity is swapped for the app
		// context, and isDestroyed is only checked on API 17 and later, where it exists.
		Context target = (context == null ? BaseApplication.getTopActivity() : context);
		if (target instanceof Activity) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				boolean destroyed = ((Activity) target).isDestroyed();
				if (destroyed) {
					target = UiUtils.getAppContext();
				}
			}
		}
		try {
			dialog = c_2.a(target, msg, false, true).a();
		} catch (Exception e) {

		}
	}

	public static void dismissLoading() {
		try {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
				dialog = null;
			}
		} catch (Exception e) {

		}
	}

	public static boolean isLoading() {
		return dialog != null ? dialog.isShowing() : false;
	}

	public static void showToast(String tip) {
		if (dialog != null && dialog.isShowing())
			dismissLoading();
		ToastUtils.show(tip);
	}

}
