/*
 * Manages the app's one signed-in account: password, uid and third-party login, logout, and the
 * chat WebSocket that belongs to a session. A login first fills a parameter map with a persisted
 * device id, then asks for the device location, then posts the request; success handlers write
 * session data to UiUtils and AppPrefs, register the account, set the push alias, post sticky UI
 * events and open the socket two seconds later. Failure handlers clear the user id and nickname.
 * The loggedIn flag and the socket client are instance state shared by all of these paths.
 */
package com.drarelor.android.kit.account;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.drarelor.android.activity.AppSettingsActivity;
import com.drarelor.android.activity.LoginActivity;
import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.kit.api.ApiEndpoints;
import com.drarelor.android.kit.domain.AccountInfo;
import com.drarelor.android.kit.domain.UserProfile;
import com.drarelor.android.kit.event.RegisterLoginEvent;
import com.drarelor.android.kit.event.TagHolder;
import com.drarelor.android.kit.event.TextToggle;
import com.drarelor.android.kit.event.ToggleState;
import com.drarelor.android.kit.pool.ThreadPools;
import com.drarelor.android.kit.util.JsonPrefs;
import com.drarelor.android.kit.util.LoadingDialogHelper;
import com.drarelor.android.kit.util.LocationHelper;
import com.drarelor.android.kit.util.NetworkUtils;
import com.drarelor.android.kit.util.PushHelper;
import com.drarelor.android.kit.util.SharedPrefsHelper;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.part.user.UserIdentityActivity;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class AccountManager {
	/**
	 * Created on the first getInstance call and kept for the life of the process.
	 */
	private static AccountManager instance;
	private UserProfile profile;
	String profileFields   = "avatar256,sex,nickname,username,"
			+ "score,tox_money,email,weibo_count,rank_link,expand_info,fans,following,reg_time,title,"
			+ "signature,birthday,qq,pos_city,pos_district,pos_province";
	ChatSocketClient client;
	/**
	 * Set true by both success handlers and false by the login failure handlers. The static
	 * isLoggedIn never reads it; it checks stored tokens instead.
	 */
	Boolean loggedIn = false;
	public static final boolean DEBUG_ENABLED = false;
	public static final int MODE_A = 4, MODE_B = 5;
	private static final int MAX_ATTEMPTS = 3;

	private AccountManager() {
	}

	/**
	 * The second null check inside the lock means two threads that both see null at first still
	 * create only one instance.
	 */
	public static AccountManager getInstance() {
		if (instance == null) {
			synchronized (AccountManager.class) {
				if (instance == null) {
					instance = new AccountManager();
				}
			}
		}
		return instance;
	}

	public ChatSocketClient getClient() {
		return client;
	}

	/**
	 * Does nothing offline or when no session key is stored. Each call builds a new client and
	 * replaces the field, so disconnectSocket only reaches the latest one.
	 */
	public void connectSocket() {
		if (NetworkUtils.isNetworkConnected(UiUtils.getAppContext()) && !TextUtils.isEmpty(UiUtils.getSessionKey())) {
			URI uri = null;
			try {
				uri = new URI(ApiEndpoints.socketUrl);
			} catch (URISyntaxException e) {
				e.printStackTrace();
			}

			// Draft_17 selects the RFC 6455 handshake of the Java-WebSocket library.
			client = new ChatSocketClient(uri, new org.java_websocket.drafts.Draft_17());
			// connectBlocking waits for the handshake to finish, so it runs on the background pool
			// and not on the caller's thread.
			ThreadPools.getBackgroundPool().execute(new Runnable() {
				@Override
				public void run() {
					try {
						client.connectBlocking();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

		}
	}

	/**
	 * Closes the client but keeps the reference. A later connectSocket replaces it.
	 */
	public void disconnectSocket() {
		if (client != null) {
			client.close();
		}
	}

	/**
	 * Returns loggedIn as it stands when this method returns. The outcome of this request is
	 * reported through cb and the success or failure handlers.
	 */
	public boolean login(final String username, final String password, final Activity activity, final ResultCallback cb) {

		final Map<String, String> params = new HashMap<>();

		params.put("platform", "Android");
		String deviceId;
		// The device id is generated once and stored, so every later login sends the same "imei"
		// value.
		deviceId = AppPrefs.AccountPrefs.getDeviceId();
		if (TextUtils.isEmpty(deviceId)) {
			deviceId = UUID.randomUUID() +"";
			AppPrefs.AccountPrefs.setDeviceId(deviceId);
		}
		params.put("imei", deviceId);
		params.put("account", username);
		if (activity == null) {
			params.put("password", password);
		} else {
			params.put("password", password);
		}
		// Both branches set the longitude and latitude keys, so the request always carries them.
		// They are empty strings when no fix is available.
		LocationHelper.requestLocation(UiUtils.getAppContext(), new LocationHelper.LocationCallback() {
			@Override
			public void onLocated(double latitude, double longitude) {
				params.put("longitude", longitude + "");
				params.put("latitude", latitude + "");
				requestLogin(params, username, password, activity, false, cb);
			}

			@Override
			public void onUnavailable() {
				params.put("longitude", "");
				params.put("latitude", "");
				requestLogin(params, username, password, activity, false, cb);
			}
		});

		return loggedIn;
	}

	/**
	 * Success goes to handleLoginResponse. A JSON reply that is not a success clears local
	 * identity and reports the message. An empty reply only shows a toast, and cb is not called.
	 */
	private void requestLogin(final Map<String, String> params, final String username, final String password,
			final Activity activity, final boolean isRegister, final ResultCallback cb) {
		NetFacade.request("/api/user/login/v1.json", "LOGIN", params, true,
				new ResultCallback<JSONObject>() {
			@Override
			public void onSuccess(JSONObject result, String message) {
				handleLoginResponse(result, username, password, activity, isRegister, cb);
			}

			@Override
			public void onJsonResponse(JSONObject json) {
				super.onJsonResponse(json);
				// The default text is used only when the reply has no "message" key.
				String error = json.optString("message", "登录失败,请点击重试");
				if (isRegister) {
					EventBus.getDefault().post(new TagHolder(error));
				}
				UiUtils.setUserId("");
				UiUtils.setNickname("");
				loggedIn = false;
				if (activity instanceof LoginActivity) {
					LoadingDialogHelper.showToast(error);
				}
				if(cb!=null){
					cb.onError(error);
				}
			}

			@Override
			public void onEmpty() {
				super.onEmpty();
				LoadingDialogHelper.showToast("登录失败,请点击重试");
			}
		});
	}

	/**
	 * On success this reuses the third-party handler with empty token, type, openId and nickname
	 * and a null activity, so no toast or finish happens there. The given password becomes the
	 * fallback when the reply has none. With loginType "" and uid 42 the analytics label is
	 * "-uid:42".
	 */
	public void loginByUid(String uid, final String password, final Activity activity, final ResultCallback cb) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("uid",uid);
		map.put("password",password);
		NetFacade.request("/api/user/loginByUid/v1.json", "LOGIN_THIRD_BY_UID", map, true,
				new ResultCallback<JSONObject>() {
			@Override
			public void onSuccess(JSONObject result, String message) {
				handleThirdLoginResponse(result, "", "", "","", null, password, cb);
			}

			@Override
			public void onJsonResponse(JSONObject json) {
				super.onJsonResponse(json);
				String error = json.optString("message", "登录失败,请点击重试");
				UiUtils.setUserId("");
				UiUtils.setNickname("");
				loggedIn = false;
				if (activity instanceof LoginActivity) {
					LoadingDialogHelper.showToast(error);
				}
				if(cb!=null){
					cb.onError(error);
				}
			}

			@Override
			public void onEmpty() {
				super.onEmpty();
				LoadingDialogHelper.showToast("登录失败,请点击重试");
			}
		});
	}
	/**
	 * Written only by the password login path. autoLogin reads both values back.
	 */
	private void saveCredentials(String username, String password) {
		SharedPrefsHelper.setStringPref(UiUtils.getAppContext(), "username", username);
		AppPrefs.LoginPrefs.setPassword(password);
	}

	/**
	 * Returns false at once, with no request, if either stored value is empty. Otherwise it logs
	 * in with no activity or callback, so no toasts are shown and no screen is finished.
	 */
	public boolean autoLogin() {
		String username = SharedPrefsHelper.getStringPref(UiUtils.getAppContext(), "username", "");
		String password = AppPrefs.LoginPrefs.getPassword();
		if (TextUtils.isEmpty(password) || TextUtils.isEmpty(username)) {
			return false;
		}
		return login(username, password, null, null);
	}

	/**
	 * Static and independent of the loggedIn field. It is true only when the network is up and
	 * both the token and the session key are non-empty, so it always returns false offline.
	 */
	public static boolean isLoggedIn() {
		boolean isLogin = false;
		if (NetworkUtils.isNetworkConnected(UiUtils.getAppContext())) {
			String uid = UiUtils.getToken();
			String jsessionId = UiUtils.getSessionKey();
			if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(jsessionId)) {
				isLogin = true;
			}
		}

		return isLogin;
	}

	public void logout(final AppSettingsActivity appSettingsActivity) {
		if (isLoggedIn()) {
			if (!NetworkUtils.isNetworkConnected(UiUtils.getAppContext())) {
				ToastUtils.show("请检查网络");
			}else{
				// Local state is cleared only after the server confirms or sends an empty reply.
				NetFacade.request("/api/user/logout/v1.json", "loginOut", new HashMap<String,String>(),true, new ResultCallback() {
					@Override
					public void onSuccess(Object result, String message) {
						UiUtils.setUserId("");
						AppPrefs.AccountPrefs.clearCurrentAccount();
						if (appSettingsActivity != null) appSettingsActivity.refreshLogoutVisibility(); // null from other screens' account chooser
						AppPrefs.LoginPrefs.setLoginType("");
						// Sticky posting lets subscribers that register later still receive the
						// latest ToggleState.
						EventBus.getDefault().postSticky(new ToggleState(true));
						PushHelper.unsetAlias(UiUtils.getSessionKey());
						UiUtils.setNickname("");
						AccountManager.this.disconnectSocket();
						MobclickAgent.onProfileSignOff();
					}

					@Override
					public void onEmpty() {
						super.onEmpty();
						// an empty response is treated as a completed logout
						onSuccess(null, null);
					}

					// A JSON failure reply only shows its message. The session and account state
					// stay as they were.
					@Override
					public void onJsonResponse(JSONObject json) {
						super.onJsonResponse(json);
						LoadingDialogHelper.showToast(json.optString("message", "注销失败,请重试"));
					}
				});
			}
		}
	}

	/**
	 * loginType must be non-null. "weixin" maps to 1, "qq" to 2, "sina" to 3, and any other value
	 * is sent as 0.
	 */
	public void thirdPartyLogin(final String accessToken, final String loginType, final String openId,
			final String nicknam, final Activity activity, final String wxUnionid ,final ResultCallback cb) {
		int type = 0;
		if (loginType.equals("weixin")) {
			type = 1;
		} else if (loginType.equals("qq")) {
			type = 2;
		} else if (loginType.equals("sina")) {
			type = 3;
		}
		final Map<String, String> params = new HashMap<String, String>();
		params.put("token", accessToken);
		params.put("loginType", type + "");
		params.put("openid", openId);
		params.put("nickname", nicknam);
		params.put("platform", "Android");
		params.put("wxUnionid", wxUnionid);
		
		String deviceId;
		deviceId = AppPrefs.AccountPrefs.getDeviceId();
		if (TextUtils.isEmpty(deviceId)) {
			deviceId = UUID.randomUUID() +"";
			AppPrefs.AccountPrefs.setDeviceId(deviceId);
		}
		params.put("imei", deviceId);

		LocationHelper.requestLocation(UiUtils.getAppContext(), new LocationHelper.LocationCallback() {
			@Override
			public void onLocated(double latitude, double longitude) {
				params.put("longitude", longitude + "");
				params.put("latitude", latitude + "");
				requestThirdLogin(params, accessToken, loginType, openId, nicknam, activity, cb);
			}

			@Override
			public void onUnavailable() {
				params.put("longitude", "");
				params.put("latitude", "");
				requestThirdLogin(params, accessToken, loginType, openId, nicknam, activity, cb);
			}
		});

	}
	/**
	 * Both failure callbacks show a toast and call cb.onError only when activity is a
	 * LoginActivity. From any other caller, failures are silent.
	 */
	private void requestThirdLogin(final Map<String, String> params, final String accessToken, final String loginType,
			final String openId, final String nicknam, final Activity activity, final ResultCallback cb) {
		NetFacade.request("/api/user/thirdLogin/v1.json",
				"thirdLogin", params, true, new ResultCallback<JSONObject>() {

			@Override
			public void onSuccess(final JSONObject result, String message) {
				handleThirdLoginResponse(result, accessToken, loginType, openId ,nicknam ,activity, "", cb);
			}

			@Override
			public void onEmpty() {
				super.onEmpty();
				if (activity instanceof LoginActivity) {
					LoadingDialogHelper.showToast("登录错误请重试");
					if(cb!=null){
						cb.onError("登录错误请重试");
					}
				}
			}

			@Override
			public void onJsonResponse(final JSONObject json) {
				super.onJsonResponse(json);
				if (activity instanceof LoginActivity) {
					LoadingDialogHelper.showToast(json.optString("message", "登录错误请重试"));
					com.j.prettylogger.Logger.debug(json.toString());
					if(cb!=null){
						cb.onError(json.optString("message", "登录错误请重试"));
					}
				}
			}
		});
	}

	/**
	 * If the reply has no data object, the first access to data throws and the catch ends the
	 * method. The toast shown for LoginActivity has already appeared, but no state is written and
	 * cb is not called.
	 */
	private void handleLoginResponse(JSONObject result, String username, String password, Activity activity,
			boolean isRegister, ResultCallback cb) {
		try {
			if (isRegister) {
				EventBus.getDefault().post(new RegisterLoginEvent());
			}
			if (activity instanceof LoginActivity) {
				ToastUtils.show(result.optString("message", "登录成功"));
				LoadingDialogHelper.dismissLoading();
			}
			JSONObject data = result.optJSONObject("data");
			// Marks the stored login type as self-login. Logout resets it to an empty string.
			AppPrefs.LoginPrefs.setLoginType(AppPrefs.selfType);
			String uid = data.optString("uid");
			if(!BaseApplication.isTestMode()){
				MobclickAgent.onProfileSignIn("self-uid:" + uid);
			}
			loggedIn = true;
			String sessionId = data.optString("sessionId");
			com.j.prettylogger.Logger.log("sessionId" + "--------------------------------------");
			UiUtils.setUserId(sessionId);
			AppPrefs.SessionPrefs.setJsessionId(sessionId);
			UiUtils.setNickname(uid);
			AppPrefs.UserProfilePrefs.saveUserProfile(UiUtils.getSessionKey(), result.getString("data"));
			PushHelper.setAlias(uid);
			BaseApplication.chatPaused = false;
			AccountInfo accountInfo = new AccountInfo();
			accountInfo.isCurrent = true;
			accountInfo.type = AppPrefs.selfType;
			accountInfo.password = password;
			accountInfo.username = username;
			accountInfo.uid = uid;
			accountInfo.avatar = data.optString("avatar", "");
			accountInfo.nickname = data.optString("nickName", "");
			// The account is stored as the current one, together with its password, for the
			// account chooser.
			AppPrefs.AccountPrefs.addAccount(accountInfo);
			EventBus.getDefault().postSticky(new TextToggle(true));
			// After registration, the identity screen opens on whichever activity is on top, with
			// id "0" and isRegister "1".
			if (isRegister) {
				Activity topActivity = BaseApplication.getTopActivity();
				Intent intent = new Intent(topActivity,UserIdentityActivity.class);

				intent.putExtra("id", "0");
				//身份认证界面以注册方式a打开
				intent.putExtra("isRegister", "1");

				topActivity.startActivity(intent);
			}
			// Stores the username and password that autoLogin replays on a later start.
			saveCredentials(username, password);

			JsonPrefs.saveString(UiUtils.getAppContext(), "login_json", data.toString());
			// connectSocket runs two seconds later and checks for the session key and network at
			// that moment. If either is missing, no socket is opened.
			UiUtils.postDelayed(new Runnable() {
				@Override
				public void run() {
					AccountManager.this.connectSocket();
				}
			}, 2000);
			if (activity instanceof LoginActivity) {
				activity.finish();
			}
			// cb receives the data object itself, whereas the third-party handler passes the whole
			// reply.
			if (cb != null) {
				cb.onSuccess(data, data.toString());
			}
			com.j.prettylogger.Logger.debug("loginuid:" + UiUtils.getSessionKey());
		} catch (Exception e) {
			e.printStackTrace();
			
		}
	}

	/**
	 * Unlike password login, this sets chatPaused to true and never calls saveCredentials. It also
	 * shows the toast and finishes the login screen only after cb has run.
	 */
	private void handleThirdLoginResponse(final JSONObject result,final String accessToken,
			final String loginType,final String openId,final String nickname,final Activity activity,String password,
			ResultCallback cb) {
		try {
			JSONObject data = result.optJSONObject("data");
			final String uid = data.optString("uid");
			String sessionId = data.optString("sessionId");
			AppPrefs.LoginPrefs.setLoginType(AppPrefs.thirdType);
			JsonPrefs.saveString(UiUtils.getAppContext(), "login_json",
					result.getString("data"));
			PushHelper.setAlias(uid);
			if(!BaseApplication.isTestMode()){
				MobclickAgent.onProfileSignIn(loginType + "-uid:" + uid);
			}
			AppPrefs.ThirdPartyPrefs.setThirdUid(uid);
			// A password in the reply takes priority. Otherwise the argument is stored: "" from
			// thirdPartyLogin, or the caller's password from loginByUid.
			AppPrefs.LoginPrefs.setPassword(data.optString("password", password));
			loggedIn = true;
			BaseApplication.chatPaused = true;
			UiUtils.setUserId(sessionId);
			UiUtils.setNickname(uid);

			AccountInfo accountInfo = new AccountInfo();
			accountInfo.isCurrent = true;
			accountInfo.type = AppPrefs.thirdType;
			accountInfo.accessToken = accessToken;
			accountInfo.openId = openId;
			accountInfo.name = nickname;
			accountInfo.uid = uid;
			accountInfo.avatar = data.optString("avatar", "");
			accountInfo.nickname = data.optString("nickName", "");
			accountInfo.password = data.optString("password", password);
			// The stored third-party account carries the token and openId, so it can be shown or
			// reused from the account list.
			AppPrefs.AccountPrefs.addAccount(accountInfo);
			EventBus.getDefault().postSticky(new TextToggle(true));
			UiUtils.postDelayed(new Runnable() {
				@Override
				public void run() {
					AccountManager.this.connectSocket();
				}
			}, 2000);
			if(cb!=null){
				cb.onSuccess(result, result.toString());
			}
			if (activity instanceof LoginActivity) {
				ToastUtils.show(result.optString("message", "登录成功"));
				LoadingDialogHelper.dismissLoading();
				activity.finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
