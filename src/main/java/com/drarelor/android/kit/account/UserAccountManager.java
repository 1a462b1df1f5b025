/*
 * Keeps the signed-in user's session and account actions in one process-wide singleton: password,
 * registration and third-party login, logout, profile reads and edits, follow and unfollow, friend
 * and follower lists, feedback, confirmed deletion, share scores and a websocket client. Most
 * calls go through NetFacade.request with a ResultCallback whose onSuccess, onEmpty, onError and
 * onJsonResponse overrides update prefs and UI, then post EventBus events or Handler messages. A
 * few calls build an ApiJsonRequest and queue it with NetFacade.addRequest. Login first asks
 * LocationHelper for coordinates, then posts; success writes the session into UiUtils and
 * AppPrefs, sets the push alias and, two seconds later, calls connectSocket. The loggedIn flag,
 * socketClient and captchaCountdown are shared by every caller of the singleton.
 */
package com.drarelor.android.kit.account;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarelor.android.activity.AppSettingsActivity;
import com.drarelor.android.activity.LoginActivity;
import com.drarelor.android.activity.RegistActivity;
import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.base.BaseCustomView;
import com.drarelor.android.kit.api.ApiEndpoints;
import com.drarelor.android.kit.api.ApiEndpoints2;
import com.drarelor.android.kit.event.CheckedFlag;
import com.drarelor.android.kit.event.LoginSuccessEvent;
import com.drarelor.android.kit.event.TagHolder;
import com.drarelor.android.kit.event.TextToggle;
import com.drarelor.android.kit.event.ToggleState;
import com.drarelor.android.kit.event.TriplePair;
import com.drarelor.android.kit.domain.UserProfile;
import com.drarelor.android.kit.hooks.ShareHost;
import com.drarelor.android.kit.pool.ThreadPools;
import com.drarelor.android.kit.util.AppInstallChecker;
import com.drarelor.android.kit.util.DialogHelper;
import com.drarelor.android.kit.util.JsonPrefs;
import com.drarelor.android.kit.util.LoadingDialogHelper;
import com.drarelor.android.kit.util.LocationHelper;
import com.drarelor.android.kit.util.Md5Util;
import com.drarelor.android.kit.util.NetworkUtils;
import com.drarelor.android.kit.util.PushHelper;
import com.drarelor.android.kit.util.SharedPrefsHelper;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.RightTextTitlebarView;
import com.drarelor.android.part.pay.event.PayStatusEvent;
import com.drarelor.android.part.user.UserIdentityActivity;
import com.drarelor.android.part.user.UserProfileEditActivity;
import com.drarelor.android.part.user.UserProfileEditNicknameActivity;
import com.drarelor.android.part.user.UserProfileEditSignatureActivity;
import com.drarelor.android.part.user.UserProfileEditUserTagActivity;
import com.drarelor.newpack.mytoppack.json.InputDialogListener;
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

/**
 * All callers share one instance from getInstance, because the constructor is private; the fields
 * below therefore carry state between screens.
 */
public class UserAccountManager {

    /**
     * Sent by fetchProfile to the caller's Handler with the parsed data as the message object.
     */
    public static final int MSG_PROFILE_LOADED = 4;
    /**
     * Sent by fetchProfile with no object, both when the response is empty and when it is an
     * error.
     */
    public static final int MSG_PROFILE_FAILED = 5;
    private static final int RETRY_COUNT = 3;
    private static UserAccountManager instance;
    /**
     * Replaced by a new client on each successful connectSocket; stays null until the first
     * connect, which is why disconnectSocket checks for null.
     */
    ChatSocketClient socketClient;
    private UserProfile userProfile;
    /** 常用资料字段 */
    String profileFields = "avatar256,sex,nickname,username,score,tox_money,email,weibo_count,rank_link,expand_info,fans,following,reg_time,title,signature,birthday,qq,pos_city,pos_district,pos_province";
    /**
     * Set true by both login-success handlers and false by the login failure paths. login returns
     * the value held when it is called, because the request it starts finishes later.
     */
    Boolean loggedIn = false;
    /**
     * Seconds left on the captcha resend label. The runnable in sendResetCaptcha counts it down
     * and puts it back to 60 when it reaches zero.
     */
    int captchaCountdown = 60;

    private UserAccountManager() {
    }

    /**
     * Lazy creation. The second null check, made under the class lock, stops two threads that both
     * passed the first check from each building an instance.
     */
    public static UserAccountManager getInstance() {
        if (instance == null) {
            synchronized (UserAccountManager.class) {
                if (instance == null) {
                    instance = new UserAccountManager();
                }
            }
        }
        return instance;
    }

    public ChatSocketClient getSocketClient() {
        return socketClient;
    }

    public void connectSocket() {
        // Connects only when the network is up, a session key exists and isLoggedIn agrees.
        // Otherwise the call does nothing and the old client, if any, is kept.
        if (NetworkUtils.isNetworkAvailable(UiUtils.getAppContext())
                && !TextUtils.isEmpty(UiUtils.getSessionKey())
                && isLoggedIn()) {
            URI uri = null;
            try {
                uri = new URI(ApiEndpoints.socketUrl);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            // Uses the Java-WebSocket library's protocol draft 17 handshake. A fresh client is
            // built on every call, because the library's client object is not reused after
            // closing.
            socketClient = new ChatSocketClient(uri, new org.java_websocket.drafts.Draft_17());
            // 开始连接到服务器。
            ThreadPools.getBackgroundPool().execute(new Runnable() {

                @Override
                public void run() {
                    try {
                        socketClient.connect();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

        }

    }

    public void disconnectSocket() {
        // Does nothing when connectSocket never built a client. The closed client stays referenced
        // until the next connectSocket replaces it.
        if (socketClient != null) {
            socketClient.close();
        }
    }

    /**
     * Builds the login parameters, then waits for a location fix before doLogin sends them.
     * activity may be null, as autoLogin passes. postEvent switches on the TagHolder and
     * LoginSuccessEvent events and the jump to UserIdentityActivity. The result arrives through
     * callback; the boolean returned is only the state from before this attempt.
     */
    public boolean login(final String username, final String password,
                         final Activity activity, final boolean postEvent, final ResultCallback callback) {
        com.j.prettylogger.Logger.debug("username--" + username, new Object[0]);
        final Map<String, String> map = new HashMap<String, String>();
        map.put("platform", "Android");
        // Device id is a random UUID created on the first login, register or third-party login and
        // stored, so later requests reuse the same value. register and thirdPartyLogin repeat this
        // block.
        String deviceId = AppPrefs.AccountPrefs.getDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID() + "";
            AppPrefs.AccountPrefs.setDeviceId(deviceId);
        }
        map.put("imei", deviceId);
        map.put("account", username);
        map.put("password", password);
        /**
         * 获取当前位置
         */
        LocationHelper.requestLocation(UiUtils.getAppContext(),
                new LocationHelper.LocationCallback() {
                    @Override
                    public void onLocated(final double latitude,
                                          final double longitude) {
                        // Coordinates are sent as Double.toString text, for example 116.4 becomes
                        // "116.4". The shared map is filled here, just before doLogin reads it.
                        map.put("longitude", longitude + "");
                        map.put("latitude", latitude + "");
                        doLogin(map, username, password, activity, postEvent, callback);

                    }

                    @Override
                    public void onUnavailable() {
                        map.put("longitude", "");
                        map.put("latitude", "");
                        doLogin(map, username, password, activity, postEvent, callback);

                    }
                });


        return loggedIn;
    }

    private void doLogin(Map<String, String> map, final String username, final String password, final Activity activity, final boolean postEvent, final ResultCallback callback) {
        // A successful reply goes to onLoginSuccess. An empty reply shows a retry toast only,
        // without touching the callback. A JSON error reply counts as a failed login and clears
        // the stored identity.
        NetFacade.request("/api/user/login/v1.json", "LOGIN", map, true, new ResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data, String jsonStr) {
                onLoginSuccess(data, username, password, activity, postEvent, callback);
            }

            @Override
            public void onEmpty() {
                super.onEmpty();
                LoadingDialogHelper.showToast("\u767b\u5f55\u5931\u8d25,\u8bf7\u70b9\u51fb\u91cd\u8bd5");
            }

            @Override
            public void onJsonResponse(JSONObject response) {
                super.onJsonResponse(response);
                // Uses the server's "message" when present and otherwise the built-in default
                // text. The same text reaches the event, the toast and callback.onError.
                String message = response.optString("message",
                        "\u767b\u5f55\u5931\u8d25,\u8bf7\u70b9\u51fb\u91cd\u8bd5");
                if (postEvent) {
                    EventBus.getDefault().post(
                            new TagHolder(message));
                }
                // Clears the user id and nickname slots in UiUtils so isLoggedIn and later
                // requests do not keep a half-set session from an earlier attempt.
                UiUtils.setUserId("");
                UiUtils.setNickname("");
                loggedIn = false;
                // The toast appears only on the login screen, so background logins such as
                // autoLogin (activity null) fail silently apart from the callback.
                if (activity instanceof LoginActivity) {
                    LoadingDialogHelper.showToast(message);
                }
                if (callback != null) {
                    callback.onError(message);
                }
            }
        });
    }

    public void loadProfile(final String uid, final Handler handler) {
        // Thin alias; all the work is in fetchProfile.
        fetchProfile(uid, handler);
    }

    public void fetchProfile(final String uid, final Handler handler) {
        // An empty uid returns at once with no Handler message, so a caller waiting for
        // MSG_PROFILE_LOADED or MSG_PROFILE_FAILED gets neither.
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("uid", uid);
        // The endpoint depends on whose profile it is. A uid equal to the current session key
        // reads personalInfo; any other uid reads getUserProfile.
        String url = uid.equals(UiUtils.getSessionKey()) ? "/api/user/personalInfo/v1.json"
                : "/api/user/getUserProfile/v1.json";
        NetFacade.request(url, "getProfile", paramsMap, true, new ResultCallback() {
            @Override
            public void onSuccess(Object data, String jsonStr) {
                // Only the own profile is cached, as raw JSON keyed by the session key. Another
                // user's profile is passed to the Handler but never stored.
                if (uid.equals(UiUtils.getSessionKey())) {
                    AppPrefs.UserProfilePrefs.saveUserProfile(
                            UiUtils.getSessionKey(), jsonStr);
                }
                // handler may be null for a request that should only refresh the cache.
                if (handler != null) {
                    handler.obtainMessage(MSG_PROFILE_LOADED, data)
                            .sendToTarget();
                }
            }

            @Override
            public void onEmpty() {
                super.onEmpty();
                if (handler != null) {
                    handler.obtainMessage(MSG_PROFILE_FAILED)
                            .sendToTarget();
                }
            }

            @Override
            public void onError(String errorJson) {
                super.onError(errorJson);
                if (handler != null) {
                    handler.obtainMessage(MSG_PROFILE_FAILED)
                            .sendToTarget();
                }
            }
        });
    }

    private void saveCredentials(String username, String password) {
        // Username goes to plain shared prefs under "username" and the password through
        // LoginPrefs. Passing empty strings, as onThirdPartyLoginFailed does, wipes both, so a
        // later autoLogin reports empty credentials.
        SharedPrefsHelper.setStringPref(UiUtils.getAppContext(),
                "username", username);
        AppPrefs.LoginPrefs.setPassword(password);
    }

    // log in with the saved credentials
    public boolean autoLogin(ResultCallback callback) {
        // Both stored values must be non-empty. Otherwise the callback gets the fixed error text
        // and false is returned without a request.
        final String username = SharedPrefsHelper.getStringPref(
                UiUtils.getAppContext(), "username", "");
        String password = AppPrefs.LoginPrefs.getPassword();

        if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(username)) {
            // A null activity and postEvent false mean no toast, no events and no navigation; only
            // the callback hears the result.
            return login(username, password, null, false, callback);
        } else {
            if (callback != null) {
                callback.onError("\u8d26\u53f7\u548c\u5bc6\u7801\u4e3a\u7a7a");
            }
        }
        return false;
    }

    private UserProfile parseProfile(String profileStr) {
        // Parses with fastjson straight into UserProfile. An empty or null string yields null
        // instead of parsing.
        if (!TextUtils.isEmpty(profileStr)) {
            UserProfile profile = com.alibaba.fastjson.JSON.parseObject(profileStr, UserProfile.class);
            return profile;
        }
        return null;
    }

    // is current user logged in?
    public static boolean isLoggedIn() {
        // No network means not logged in, even when a token and key are stored. With a network,
        // both UiUtils.getToken and getSessionKey must be non-empty; for example a token with an
        // empty key gives false.
        boolean networkOk = NetworkUtils.isNetworkAvailable(UiUtils.getAppContext());
        boolean isLoggedIn = false;
        if (networkOk) {
            String token = UiUtils.getToken();
            String key = UiUtils.getSessionKey();
            isLoggedIn = (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(key));
        }
        return isLoggedIn;
    }

    // 注册
    public void register(final String mobile, String code, String nickName,
                         final String password, String inviteCode, final Activity activity) {

        // mobile is sent as both "mobile" and "username". Success goes through onLoginSuccess with
        // postEvent true, so a new account gets LoginSuccessEvent and is sent to
        // UserIdentityActivity with isRegister "1". Every failure posts a TagHolder with the
        // server message or the default text.
        final Map<String, String> map = new HashMap<String, String>();
        map.put("nickname", nickName);
        map.put("mobile", mobile);
        map.put("username", mobile);
        map.put("platform", "Android");
        map.put("captcha", code);
        map.put("inviteCode", inviteCode);
        map.put("password", password);
        // The installed version name goes with the registration.
        map.put("version", AppInstallChecker.getVersionName());

        String deviceId = AppPrefs.AccountPrefs.getDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID() + "";
            AppPrefs.AccountPrefs.setDeviceId(deviceId);
        }
        map.put("imei", deviceId);
        NetFacade.request("/api/user/register/v1.json", "REGISTER", map, true, new ResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data, String jsonStr) {
                // mobile stands in for the username, so saveCredentials later stores the phone
                // number as the login account and autoLogin can reuse it.
                onLoginSuccess(data, mobile, password, activity, true, null);
            }

            @Override
            public void onJsonResponse(JSONObject response) {
                super.onJsonResponse(response);
                String message = response.optString("message",
                        "\u6ce8\u518c\u5931\u8d25,\u8bf7\u91cd\u8bd5");
                EventBus.getDefault().post(
                        new TagHolder(message));
            }

            @Override
            public void onEmpty() {
                super.onEmpty();
                EventBus.getDefault().post(
                        new TagHolder("\u6ce8\u518c\u5931\u8d25,\u8bf7\u91cd\u8bd5"));
            }
        });
    }

    /**
     * 通过发送邮件或者短信来重置密码
     *
     * @param email
     * @param mobile
     * @param captchaType
     * @param captchaView
     */
    public void sendResetCaptcha(String email, String mobile,
                                 String captchaType, final TextView captchaView) {
        // Sends email and mobile to the reset-captcha endpoint; captchaType is not put in the
        // request. Whether the reply carries data or is empty, the UI follows the same path,
        // because onSuccess calls onEmpty.
        Map<String, String> params = new HashMap<String, String>();
        params.put("email", email);
        params.put("mobile", mobile);
        NetFacade.request("/api/captcha/resetPassword/sendCaptcha/v1.json", "resetPassword", params, true, new ResultCallback() {
            @Override
            public void onSuccess(Object data, String jsonStr) {
                onEmpty();
            }

            @Override
            public void onEmpty() {
                super.onEmpty();
                ToastUtils.showSuccess("\u53d1\u9001\u9a8c\u8bc1\u7801\u6210\u529f, \u8bf7\u5728\u90ae\u7bb1\u6216\u8005\u77ed\u4fe1\u4e2d\u67e5\u770b\u9a8c\u8bc1\u7801");
                // Marks the view as selected and makes it unclickable, so it cannot be tapped
                // again until the countdown ends.
                captchaView.setSelected(true);
                captchaView.setText("60s\u540e\u91cd\u65b0\u83b7\u53d6");
                captchaView.setClickable(false);
                // Ticks once a second. With captchaCountdown at 60 the first tick shows 59, and
                // the runnable reposts itself while the value is above zero. The tick that reaches
                // 0 resets the counter to 60 and restores the label and clickability, about 60
                // seconds after the request.
                UiUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        --captchaCountdown;
                        if (captchaCountdown > 0) {
                            captchaView.setText(captchaCountdown + "s\u540e\u91cd\u65b0\u83b7\u53d6");
                            UiUtils.postDelayed(this, 1000);
                        } else {
                            captchaCountdown = 60;
                            captchaView.setSelected(false);
                            captchaView.setText("\u83b7\u53d6\u9a8c\u8bc1\u7801");
                            captchaView.setClickable(true);
                        }
                    }
                }, 1000);
            }

            @Override
            public void onJsonResponse(JSONObject response) {
                super.onJsonResponse(response);
                // An empty server message falls back to the built-in system-error text.
                String errorMessage = response.optString("message");
                ToastUtils
                        .showError(TextUtils.isEmpty(errorMessage) ? "\u7cfb\u7edf\u9519\u8bef,\u8bf7\u91cd\u8bd5"
                                : errorMessage);
            }
        });
    }

    public void logout(final AppSettingsActivity activity) {
        // Does nothing when not logged in, and only toasts when the network is down, so no request
        // is sent in either case.
        if (!isLoggedIn()) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(UiUtils.getAppContext())) {
            ToastUtils.show("\u8bf7\u68c0\u67e5\u7f51\u7edc");
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        // The parameter map is empty; the request is posted with NetFacade.request's own handling
        // of the session.
        NetFacade.request("/api/user/logout/v1.json", "loginOut", params, true, new ResultCallback() {
            @Override
            public void onSuccess(Object data, String jsonStr) {
                // Local sign-out steps: clear the id and account, refresh the settings screen,
                // reset the login type, notify subscribers, drop the push alias, close both
                // sockets and end the analytics profile.
                UiUtils.setUserId("");
                AppPrefs.AccountPrefs.clearCurrentAccount();
                activity.refreshLogoutVisibility();
                LoadingDialogHelper.dismissLoading();
                AppPrefs.LoginPrefs.setLoginType("");
                // Posted as sticky, so subscribers that register after logout still receive the
                // ToggleState(true).
                EventBus.getDefault().postSticky(new ToggleState(true));
                PushHelper.unsetAlias(UiUtils.getSessionKey());
                UiUtils.setNickname("");
                disconnectSocket();
                AccountManager.getInstance().disconnectSocket(); // opened by a log-in on the log-in screen
                MobclickAgent.onProfileSignOff();
            }

            @Override
            public void onEmpty() {
                super.onEmpty();
                // An empty reply is handled exactly like a successful logout.
                onSuccess(null, null);
            }

            @Override
            public void onJsonResponse(JSONObject response) {
                super.onJsonResponse(response);
                // On a server error the local session is left untouched and only the message, or
                // the default text, is shown.
                LoadingDialogHelper.showToast(response.optString("message",
                        "\u6ce8\u9500\u5931\u8d25,\u8bf7\u91cd\u8bd5"));
            }
        });
    }

    private String hashPassword(String password) {
        // Returns the MD5 of the password followed by the MD5 of a fixed salt literal.
        return Md5Util.stringMd5(password
                + Md5Util.stringMd5("YOUR_PASSWORD_SALT"));
    }

    public void submitFeedback(String content, String contact,
                               final Activity activity) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("content", content);
        map.put("contact", contact);
        // On success or an empty reply the screen closes with a thank-you toast. An error reply
        // shows the server message, which may be empty.
        NetFacade.request(ApiEndpoints2.commonFeedback, "feedback", map, true, new ResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data, String jsonStr) {
                activity.finish();
                ToastUtils.show("\u8c22\u8c22\u60a8\u7684\u5b9d\u8d35\u610f\u89c1");
            }

            @Override
            public void onEmpty() {
                super.onEmpty();
                onSuccess(null, null);
            }

            @Override
            public void onJsonResponse(JSONObject response) {
                super.onJsonResponse(response);
                if (response != null) {
                    ToastUtils.showError(response.optString("message"));
                }
            }
        });
    }

    /**
     * 好友列表
     *
     * @param what
     * @param handler
     * @param page
     * @param uid
     */
    public void loadFriendList(final int what, final Handler handler,
                               final String page, final String uid) {
        // Queues a Volley request directly instead of using NetFacade.request. The session token
        // goes in as session_id and pages hold 10 entries. The uid is sent only when given. Only a
        // body with success true reaches the Handler, as the raw JSON string under what; any other
        // outcome, including a network error, sends no message.
        String url = ApiEndpoints.apiUrl + ApiEndpoints.apiPrefix
                + ApiEndpoints.followsPath;
        Map<String, String> map = new HashMap<String, String>();
        map.put("page", page);
        map.put("session_id", UiUtils.getToken());
        map.put("count", "10");
        if (!TextUtils.isEmpty(uid)) {
            map.put("uid", uid);
        }
        Request<JSONObject> req = new ApiJsonRequest(url,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        if (jsonObject.optBoolean("success")) {
                            com.j.prettylogger.Logger.log("UserFriendsActivity", new Object[]{jsonObject.toString()});
                            // The Handler gets the whole response text, not a parsed object, so
                            // the receiver parses it.
                            handler.obtainMessage(what, jsonObject.toString())
                                    .sendToTarget();
                        }
                    }

                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
            }

        }, map);
        NetFacade.addRequest(req);
    }

    /** 粉丝列表 */
    public void loadFollowerList(final Handler handler, final String page,
                                 final String uid, final int what) {
        // Same flow as loadFriendList but for followers, with pages of 30. Its parameters come in
        // another order, with what last, so check call sites when changing either method.
        String url = ApiEndpoints.apiUrl + ApiEndpoints.apiPrefix
                + ApiEndpoints.fansPath;
        Map<String, String> map = new HashMap<String, String>();
        map.put("page", page);
        map.put("session_id", UiUtils.getToken());
        map.put("count", "30");
        if (!TextUtils.isEmpty(uid)) {
            map.put("uid", uid);
        }
        Request<JSONObject> req = new ApiJsonRequest(url,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        if (jsonObject.optBoolean("success")) {
                            com.j.prettylogger.Logger.log("UserFriendsActivity", new Object[]{jsonObject.toString()});
                            handler.obtainMessage(what, jsonObject.toString())
                                    .sendToTarget();
                        }
                    }

                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
            }

        }, map);
        NetFacade.addRequest(req);
    }


    // 关注
    public void follow(Context context, final TextView textView, final String uid, final BaseCustomView followButton) {
        // The TextView is disabled until a response arrives. An empty reply counts as a successful
        // follow: the button rebinds, a toast shows and CheckedFlag(true) is posted. A reply with
        // data does nothing in onSuccess.
        textView.setEnabled(false);
        Map<String, String> map = new HashMap<String, String>();
        map.put("follow_who", uid);
        NetFacade.request("/api/user/doFollow/v1.json", "doFollow", map, true, new ResultCallback() {
            @Override
            public void onSuccess(Object data, String jsonStr) {
            }

            @Override
            public void onEmpty() {
                super.onEmpty();
                followButton.onBind();
                textView.setEnabled(true);
                ToastUtils.show("\u5173\u6ce8\u6210\u529f");
                EventBus.getDefault().post(new CheckedFlag(true));

            }

            @Override
            public void onError(String errstr) {
                super.onError(errstr);
                textView.setEnabled(true);
                followButton.onUnbind();
                textView.setEnabled(true);
                // Only a string that looks like a JSON object, starting with "{" and ending with
                // "}", is parsed. Any other error text, such as a plain timeout message, returns
                // with no toast.
                if (errstr == null || TextUtils.isEmpty(errstr) || !errstr.startsWith("{") || !errstr.endsWith("}")) {
                    return;
                }
                com.alibaba.fastjson.JSONObject u = com.alibaba.fastjson.JSON.parseObject(errstr);
                // fastjson getIntValue gives 0 when "code" is absent. So a body such as {"code":2}
                // shows the already-followed text, while {"message":"x"} shows the generic failure
                // text.
                int errIndex = u.getIntValue("code");

                // 表示已经关注过了
                if (errIndex == 2) {
                    ToastUtils.show("\u8be5\u7528\u6237\u60a8\u5df2\u7ecf\u5173\u6ce8\u4e86");
                } else {
                    ToastUtils.show("\u5173\u6ce8\u5931\u8d25,\u8bf7\u91cd\u8bd5");
                }
            }

            @Override
            public void onFailure(String errstr) {
                super.onFailure(errstr);
                // A failure reaches the user with the same text as the code 2 branch above.
                ToastUtils.show("\u8be5\u7528\u6237\u60a8\u5df2\u7ecf\u5173\u6ce8\u4e86");
            }


        });

    }

    // 取消关注
    public void unfollow(Context context, final TextView textView, final String uid, final BaseCustomView followButton) {
        // Mirrors follow. An empty reply counts as success and posts CheckedFlag(false), then
        // re-enables the view and rebinds the button. Errors re-enable the view, unbind the button
        // and pick a message from the JSON code.
        textView.setEnabled(false);
        Map<String, String> map = new HashMap<String, String>();
        map.put("follow_who", uid);

        NetFacade.request("/api/user/unFollow/v1.json", "unFollow", map, true, new ResultCallback() {
            @Override
            public void onSuccess(Object data, String jsonStr) {
            }

            @Override
            public void onEmpty() {
                super.onEmpty();
                EventBus.getDefault().post(new CheckedFlag(false));
                textView.setEnabled(true);
                followButton.onBind();
            }

            @Override
            public void onError(String errstr) {
                super.onError(errstr);
                textView.setEnabled(true);
                followButton.onUnbind();
                // The same guard as in follow: only an object-shaped error string is parsed, and
                // any other string ends the handler without a toast.
                if (errstr == null || TextUtils.isEmpty(errstr) || !errstr.startsWith("{") || !errstr.endsWith("}")) {
                    return;
                }
                com.alibaba.fastjson.JSONObject u = com.alibaba.fastjson.JSON.parseObject(errstr);
                int errIndex = u.getIntValue("code");
                if (errIndex == 2) {
                    ToastUtils.show("\u8be5\u7528\u6237\u60a8\u6ca1\u6709\u5173\u6ce8");
                } else {
                    ToastUtils.show("\u53d6\u6d88\u5173\u6ce8\u5931\u8d25,\u8bf7\u91cd\u8bd5");
                }
            }

            @Override
            public void onErrorMessage(String errstr) {
                super.onErrorMessage(errstr);
                // An error message shows the same text as the code 2 branch of onError.
                ToastUtils.show("\u8be5\u7528\u6237\u60a8\u6ca1\u6709\u5173\u6ce8");
            }

        });


    }


    public void saveProfile(final ShareHost host) {
        // host.onStart runs and the loading dialog opens before the request. Every path dismisses
        // the dialog. Success and empty replies end with host.onFinish; errors end with
        // host.onFailure. The host activity's local class name is passed as the request tag.
        host.onStart();
        LoadingDialogHelper.showLoading(host.getActivity(),
                "\u6b63\u5728\u4fdd\u5b58\u4e2d\uff0c\u8bf7\u7a0d\u540e");
        NetFacade.request("/api/user/setUserProfile/v1.json", host
                .getActivity().getLocalClassName(), host.getProfileParams(), true, new ResultCallback() {
            @Override
            public void onSuccess(Object data, String jsonStr) {
                LoadingDialogHelper.dismissLoading();
                host.onFinish();
            }

            @Override
            public void onEmpty() {
                super.onEmpty();
                LoadingDialogHelper.dismissLoading();
                host.onFinish();
            }

            @Override
            public void onError(String errorJson) {
                super.onError(errorJson);
                LoadingDialogHelper.dismissLoading();
                // Only an object-shaped error is parsed. Code 10 shows the server message or the
                // default; any other code shows the default. A non-JSON error shows no toast, but
                // host.onFailure still runs.
                if (errorJson != null && !TextUtils.isEmpty(errorJson) && errorJson.startsWith("{") && errorJson.endsWith("}")) {
                    com.alibaba.fastjson.JSONObject u = com.alibaba.fastjson.JSON.parseObject(errorJson);
                    int errIndex = u.getIntValue("code");
                    if (errIndex == 10) {
                        String message = u.getString("message");
                        ToastUtils
                                .showError(TextUtils.isEmpty(message) ? "\u4fe1\u606f\u4e0a\u4f20\u6709\u8bef,\u8bf7\u91cd\u8bd5"
                                        : message);
                    } else {
                        ToastUtils.showError("\u4fe1\u606f\u4e0a\u4f20\u6709\u8bef,\u8bf7\u91cd\u8bd5");
                    }
                }
                host.onFailure();
            }
        });
    }
    /**
     * 修改性别、用户标签、电话号码、个性签名、昵称、地区选择、生日
     * <p/>
     * 用户标签 userTag
     *
     * @param key
     * @param value
     */

    public void updateProfileField(final RightTextTitlebarView baseTitlebar,
                                   final Handler handler, final Activity activity, final String key,
                                   final String value, final String cId, final String dId, final int what,
                                   final String verifyCode) {
        // The title bar's right-hand action is switched off until the request ends, and every
        // outcome switches it back on. key and value are always sent; verify, cId and dId are sent
        // only when non-empty. Requests go straight to Volley with the session token as
        // session_id.
        if (baseTitlebar != null) {
            baseTitlebar.setTvRigthIsClick(false);
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("session_id", UiUtils.getToken());
        com.j.prettylogger.Logger.debug("key:" + key + "--value:" + value, new Object[0]);
        if (!TextUtils.isEmpty(verifyCode)) {
            map.put("verify", verifyCode);
        }
        map.put(key, value);
        if (!TextUtils.isEmpty(cId)) {
            map.put("cId", cId);
        }
        if (!TextUtils.isEmpty(dId)) {
            map.put("dId", dId);
        }
        // The URL is built from ApiEndpoints2.webHost and setUserProfile, not from the path
        // NetFacade.request uses in saveProfile.
        Request<JSONObject> req = new ApiJsonRequest(
                ApiEndpoints2.webHost + ApiEndpoints2.setUserProfile,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        if (jsonObject.optBoolean("success")) {
                            LoadingDialogHelper.dismissLoading();

                            // An editor screen other than the profile screen returns its result
                            // through setResult and closes. The profile screen itself gets a
                            // Handler message, so handler must be non-null there.
                            if (!(activity instanceof UserProfileEditActivity)) {

                                Intent intent = new Intent(activity, UserProfileEditActivity.class);
                                // what 32 comes only from updateSex. Its values "0", "1" and "2"
                                // become display labels; any other sex value adds no extra to the
                                // Intent.
                                if (what == 32) {
                                    if (value.equals("0")) {
                                        intent.putExtra(key, "\u7537");
                                    } else if (value.equals("1")) {
                                        intent.putExtra(key, "\u5973");
                                    } else if (value.equals("2")) {
                                        intent.putExtra(key, "\u4fdd\u5bc6");
                                    }
                                } else {
                                    intent.putExtra(key, value);
                                }
                                // Result code 1 is what the profile screen receives with the
                                // edited key and value as extras.
                                activity.setResult(1, intent);
                                activity.finish();

                            } else {
                                handler.obtainMessage(what, value).sendToTarget();
                            }
                            if (baseTitlebar != null) {
                                baseTitlebar.setTvRigthIsClick(true);
                            }

                            ToastUtils.show(jsonObject.optString("message"));
                            // A user tag saved from the tag editor is also stored locally under
                            // the session key plus "HobbiesId", for example "abcHobbiesId".
                            if (activity instanceof UserProfileEditUserTagActivity) {
                                SharedPrefsHelper.setStringPref(UiUtils.getAppContext(), UiUtils.getSessionKey() + "HobbiesId", value);
                            }
                            // Only region edits send all three ids. For pId "11", cId "1101" and
                            // dId "110101" the stored value is "11,1101,110101", under "cityId"
                            // plus the session key.
                            if (!TextUtils.isEmpty(cId) && !TextUtils.isEmpty(value) && !TextUtils.isEmpty(dId)) {
                                String cityId = value + "," + cId + "," + dId;
                                SharedPrefsHelper.setStringPref(UiUtils.getAppContext(),
                                        "cityId" + UiUtils.getSessionKey(), cityId);
                            }

                            // Runs after the result or message above, so listeners on the profile
                            // screen refresh even when the editor has already closed.
                            postProfileEvent(value, activity);
                        } else {
                            // 失败时候
                            if (baseTitlebar != null) {
                                baseTitlebar.setTvRigthIsClick(true);
                            }
                            LoadingDialogHelper.dismissLoading();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (activity instanceof UserProfileEditUserTagActivity) {

                }
                // A network or HTTP failure logs the Volley error, restores the button, dismisses
                // the dialog and shows a resubmit toast.
                com.j.prettylogger.Logger.log("VolleyError", new Object[]{error.toString()});
                if (baseTitlebar != null) {
                    baseTitlebar.setTvRigthIsClick(true);
                }
                LoadingDialogHelper.dismissLoading();
                LoadingDialogHelper.showToast("\u63d0\u4ea4\u6709\u8bef,\u8bf7\u91cd\u65b0\u63d0\u4ea4");
            }
        }, map);
        NetFacade.addRequest(req);
    }

    /**
     * 通知个人信息界面实时显示资料修改
     *
     * @param value    修改内容
     * @param activity 需要区分修改的内容
     */
    private void postProfileEvent(String value, Activity activity) {
        // The position of value in TriplePair tells subscribers which field changed: second for a
        // nickname, first for a signature. Edits from other screens post nothing.
        if (activity instanceof UserProfileEditNicknameActivity) {
            EventBus.getDefault().post(new TriplePair("", value, ""));
        } else if (activity instanceof UserProfileEditSignatureActivity) {
            EventBus.getDefault().post(new TriplePair(value, "", ""));
        }
    }

    /**
     * 修改性别
     *
     * @param baseTitlebar
     * @param handler
     * @param activity
     * @param value        : 性别
     */
    public void updateSex(final RightTextTitlebarView baseTitlebar,
                          final Handler handler, final Activity activity, String value) {
        // what 32 turns on the sex label mapping in updateProfileField; the value is expected to
        // be "0", "1" or "2".
        updateProfileField(baseTitlebar, handler, activity, "sex", value, "", "",
                32, "");
    }

    /**
     * 个性签名修改
     *
     * @param baseTitlebar
     * @param handler
     * @param activity
     * @param signature
     */
    public void updateSignature(final RightTextTitlebarView baseTitlebar,
                                final Handler handler, final Activity activity, String signature) {
        // Sends the signature under key "signature" with what 33; from the signature editor it
        // also triggers the TriplePair event.
        updateProfileField(baseTitlebar, handler, activity, "signature",
                signature, "", "", 33, "");
    }

    /**
     * 昵称
     *
     * @param baseTitlebar
     * @param handler
     * @param activity
     * @param nickname     : 昵称
     */
    public void updateNickname(final RightTextTitlebarView baseTitlebar,
                               final Handler handler, final Activity activity, String nickname) {
        // The server key is "nickName" with a capital N, and what is 31.
        updateProfileField(baseTitlebar, handler, activity, "nickName", nickname,
                "", "", 31, "");
    }

    /**
     * 用户标签（存储的是id）
     *
     * @param baseTitlebar
     * @param handler
     * @param activity
     * @param value
     */
    public void updateUserTag(final RightTextTitlebarView baseTitlebar,
                              final Handler handler, final Activity activity, String value) {
        // Sends the tag id, not its text, under "userTag" with what 9. From the tag editor the id
        // is also cached locally.
        updateProfileField(baseTitlebar, handler, activity, "userTag", value,
                "", "", 9, "");

    }

    /**
     * 手机号码修改
     *
     * @param baseTitlebar
     * @param handler
     * @param activity
     * @param phone        : 电话号码
     */
    public void updatePhone(final RightTextTitlebarView baseTitlebar,
                            final Handler handler, final Activity activity, String phone,
                            String verifyCode) {
        // The only wrapper that passes a verification code; it goes out as "verify" beside
        // "phone", with what 6.
        updateProfileField(baseTitlebar, handler, activity, "phone", phone, "",
                "", 6, verifyCode);

    }

    /**
     * 地区
     *
     * @param handler
     * @param activity
     * @param pId      :一级地区
     * @param cId      :二级地区
     * @param dId      :三级地区
     */
    public void updateRegion(final Handler handler, final Activity activity,
                             String pId, String cId, String dId) {
        // No title bar is passed, so the button toggling is skipped. pId is the value; cId and dId
        // ride along, which makes updateProfileField store the combined cityId.
        updateProfileField(null, handler, activity, "pId", pId, cId, dId,
                13, "");
    }

    /**
     * 生日
     *
     * @param textView
     * @param handler
     * @param activity
     * @param birthday
     */
    public void updateBirthday(final TextView textView, final Handler handler,
                               final Activity activity, String birthday) {
        // The textView argument is not used. The birthday goes out without a title bar, with what
        // 11.
        updateProfileField(null, handler, activity, "birthday", birthday, "", "",
                11, "");
    }

    //  ---------------------------- 登录 ----------------------------------------------------------

    public void loginByUid(final ResultCallback callback) {
        // Logs in again with the stored third-party uid and stored password. Only onSuccess is
        // overridden, so the caller's callback hears only about success. The empty token, type and
        // nickname and the null activity make the analytics label start with "-uid:".
        String uid = AppPrefs.ThirdPartyPrefs.getThirdUid();
        final String pw = AppPrefs.LoginPrefs.getPassword();
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("uid", uid);
        paramsMap.put("password", pw);
        NetFacade.request("/api/user/loginByUid/v1.json", "LOGIN_THIRD_BY_UID", paramsMap, true, new ResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data, String jsonStr) {
                // pw is the fallback password, so the stored value survives when the reply has no
                // "password" field.
                onThirdLoginSuccess(data, "", "", "", "", null, pw, callback);
            }
        });
    }

    public void loginWithStoredToken(ResultCallback callback) {
        // The stored login type picks the provider. An empty type reports an error at once. A type
        // matching none of the three branches below returns without calling the callback.
        String type = AppPrefs.LoginPrefs.getLoginType();
        if (TextUtils.isEmpty(type)) {
            if (callback != null)
                callback.onError("token \u4e3a\u7a7a");
            return;
        }
        boolean isExpired;
        if (type.equals(AppPrefs.qqType)) {
            // Expiry is compared in epoch milliseconds. A stored expiry of -1, as
            // onThirdPartyLoginFailed writes, is always below the current time, so after a failed
            // third-party login this path reports an expired token.
            isExpired = AppPrefs.ThirdPartyPrefs.getExpiresQq() < System
                    .currentTimeMillis();
            if (!isExpired) {
                UserAccountManager.getInstance().thirdPartyLogin(
                        AppPrefs.ThirdPartyPrefs.getAccessTokenQq(),
                        "qq",
                        AppPrefs.ThirdPartyPrefs.getOpenIdQq(), "", null, "", callback);
            } else {
                if (callback != null) {
                    callback.onError("token \u8fc7\u671f");
                }
            }
        } else if (type.equals(AppPrefs.weixinType)) {
            isExpired = AppPrefs.ThirdPartyPrefs.getExpiresWeixin() < System
                    .currentTimeMillis();
            if (!isExpired) {
                // Only the weixin path passes a stored unionid; the others pass an empty string.
                UserAccountManager.getInstance().thirdPartyLogin(
                        AppPrefs.ThirdPartyPrefs.getAccessTokenWeixin(),
                        "weixin",
                        AppPrefs.ThirdPartyPrefs.getOpenIdWeixin(), "", null, AppPrefs.ThirdPartyPrefs.getUnionidWx(), callback);
            } else {
                if (callback != null) {
                    callback.onError("token \u8fc7\u671f");
                }
            }
        } else if (type.equals(AppPrefs.sinaType)) {
            isExpired = AppPrefs.ThirdPartyPrefs.getExpiresSina() < System
                    .currentTimeMillis();
            if (!isExpired) {
                UserAccountManager.getInstance().thirdPartyLogin(
                        AppPrefs.ThirdPartyPrefs.getAccessTokenSina(),
                        "sina",
                        AppPrefs.ThirdPartyPrefs.getOpenIdSina(), "", null, "", callback);
            } else {
                if (callback != null) {
                    callback.onError("token \u8fc7\u671f");
                }
            }
        }
    }

    /**
     * 第三方登录
     *
     * @param token  access_token
     * @param type   qq/sina/weixin
     * @param openid
     */
    public void thirdPartyLogin(final String token, final String type,
                                final String openid, final String nickname, final Activity activity, final String unionid, final ResultCallback callback) {

        // Maps the provider name to the server's loginType: "weixin" gives 1, "qq" gives 2, "sina"
        // gives 3, and anything else gives 0. type must not be null, because equals is called on
        // it.
        int loginType = 0;
        if (type.equals("weixin")) {
            loginType = 1;
        } else if (type.equals("qq")) {
            loginType = 2;
        } else if (type.equals("sina")) {
            loginType = 3;
        }
        com.j.prettylogger.Logger.debug("type:" + loginType
                + "---openid:" + openid + "--name: " + nickname + "url", new Object[0]);
        final Map<String, String> map = new HashMap<String, String>();
        map.put("token", token);
        map.put("loginType", loginType + "");
        map.put("openid", openid);
        map.put("nickname", nickname);
        map.put("platform", "Android");
        // Always sent, as an empty string for providers other than weixin.
        map.put("wxUnionid", unionid);
        String deviceId = AppPrefs.AccountPrefs.getDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID() + "";
            AppPrefs.AccountPrefs.setDeviceId(deviceId);
        }
        map.put("imei", deviceId);
        // As in login, both location outcomes go on to the request, with empty coordinates when no
        // fix is available.
        LocationHelper.requestLocation(UiUtils.getAppContext(),
                new LocationHelper.LocationCallback() {
                    @Override
                    public void onLocated(final double latitude,
                                          final double longitude) {
                        map.put("longitude", longitude + "");
                        map.put("latitude", latitude + "");
                        postThirdPartyLogin(map, token, type, openid, nickname, activity, callback);

                    }

                    @Override
                    public void onUnavailable() {
                        map.put("longitude", "");
                        map.put("latitude", "");
                        postThirdPartyLogin(map, token, type, openid, nickname, activity, callback);

                    }
                });


    }

    private void postThirdPartyLogin(Map<String, String> map, final String token, final String type, final String openid, final String nickname, final Activity activity, final ResultCallback callback) {
        // Success goes to onThirdLoginSuccess with an empty fallback password, so the stored
        // password becomes the reply's "password" or "". Empty and error replies both run
        // onThirdPartyLoginFailed, which wipes the provider's stored token.
        NetFacade.request("/api/user/thirdLogin/v1.json", "thirdLogin", map, true, new ResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data, String jsonStr) {
                onThirdLoginSuccess(data, token, type, openid, nickname, activity, "", callback);
            }

            @Override
            public void onEmpty() {
                super.onEmpty();
                onThirdPartyLoginFailed("\u767b\u5f55\u9519\u8bef\u8bf7\u91cd\u8bd5", callback, activity, type);
                if (activity instanceof LoginActivity) {
                    LoadingDialogHelper.showToast("\u767b\u5f55\u9519\u8bef\u8bf7\u91cd\u8bd5");
                    if (callback != null) {
                        callback.onError("\u767b\u5f55\u9519\u8bef\u8bf7\u91cd\u8bd5");
                    }
                }
            }

            @Override
            public void onJsonResponse(JSONObject response) {
                super.onJsonResponse(response);
                // Uses the server message when present, otherwise the default login-error text;
                // the same text goes to the failure handler and the toast.
                String message = response.optString("message", "\u767b\u5f55\u9519\u8bef\u8bf7\u91cd\u8bd5");
                onThirdPartyLoginFailed(message, callback, activity, type);
                if (activity instanceof LoginActivity) {
                    LoadingDialogHelper.showToast(message);
                    com.j.prettylogger.Logger.debug(response.toString(), new Object[0]);
                    if (callback != null) {
                        callback.onError(message);
                    }
                }
            }
        });
    }

    // 失败时。。回调
    public void onThirdPartyLoginFailed(String errorString,
                                        ResultCallback callback, Activity activity, String type) {
        // Reports the error, clears the UiUtils identity and the saved username and password, and
        // marks the user logged out. Then it forgets only the failed provider's token and openid
        // and sets its expiry to -1. An unknown type gets only a debug toast after the shared
        // clean-up.
        if (callback != null) {
            callback.onError(errorString);
        }
        UiUtils.setUserId("");
        UiUtils.setNickname("");
        saveCredentials("", "");
        loggedIn = false;
        if ("sina".equals(type)) {
            AppPrefs.ThirdPartyPrefs.setAccessTokenSina("");
            AppPrefs.ThirdPartyPrefs.setOpenIdSina("");
            AppPrefs.ThirdPartyPrefs.setExpiresSina(-1L);
        } else if ("qq".equals(type)) {
            AppPrefs.ThirdPartyPrefs.setAccessTokenQq("");
            AppPrefs.ThirdPartyPrefs.setOpenIdQq("");
            AppPrefs.ThirdPartyPrefs.setExpiresQq(-1L);

        } else if ("weixin".equals(type)) {
            AppPrefs.ThirdPartyPrefs.setAccessTokenWeixin("");
            AppPrefs.ThirdPartyPrefs.setOpenIdWeixin("");
            AppPrefs.ThirdPartyPrefs.setExpiresWeixin(-1L);
        } else {
            ToastUtils.showDebug("afterThirdLogin  type \u9519\u8bef" + type);
        }
    }

    private void onLoginSuccess(JSONObject jsonObject, String username, String password, Activity activity, boolean postEvent, ResultCallback callback) {
        // The caller's callback is called only once every step below has run. An exception at any
        // step, such as a reply without a "data" object failing at data.optString, is printed and
        // ends the method, leaving the later steps undone.
        try {
            if (postEvent) {
                EventBus.getDefault().post(new LoginSuccessEvent());
            }
            if (activity instanceof LoginActivity) {
                ToastUtils.show(jsonObject.optString("message", "\u767b\u5f55\u6210\u529f"));
                LoadingDialogHelper.dismissLoading();
            }

            JSONObject data = jsonObject.optJSONObject("data");
            // Records that the current session came from a password login; logout resets this to
            // empty.
            AppPrefs.LoginPrefs.setLoginType(AppPrefs.selfType);
            String uid = data.optString("uid");

            if (!BaseApplication.isDebug()) {
                // The analytics sign-in runs only in non-debug builds, with a label such as
                // "self-uid:42" for uid 42.
                MobclickAgent.onProfileSignIn("self-uid:" + uid);
            }
            loggedIn = true;
            String jsession_id = data.optString("sessionId");// session_id
            AppPrefs.SessionPrefs.setJsessionId(jsession_id);
            // The session id goes into UiUtils.setUserId and the uid into setNickname; isLoggedIn
            // and the other requests read these slots.
            UiUtils.setUserId(jsession_id);
            UiUtils.setNickname(uid);
            // The raw "data" text is cached as the own profile under the session key, as
            // fetchProfile does.
            AppPrefs.UserProfilePrefs.saveUserProfile(
                    UiUtils.getSessionKey(), jsonObject.getString("data"));
            PushHelper.setAlias(uid);
            BaseApplication.isThirdLogin = false;
            EventBus.getDefault().postSticky(new TextToggle(true));

            if (postEvent) {
                // Only with postEvent (login with events, and register) does the top activity open
                // UserIdentityActivity, with id "0" and isRegister "1".
                Activity ac = BaseApplication.getTopActivity();
                Intent intent = new Intent(ac,
                        UserIdentityActivity.class);
                intent.putExtra("id", "0");
                intent.putExtra("isRegister", "1");
                ac.startActivity(intent);
            }
            // Stores the credentials for autoLogin only after the session fields above are in
            // place.
            saveCredentials(username, password);
            JsonPrefs.saveString(UiUtils.getAppContext(), "login_json", data.toString());
            // The socket connects two seconds later; connectSocket checks the network, session key
            // and isLoggedIn again at that point.
            UiUtils.postDelayed(new Runnable() {

                @Override
                public void run() {
                    connectSocket();
                }
            }, 2000);
            // Closes the login or register screen; other callers, or a null activity, stay where
            // they are.
            if (activity instanceof LoginActivity
                    || activity instanceof RegistActivity) {
                activity.finish();
            }
            if (callback != null) {
                // The callback gets the inner data object, while onThirdLoginSuccess passes the
                // whole response.
                callback.onSuccess(data, data.toString());
            }
            com.j.prettylogger.Logger.debug("loginuid:" + UiUtils.getSessionKey(), new Object[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onThirdLoginSuccess(JSONObject jsonObject, final String thirdToken, final String type, final String openid, final String nickname, Activity activity, String password, ResultCallback callback) {
        try {
            // On the login screen the toast, sticky event, dialog dismissal and finish happen
            // before the reply is parsed, so the screen closes even if a later step throws.
            if (activity instanceof LoginActivity) {
                ToastUtils.show(jsonObject.optString("message", "\u767b\u5f55\u6210\u529f"));
                EventBus.getDefault().postSticky(new TextToggle(true));
                LoadingDialogHelper.dismissLoading();
                activity.finish();
            }

            JSONObject data = jsonObject.optJSONObject("data");
            String uid = data.optString("uid");
            String jsession_id = data.optString("sessionId");// session_id
            // The reply's uid is kept as the third-party uid, which loginByUid later sends back.
            // The password comes from the reply, or else from the caller's fallback.
            AppPrefs.LoginPrefs.setLoginType(AppPrefs.thirdType);
            JsonPrefs.saveString(UiUtils.getAppContext(), "login_json", jsonObject.optString("data"));
            AppPrefs.ThirdPartyPrefs.setThirdUid(uid);
            AppPrefs.LoginPrefs.setPassword(data.optString("password", password));
            if (!BaseApplication.isDebug()) {
                // The analytics label carries the provider, for example "qq-uid:42".
                MobclickAgent.onProfileSignIn(type + "-uid:" + uid);
            }
            loggedIn = true;
            // Marks the session as third-party; onLoginSuccess sets this back to false. This path
            // does not call saveCredentials or cache the profile.
            BaseApplication.isThirdLogin = true;
            UiUtils.setUserId(jsession_id);
            UiUtils.setNickname(uid);
            PushHelper.setAlias(uid);


            UiUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    connectSocket();
                }
            }, 2000);
            if (callback != null) {
                callback.onSuccess(jsonObject,jsonObject.toString());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void fetchThirdBindInfo(final Handler handler) {
        // Reports through the Handler: what 1 with the reply data on success, and what 2 with no
        // object on an empty or error reply. handler must be non-null.
        NetFacade.request("/api/user/bind/info/v1.json", "USER_THIRD_BIND_INFO", new HashMap<String, String>(), true, new ResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data, String jsonStr) {
                handler.obtainMessage(1, data).sendToTarget();
            }

            @Override
            public void onEmpty() {
                super.onEmpty();
                handler.obtainMessage(2).sendToTarget();

            }

            @Override
            public void onJsonResponse(JSONObject response) {
                super.onJsonResponse(response);
                handler.obtainMessage(2).sendToTarget();
            }
        });
    }

    /**
     * 确认删除
     *
     * @param activity
     * @param id
     * @param cancelTag
     * @param url
     * @param msg
     */
    public void confirmDelete(final Activity activity, final String id, final String cancelTag, final String url, String msg) {
        // Nothing is sent until the user confirms; cancelling or the neutral choice does nothing.
        // On confirm, the id is posted to the caller's url with cancelTag as the request tag.
        DialogHelper.showConfirmDialog(activity,
                msg,
                "\u662f\u7684", "\u7b97\u4e86", new InputDialogListener() {

                    @Override
                    public void onShown() {

                    }

                    @Override
                    public void onConfirm(DialogInterface dialog) {
                        String text = "\u6b63\u5728\u5220\u9664";
                        LoadingDialogHelper.showLoading(activity, text);
                        Map<String, String> paramsMap = new HashMap<String, String>();
                        paramsMap.put("id", id);
                        NetFacade.request(url, cancelTag, paramsMap, true, new ResultCallback() {
                            // Success and empty replies both close the screen and post
                            // PayStatusEvent(2); only the empty reply shows the success toast.
                            @Override
                            public void onSuccess(Object data, String jsonStr) {
                                LoadingDialogHelper.dismissLoading();
                                activity.finish();
                                EventBus.getDefault().post(new PayStatusEvent(2));
                            }

                            @Override
                            public void onEmpty() {
                                super.onEmpty();
                                ToastUtils.showSuccess("\u5220\u9664\u6210\u529f");
                                LoadingDialogHelper.dismissLoading();
                                activity.finish();
                                EventBus.getDefault().post(new PayStatusEvent(2));
                            }

                            @Override
                            public void onError(String errorJson) {
                                // On error the dialog closes and a retry toast shows, but the
                                // screen stays open.
                                super.onError(errorJson);
                                LoadingDialogHelper.dismissLoading();
                                ToastUtils.showError("\u5220\u9664\u5931\u8d25,\u8bf7\u91cd\u8bd5");
                            }
                        });
                    }

                    @Override
                    public void onNeutral(DialogInterface dialog) {

                    }

                    @Override
                    public void onCancel(DialogInterface dialog) {

                    }
                });
    }


    /**
     * 添加第三方分享分数
     *
     * @param id
     */
    public void addShareScore(int id) {
        // Ids -1 and 0 are skipped. Any other id is sent as text and the reply is ignored.
        if (id == -1 || id == 0)
            return;
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", id + "");
        NetFacade.request("/api/common/share/addScore/v1.json", "addShareScore", params, true, new ResultCallback() {
            @Override
            public void onSuccess(Object data, String jsonStr) {

            }
        });
    }

}
