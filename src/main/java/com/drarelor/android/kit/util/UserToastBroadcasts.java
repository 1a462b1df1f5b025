/*
 * Sends broadcasts that tell ToastCurrentUserService about login, logout and refresh of the
 * current user, and sends an end broadcast when a given audio session is the one playing. Each
 * user broadcast is sent only while BaseApplication reports a logged-in user.
 */
package com.drarelor.android.kit.util;

import android.content.Intent;

import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.kit.player.AudioPlayer;
import com.drarelor.android.service.ToastCurrentUserService;

public class UserToastBroadcasts {

	/**
	 * 发送广播给 ToastCurrentUserService, 以更新Toast中的用户信息.
	 */
	public static void broadcastCurrentUserUpdate() {
		// Sends the same loginAction as broadcastCurrentUserLogin, so the service cannot tell an
		// update from a login.
		if (BaseApplication.isLoggedIn()) {
			Intent intent = new Intent(ToastCurrentUserService.loginAction);
			UiUtils.getAppContext().sendBroadcast(intent);
		}
	}

	/**
	 * 发送登录广播给 ToastCurrentUserService.
	 */
	public static void broadcastCurrentUserLogin() {
		if (BaseApplication.isLoggedIn()) {
			Intent intent = new Intent(ToastCurrentUserService.loginAction);
			UiUtils.getAppContext().sendBroadcast(intent);
		}
	}

	/**
	 * 发送登出广播给 ToastCurrentUserService.
	 */
	public static void broadcastCurrentUserLogout() {
		// Nothing is sent once the user is logged out, so this must be called before the logged-in
		// state is cleared.
		if (BaseApplication.isLoggedIn()) {
			Intent intent = new Intent(ToastCurrentUserService.logoutAction);
			UiUtils.getAppContext().sendBroadcast(intent);
		}
	}

    /**
     * 发送刷新广播给 ToastCurrentUserService.
     */
    public static void broadcastCurrentUserRefresh(){
        if (BaseApplication.isLoggedIn()) {
            Intent intent = new Intent(ToastCurrentUserService.showAction);
            UiUtils.getAppContext().sendBroadcast(intent);
        }
    }

	/**
	 * 若当前播放的id和type与参数一致，则发送结束广播
	 * 
	 * @param id
	 * @param type
	 */
	public static void broadcastEndIfSession(int id, int type) {
		// Both the id and the type must match what AudioPlayer reports as current; the action is a
		// literal string, not a shared constant.
		if (AudioPlayer.getInstance().getCurrentId() == id
				&& AudioPlayer.getInstance().getCurrentType() == type) {
			Intent intent = new Intent("com.drarelor.android.end");
			UiUtils.getAppContext().sendBroadcast(intent);
		}
	}
}
