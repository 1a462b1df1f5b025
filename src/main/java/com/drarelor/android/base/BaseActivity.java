/*
 * Base for the app's activities: onCreate runs the subclass's initViews, builds the loading
 * dialog, runs initData, optionally makes the status bar translucent and finally runs
 * initListeners, in that order. Resume is split into first and later hooks, and analytics, socket
 * connection and user broadcasts are tied to the lifecycle.
 */
package com.drarelor.android.base;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.drarelor.android.kit.account.UserAccountManager;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.util.UserToastBroadcasts;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends AppCompatActivity {

	public Activity currentActivity;

	public BaseView configHelper;

	public Dialog loadingDialog;

	protected boolean isFirstResume;

	/* 是否启动沉浸式状态栏 */
	protected boolean needInit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		isFirstResume = true;

		// Set before the subclass hooks run, so initViews or initData can clear it to skip the
		// translucent status bar.
		needInit = true;
		currentActivity=this;

		initViews();

		loadingDialog = UiUtils.createLoadingDialog(this);

		initData();

		if (needInit) {

			UiUtils.setTranslucentStatusBar(this);

		}
		initListeners();
	}

	@Override
	protected void onResume() {

		// The hooks run before super.onResume.
		if (isFirstResume) {
			onFirstResume();
			isFirstResume = false;
		} else {
			onResumeAgain();
		}

		super.onResume();

		if (!BaseApplication.isTestMode()) {
			MobclickAgent.onResume(this);
		}

		// The socket connects only when chat is not paused, a user is logged in and the server
		// config's environment equals 3.
		if (BaseApplication.chatPaused || !UserAccountManager.isLoggedIn()) {
			return;
		}

		if (BaseApplication.serverConfig.environment == 3) {
			UserAccountManager.getInstance().connectSocket();
		}
	}

	protected void onFirstResume() {

	}

	protected void onResumeAgain() {

	}

	@Override
	protected void onPause() {
		super.onPause();

		if (!BaseApplication.isTestMode()) {
			MobclickAgent.onPause(this);
		}
	}

	@Override
	protected void onUserLeaveHint() {
		super.onUserLeaveHint();
		UserToastBroadcasts.broadcastCurrentUserLogout();
	}

	@Override
	public void onUserInteraction() {
		super.onUserInteraction();
		UserToastBroadcasts.broadcastCurrentUserRefresh();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes a dialog that is still showing so it does not outlive the activity's window.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	protected abstract void initViews();

	protected abstract void initData();

	protected abstract void initListeners();

}
