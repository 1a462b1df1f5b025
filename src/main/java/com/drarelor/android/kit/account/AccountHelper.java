/*
 * Static helpers around the saved account list and the login session. They format numeric time
 * strings, compare role levels, re-run login from saved preferences, let the user switch saved
 * accounts in a dialog, and send a few server requests: the face-swiping config, an SMS code with
 * a resend countdown, and install info. The saved accounts come from AppPrefs.AccountPrefs, and
 * the one flagged isCurrent is treated as active. With no session, login goes to
 * UserAccountManager; with one, it goes to AccountManager. Install info is posted only after the
 * location lookup calls back, whatever its outcome.
 */
package com.drarelor.android.kit.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;
import android.widget.TextView;

import com.drarelor.android.R;
import com.drarelor.android.activity.AppSettingsActivity;
import com.drarelor.android.activity.LoginActivity;
import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.kit.domain.AccountInfo;
import com.drarelor.android.kit.domain.UserProfile;
import com.drarelor.android.kit.util.AppInstallChecker;
import com.drarelor.android.kit.util.DeviceInfoHelper;
import com.drarelor.android.kit.util.LoadingDialogHelper;
import com.drarelor.android.kit.util.LocationHelper;
import com.drarelor.android.kit.util.StringUtils;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AccountHelper {

    public static void subscribePushTopic(String topic) {
        com.xiaomi.mipush.sdk.d_2.b(UiUtils.getAppContext(), topic, null);
    }


    /**
     * Digit strings are read as seconds and turned into a millisecond string before formatting, so
     * "90" becomes "90000". Any other input is returned unchanged. A digit string too large for a
     * long makes parseLong throw.
     */
    public static String formatTimestamp(String timestampOrValue) {
        if (StringUtils.isDigits(timestampOrValue)) {
            long timestamp = Long.parseLong(timestampOrValue);
            String value = "" + (timestamp * 1000);
            return StringUtils.formatMillis(value);
        }
        return timestampOrValue;
    }


    /**
     * Only digit strings go through StringUtils.formatSeconds; anything else comes back as given.
     */
    public static String formatDisplayValue(String value) {
        if (StringUtils.isDigits(value)) {
            value = StringUtils.formatSeconds(value);
        }
        return value;
    }

    /**
     * True only for a non-empty digit string whose value is at least 2: "2" and "5" pass, while
     * "1", "" and "abc" fail. A digit string beyond int range makes parseInt throw
     * NumberFormatException.
     */
    public static boolean isStaffLevel(String level) {
        return !TextUtils.isEmpty(level) && StringUtils.isDigits(level) && (Integer.parseInt(level) >= 2);
    }

    /**
     * Applies the same test and threshold as isStaffLevel, so "2" passes and "1" fails.
     */
    public static boolean isExpertLevel(String level) {
        return !TextUtils.isEmpty(level) && StringUtils.isDigits(level) && (Integer.parseInt(level) >= 2);
    }

    /**
     * Re-runs login without a callback. With no session, the saved login type picks the path: the
     * self-registration type goes to UserAccountManager.autoLogin, any other non-empty type goes
     * to loginByUid, and an empty type does nothing. With a session, the saved account flagged
     * current logs in again through AccountManager, either by username and password or by uid and
     * password, depending on its type.
     */
    public static void autoLogin() {
        if (!BaseApplication.isLoggedIn()) {
            String loginType = AppPrefs.LoginPrefs.getLoginType();
            if (AppPrefs.selfType.equals(loginType)) {
                UserAccountManager.getInstance().autoLogin(null);
            }
            else if (!TextUtils.isEmpty(loginType)) {
                UserAccountManager.getInstance().loginByUid(null);
            }
        } else {
            List<AccountInfo> accounts = AppPrefs.AccountPrefs.getAccounts();
            // With no saved accounts there is nothing to log in again, so it returns before
            // scanning.
            if (accounts == null || accounts.size() == 0) return;
            AccountInfo currentUser = null;
            // The loop does not break, so if more than one account is flagged current, the last
            // one in the list is used.
            for (int i = 0; i < accounts.size(); i++) {
                AccountInfo account = accounts.get(i);
                if (account.isCurrent) {
                    currentUser = account;
                }
            }
            // If no account carries the flag, no login is attempted.
            if (currentUser != null) {
                //自己注册的
                if (AppPrefs.selfType.equals(currentUser.type)) {
                    AccountManager.getInstance().login(currentUser.username, currentUser.password, null,null);
                }
                //其它类型uid
                else {
                    AccountManager.getInstance().loginByUid(currentUser.uid, currentUser.password, null,null);
                }
            }
        }

    }

    /**
     * Same flow as autoLogin(), with the callback passed on to every login path.
     */
    public static void autoLogin(ResultCallback callback) {
        // The callback is never invoked when the stored login type is empty, when no accounts are
        // saved, or when none is flagged current, so callers cannot count on it firing.
        if (!BaseApplication.isLoggedIn()) {
            String loginType = AppPrefs.LoginPrefs.getLoginType();
            if (AppPrefs.selfType.equals(loginType)) {
                UserAccountManager.getInstance().autoLogin(callback);
            }
            else if (!TextUtils.isEmpty(loginType)) {
                UserAccountManager.getInstance().loginByUid(callback);
            }
        } else {
            List<AccountInfo> accounts = AppPrefs.AccountPrefs.getAccounts();
            if (accounts == null || accounts.size() == 0) return;
            AccountInfo currentUser = null;
            for (int i = 0; i < accounts.size(); i++) {
                AccountInfo account = accounts.get(i);
                if (account.isCurrent) {
                    currentUser = account;
                }
            }
            if (currentUser != null) {
                //自己注册的
                if (AppPrefs.selfType.equals(currentUser.type)) {
                    AccountManager.getInstance().login(currentUser.username, currentUser.password, null,callback);
                }
                //其它类型uid
                else {
                    AccountManager.getInstance().loginByUid(currentUser.uid, currentUser.password, null,callback);
                }
            }
        }

    }


    /**
     * Shows a single-choice dialog of saved accounts with the current one preselected, and logs in
     * whichever one the user taps. No dialog is shown when no accounts are saved.
     */
    public static void showAccountChooser(final Activity currentActivity){
        final List<AccountInfo> accounts = AppPrefs.AccountPrefs.getAccounts();
        if(accounts==null||accounts.size()==0)return;
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(currentActivity);
        alertBuilder.setIcon(R.drawable.unlogin);
        alertBuilder.setTitle("选择账户");
        // Defaults to the first row when no account is flagged current; when several are flagged,
        // the last one wins.
        int accImpIndex =0;
        final String[] items = new String[accounts.size()];
        for (int i=0;i<accounts.size();i++) {
            AccountInfo ai = accounts.get(i);
            if(ai.isCurrent)accImpIndex=i;
            // Each row reads nickname plus a type label: the self-registration type gets a fixed
            // label, and other types show their raw type value.
            if (AppPrefs.selfType.equals(ai.type)) {
                items[i] = ai.nickname+"   "+"类型:q心理账户";
            }
            else{
                items[i] = ai.nickname+"   "+"type:"+ai.type;
            }

        }
        alertBuilder.setSingleChoiceItems(items, accImpIndex, new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String choosed = items[which];
                // Rows and accounts share indexes, so which maps straight to the chosen
                // AccountInfo.
                AccountInfo ai = accounts.get(which);
                // From the settings screen, the current session is logged out before the new login
                // starts; from other screens, no logout is called here.
                if(currentActivity instanceof AppSettingsActivity){
                    AccountManager.getInstance().logout((AppSettingsActivity)currentActivity);
                }

                if (AppPrefs.selfType.equals(ai.type)) {
                    AccountManager.getInstance().login(ai.username, ai.password,currentActivity, null);
                    // Any screen other than the login screen is closed right after the login
                    // request is sent. On the login screen, a loading dialog is shown instead.
                    if (currentActivity!=null&&!(currentActivity instanceof LoginActivity)) {
                        currentActivity.finish();
                    }
                    else {
                        LoadingDialogHelper.showLoading(currentActivity, "登录中");
                    }

                }
                else{
                    // Accounts of any other type log in by uid and password, with the same
                    // close-or-loading handling as above.
                    AccountManager.getInstance().loginByUid(ai.uid, ai.password,currentActivity, null);
                    if (currentActivity!=null&&!(currentActivity instanceof LoginActivity)) {
                        currentActivity.finish();
                    }
                    else {
                        LoadingDialogHelper.showLoading(currentActivity, "登录中");
                    }
                }
                dialog.dismiss();

            }
        });
        // The logout button is added only while a session exists. It passes the activity to logout
        // only when that activity is the settings screen, and null otherwise.
        if(AccountManager.isLoggedIn()){
            alertBuilder.setPositiveButton("退出登录", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AccountManager.getInstance().logout(currentActivity instanceof AppSettingsActivity ? (AppSettingsActivity) currentActivity : null);
                dialog.dismiss();
            }
        });
        }
        alertBuilder.setNegativeButton(" 取消 ", null);
        Dialog accountDialog = alertBuilder.create();
        accountDialog.show();
    }

    /**
     * Returns the saved account flagged current, or the last one when several are flagged. When
     * none is saved or flagged, it returns a new empty AccountInfo, so the result is never null.
     */
    public static AccountInfo getCurrentAccount(){
        AccountInfo currentAccount = new AccountInfo();;
        List<AccountInfo> accounts = AppPrefs.AccountPrefs.getAccounts();
        if (accounts == null || accounts.size() == 0) return currentAccount;
        String[] items = new String[accounts.size()];
        for (int i=0;i<accounts.size();i++) {
            AccountInfo ai = accounts.get(i);
            if(ai.isCurrent)currentAccount=ai;
            }
            return currentAccount;
    }

    /**
     * Reports, via XOR, whether the staff test gives different answers for the new and stored
     * profiles' showRole. Old role 1 and new role 3 give false ^ true = true, while 2 and 5 give
     * false. Returns false when no session exists, when upNew is null, or when the stored profile
     * is missing; the last case also shows a toast.
     */
    public static boolean isRoleDifferent(UserProfile upNew){
        boolean toBeReturn = false;
        if(UserAccountManager.isLoggedIn()&&upNew!=null){
            UserProfile profileOld = BaseApplication.getUserProfile();
            if(profileOld==null) {
                ToastUtils.show("BaseApplication.user为空!");
                return toBeReturn;
            }
            toBeReturn=isStaffLevel(""+upNew.showRole)^isStaffLevel(""+profileOld.showRole);
        }
        return toBeReturn;
    }

    public static void refreshUserInfo(){
        // Asks UserAccountManager to reload the profile for the current session key, with no
        // callback.
        UserAccountManager.getInstance().fetchProfile(UiUtils.getSessionKey(), null);
    }

    /**
     * Fetches the face-swiping config and saves the response's message string, not its data
     * object, into ConsultPrefs. The other outcomes only run the base callback behaviour.
     */
    public static void fetchFaceSwipingConfig(){
        String url = "/api/faceSwiping/getConfig/v1.json";
        NetFacade.request(url, "face", new HashMap<String, String>(), true, new ResultCallback() {
            @Override
            public void onSuccess(Object data, String message) {
                AppPrefs.ConsultPrefs.setFacesLevels(message);
            }

            @Override
            public void onEmpty() {
                super.onEmpty();
            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
            }

            @Override
            public void onLoginRequired() {
                super.onLoginRequired();
            }
        });
    }

    /**
     * Requests an SMS code for mobile, sending the session key as uid. A success or empty result
     * starts a 60-second resend countdown on resendCountDownView.
     */
    public static void sendVerifyCode(String mobile,final TextView resendCountDownView) {
        String url = "/api/captcha/send/v1.json";
        Map<String, String> parameter = new HashMap<String,String>();
        parameter.put("uid", UiUtils.getSessionKey());
        parameter.put("mobile",mobile);
        NetFacade.request(url,"getVerifyCode",parameter,true,new ResultCallback(){
            @Override
            public void onSuccess(Object data, String message) {
                // Success is routed to onEmpty, so both outcomes start the same countdown.
                onEmpty();
            }

            @Override
            public void onEmpty() {
                super.onEmpty();
                resendCountDownView.setTextColor(UiUtils.getColor(R.color.white));
                resendCountDownView.setSelected(true);
                resendCountDownView.setText("60s后重新获取");
                // The view stays unclickable until the countdown ends, which blocks repeat
                // requests.
                resendCountDownView.setClickable(false);
                UiUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Each tick runs one second after the last and decrements first, so the
                        // first tick shows "59s". The tick that reaches 0 resets the counter to 60
                        // and restores the original text and clickability.
                        countdownSeconds--;
                        if (countdownSeconds > 0) {
                            resendCountDownView.setText((countdownSeconds) + "s后重新获取");
                            // The runnable reposts itself, so ticks continue once per second until
                            // the counter hits zero.
                            UiUtils.postDelayed(this, 1000);
                        } else {
                            countdownSeconds = 60;
                            resendCountDownView.setTextColor(UiUtils.getColor(R.color.white));
                            resendCountDownView.setSelected(false);
                            resendCountDownView.setText("获取验证码");
                            resendCountDownView.setClickable(true);
                        }
                    }
                }, 1000);
            }

            @Override
            public void onJsonResponse(JSONObject json) {
                super.onJsonResponse(json);
                String toastMsg = "获取验证码失败,请重试";
                // Uses the response's message field when present, otherwise the fallback text, and
                // makes the view clickable again so the user can retry.
                toastMsg = json.optString("message",toastMsg);
                ToastUtils.showError(toastMsg);
                resendCountDownView.setClickable(true);
            }


        });
    }
    /**
     * The counter is static, so every countdown started by sendVerifyCode reads and writes this
     * one value. It goes back to 60 only when a countdown reaches zero.
     */
    static int countdownSeconds = 60;

    /**
     * Starts no login itself. It only reports install info, and only while AppPrefs says the phone
     * info has not been shown.
     */
    public static void loginIfNeeded() {
        if(!AppPrefs.isPhoneInfoShown()){
            reportInstallInfo();
        }
    }


    /**
     * Collects app version, OS, manufacturer, local IP and channel, then waits for a location
     * result before posting. The map is final because the location callback fills it in later.
     */
    private static void reportInstallInfo(){
        final Map<String, String> parameter = new HashMap<String, String>();
        parameter.put("version",""+AppInstallChecker.getVersionName());
        parameter.put("versionCode",""+AppInstallChecker.getVersionCode());
        parameter.put("phoneOs","Android");
        parameter.put("phoneModel",android.os.Build.MANUFACTURER);
        String ip = DeviceInfoHelper.getLocalIp();
        parameter.put("ip",ip);
        String channel = DeviceInfoHelper.getChannel();
        parameter.put("channel",channel);
       LocationHelper.requestLocation(UiUtils.getAppContext(), new LocationHelper.LocationCallback(){
           @Override
           public void onLocated(double latitude, double longitude) {
               parameter.put("latitude", "" + latitude);
               parameter.put("longitude",""+longitude);
               postInstallInfo(parameter);
           }

           @Override
           public void onUnavailable() {
               // Without a location, latitude and longitude are sent as empty strings so the
               // report still goes out.
               parameter.put("latitude", "");
               parameter.put("longitude","");
               postInstallInfo(parameter);
           }
       });
    }

    /**
     * Posts the collected map. Every outcome only runs the base callback behaviour, and success is
     * routed through onEmpty.
     */
    private static void postInstallInfo(Map<String, String> parameter) {
        NetFacade.request("/api/home/addInstallInfo/v1.json", "tag", parameter, true, new ResultCallback() {
            @Override
            public void onSuccess(Object data, String message) {
                onEmpty();
            }

            @Override
            public void onEmpty() {
                super.onEmpty();
            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
            }
        });
    }
}
