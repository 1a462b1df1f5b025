/*
 * Shows short toasts through one static Toast that is reused, so a new message replaces the text
 * of the current one rather than making another. The toast is created or updated inside
 * UiUtils.runOnUiThread.
 */
package com.drarelor.newpack.mytoppack.json;

import android.widget.Toast;

import com.drarelor.android.kit.account.AccountHelper;
import com.drarelor.android.kit.util.UiUtils;

/**
 * Toast 管理类
 */
public class Toasts {
	private static Toast toast;

	public static void showToast(String text) {
		// This one fixed login message starts auto-login and is swapped for a retry prompt before
		// display.
		if ("需要登录".equals(text)) {
			AccountHelper.autoLogin();

			text = "访问网络失败,请重新点击";
		}

		final String s = text;
		UiUtils.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (toast == null) {
					toast = Toast.makeText(UiUtils.getAppContext(), s, Toast.LENGTH_SHORT);
				} else {
					toast.setText(s);
					toast.setDuration(Toast.LENGTH_SHORT);
				}
				toast.show();
			}
		});
	}

	public void cancelToast() {
		if (toast != null) {
			toast.cancel();
		}
	}

	public static void showToastIfForeground(final String s) {

		// Shows nothing unless UiUtils.isTokenValid returns true.
		if (UiUtils.isTokenValid()) {
			UiUtils.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (toast == null) {
						toast = Toast.makeText(UiUtils.getAppContext(), s, Toast.LENGTH_SHORT);
					} else {
						toast.setText(s);
						toast.setDuration(Toast.LENGTH_SHORT);
					}
					toast.show();
				}
			});
		}

	}
}
