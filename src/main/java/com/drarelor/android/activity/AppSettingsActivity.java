/*
 * Settings screen that shows the login state, push preference, consultant availability and cache
 * size, and routes each row tap to another screen or an action. initViews inflates the layout and
 * binds views. initData fills them from BaseApplication's login state and user profile, shared
 * preferences and the cache folders, and initListeners hooks up the two switches. The consultation
 * switch posts its new value to the server through updateConsultService, and acceptConsultState
 * carries the chosen value into the response callback. onResume re-checks login so the logout row
 * follows changes made on other screens.
 */
package com.drarelor.android.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.j.prettylogger.Logger;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.kit.account.AccountHelper;
import com.drarelor.android.kit.account.UserAccountManager;
import com.drarelor.android.kit.api.AppConstants;
import com.drarelor.android.kit.domain.ConsultantProposer3Json;
import com.drarelor.android.kit.util.FileUtils;
import com.drarelor.android.kit.util.LoadingDialogHelper;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.NetworkUtils;
import com.drarelor.android.kit.util.PushHelper;
import com.drarelor.android.kit.util.ShareHelper;
import com.drarelor.android.kit.util.SharedPrefsHelper;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.util.UpdateManager;
import com.drarelor.android.kit.view.RightTextTitlebarView;
import com.drarelor.android.kit.view.SharePopup;
import com.drarelor.android.kit.view.SwitchView;
import com.drarelor.android.part.user.UserBindAccountActivity;
import com.drarelor.android.part.user.UserProfileEditActivity;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppSettingsActivity extends BaseActivity {
    private static final String TAG = "AppSettingsActivity";
    public final static int REQUEST_CODE = 1;
    private String showRole;
    private ConsultantProposer3Json consultantInfo;
    @Bind(R.id.tv_settings_logout)
    TextView tvLohgout;
    @Bind(R.id.tv_cachesize)
    TextView tvCacheSize;
    @Bind(R.id.ll_settings_logout)
    LinearLayout ll_logout;
    @Bind(R.id.sv_switch)
    SwitchView switchView; //消息推送开关
    private ShareHelper shareHelper;
    @Bind(R.id.rl_settings_edit_user_profile)
    RelativeLayout rlEditProfile; //编辑用户资料
    @Bind(R.id.sv_consultation_service_switch)
    SwitchView svConsultationServiceSwitch;//开通咨询服务的开关
    @Bind(R.id.rl_settings_consultation_service)
    RelativeLayout rlSettingsConsultationService;//开通咨询服务栏
    private View viewLine2;
    private View viewLine3;
    /**
     * Value sent for the consultation switch, 1 to accept and 0 to decline; it is set just before
     * each request and read again when the reply arrives, so it must not change in between.
     */
    int acceptConsultState = 0;
    private SharePopup sharePopup;
    private PopupWindow popupWindow;
    RightTextTitlebarView titlebar;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_appsettings);
        titlebar = (RightTextTitlebarView) findViewById(R.id.titlebar_write_article);
        viewLine2 = findViewById(R.id.view_line2);
        viewLine3 = findViewById(R.id.view_line3);
        // Binding must follow setContentView, since every bound id is looked up in the inflated
        // layout and a missing one throws.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        //检查登录情况
        if (BaseApplication.isLoggedIn()) {
            // A logged-in user sees 切换账户 ('switch account'); otherwise the label reads 退出登录 ('log
            // out').
            tvLohgout.setText("切换账户");
        } else {
            tvLohgout.setText("退出登录");
        }
        //判断是否能够开通咨询服务
        if (BaseApplication.getUserProfile() != null)
            if (BaseApplication.getUserProfile().isProductCounselor == 0) {//普通用户,不允许编辑
                rlSettingsConsultationService.setVisibility(View.GONE);
                viewLine2.setVisibility(View.GONE);
                viewLine3.setVisibility(View.GONE);

            } else {
                rlSettingsConsultationService.setVisibility(View.VISIBLE);
                viewLine2.setVisibility(View.VISIBLE);
                viewLine3.setVisibility(View.VISIBLE);

                // Only the value 1 turns the switch on; any other isAcceptConsult value shows it
                // off.
                if (BaseApplication.getUserProfile().isAcceptConsult == 1) {
                    svConsultationServiceSwitch.setState(true);
                } else {
                    svConsultationServiceSwitch.setState(false);
                }
            }
        showRole = getIntent().getStringExtra("show_role");
        // The handler is built here but attached only by refreshLogoutVisibility. When logged in
        // it opens the account chooser; otherwise it shows a 'logging out' dialog and logs out.
        logoutClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseApplication.isLoggedIn()) {   //切换帐号
                    AccountHelper.showAccountChooser(AppSettingsActivity.this);
                } else {
                    LoadingDialogHelper.showLoading(AppSettingsActivity.this, "正在注销");
                    UserAccountManager.getInstance().logout(AppSettingsActivity.this);
                }
            }
        };
        //设置开关按钮的状态
        switchView.setState(SharedPrefsHelper.getBooleanPref(UiUtils.getAppContext(), AppConstants.PUSH_ON_KEY, true));
        //获取缓存大小
        File audioCacheDir = FileUtils.getCacheFolder("audioCache");
        File photoCacheDir = FileUtils.getCacheFolder("photoCroper");
        // The displayed size is the sum of the two folders that the clear-cache row deletes; for
        // example, 3 MB of audio plus 1 MB of crops shows as about 4 MB, in whatever format
        // FileUtils.formatFileSize chooses.
        Long cacheSize = FileUtils.getFileSize(audioCacheDir) + FileUtils.getFileSize(photoCacheDir);
        String strCacheSize = FileUtils.formatFileSize(cacheSize);
        tvCacheSize.setText(strCacheSize);
    }

    @Override
    protected void initListeners() {
        svConsultationServiceSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void onStateOn(View v) {
                // Without login the change only opens the login screen; no request is sent and the
                // switch is not reset here.
                if (!UserAccountManager.isLoggedIn()) {
                    Navigator.openLogin(AppSettingsActivity.this);
                } else {
                    // With no profile nothing happens, since the reply handler writes the new
                    // value into the profile.
                    if (BaseApplication.getUserProfile() != null) {
                        acceptConsultState = 1;
                        updateConsultService("正在开启中,请稍后");
                    }

                }
            }

            @Override
            public void onStateOff(View v) {
                if (!UserAccountManager.isLoggedIn()) {
                    Navigator.openLogin(AppSettingsActivity.this);
                } else {
                    if (BaseApplication.getUserProfile() != null) {
                        acceptConsultState = 0;
                        updateConsultService("正在关闭中,请稍后");
                    }

                }
            }
        });
        switchView.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void onStateOn(View v) {
                // Each direction both tells PushHelper and marks the switch, so the visible state
                // and the push setting move together.
                PushHelper.setPushEnabled(true, true);
                switchView.setChecked(true);
            }

            @Override
            public void onStateOff(View v) {
                switchView.setChecked(false);
                PushHelper.setPushEnabled(false, true);
            }
        });
    }

    /**
     * Sends the current acceptConsultState to the server behind a loading dialog labelled
     * actionLabel. On error it shows actionLabel followed by 失败 ('failed') and leaves the profile
     * and switch as they were. A reply with no payload counts as success: onEmpty closes the
     * dialog, saves the value into the user profile and sets the switch to match.
     */
    private void updateConsultService(final String actionLabel) {
        LoadingDialogHelper.showLoading(this, actionLabel);
        Map<String, String> params = new HashMap<>();
        // The server receives the value as the string "1" or "0".
        params.put("isAcceptConsult", acceptConsultState + "");

        NetFacade.request("/api/user/isAcceptConsult/v1.json", TAG, params, true, new ResultCallback() {
            @Override
            public void onSuccess(Object result, String rawResult) {
            }

            @Override
            public void onError(String errorMessage) {
                super.onError(errorMessage);
                ToastUtils.showErrorToast(actionLabel + "失败");
                LoadingDialogHelper.dismissLoading();
            }

            @Override
            public void onEmpty() {
                super.onEmpty();
                LoadingDialogHelper.dismissLoading();
                // Writing into the shared profile means a later initData sees the new state
                // without a reload.
                BaseApplication.getUserProfile().isAcceptConsult = acceptConsultState;
                if (acceptConsultState == 0) {
                    svConsultationServiceSwitch.setChecked(false);
                } else {
                    svConsultationServiceSwitch.setChecked(true);
                }
            }
        });
    }

    private void showWaitTip() {
        LoadingDialogHelper.showLoading(this, "请等待");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds again after the base class's onCreate; rebinding reassigns the fields from the
        // current layout.
        ButterKnife.bind(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so the logout row reflects a login or logout done
        // elsewhere.
        refreshLogoutVisibility();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    View.OnClickListener logoutClickListener;

    /**
     * Depends on logoutClickListener having been built in initData; if it were still null,
     * setOnClickListener would leave the visible row with no handler. When logged out, the row is
     * hidden.
     */
    public void refreshLogoutVisibility() {
        if (UserAccountManager.isLoggedIn()) { // 用户已经登录
            ll_logout.setVisibility(View.VISIBLE);
            ll_logout.setOnClickListener(logoutClickListener);


        } else {
            ll_logout.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.iv_regist_back)
    void back() {
        finish();

    }

    @OnClick(R.id.rl_settings_edit_user_profile)
    void editUserProfile() {
        // Opens the editor only when checkLoginAndNetwork returns true; that call decides what the
        // user sees otherwise.
        if (Navigator.checkLoginAndNetwork(this)) {
            startActivity(new Intent(this, UserProfileEditActivity.class));

        }
    }

    @OnClick(R.id.rl_settings_push_msg)
    void switchMsgPush() {
        Logger.debug("switch...");
    }

    // 重试直到推送恢复
    private void resumePushService() {
        // Calls resumePush, then every 6000 ms checks whether push is still stopped and, if so,
        // calls itself again; there is no retry limit, so it keeps posting until push reports
        // running.
        JPushInterface.resumePush(UiUtils.getAppContext());
        UiUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (JPushInterface.isPushStopped(UiUtils.getAppContext())) {
                    resumePushService();
                } else {
                    ToastUtils.showDebugToast("resume success!");
                }
            }
        }, 6000);
    }

    // 重试直到推送停止
    private void stopPushService() {
        // Mirror of resumePushService: it stops push and rechecks every 6000 ms until
        // isPushStopped turns true, then shows a debug toast.
        JPushInterface.stopPush(UiUtils.getAppContext());
        UiUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!JPushInterface.isPushStopped(UiUtils.getAppContext())) {
                    stopPushService();
                } else {
                    ToastUtils.showDebugToast("stop success!");
                }
            }
        }, 6000);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 应用市场开始评星
     */
    @OnClick(R.id.rl_settings_starme)
    void starThisApp() {
        if (isMarketInstalled(this)) {
            String marketUrl = "market://details?id=" + getPackageName();
            Intent marketIntent = new Intent(Intent.ACTION_VIEW);
            marketIntent.setData(Uri.parse(marketUrl));
            startActivity(marketIntent);
        } else {
            Uri uri = Uri.parse("http://android.myapp.com/myapp/detail.htm?apkName="
                    + getPackageName());
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(it);
        }
    }

    /**
     * 判断手机中是否安装了应用市场
     */
    public static boolean isMarketInstalled(Context context) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("market://details?id="
                + context.getPackageName()));
        List<ResolveInfo> list = context
                .getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() != 0;
    }

    /**
     * 清除缓存
     */
    @OnClick(R.id.rl_settings_clear_cache)
    void clearCache() {
        // Deletes the same two folders whose sizes initData adds up, then shows 0B directly
        // instead of measuring again.
        FileUtils.deleteRecursively(FileUtils.getCacheFolder("audioCache"));
        FileUtils.deleteRecursively(FileUtils.getCacheFolder("photoCroper"));
        tvCacheSize.setText("0B");
    }

    /**
     * 发给我们建议
     */
    @OnClick(R.id.rl_settings_suggesstions)
    void sendSuggesstions() {
        startActivity(new Intent(this, SettingsSendSuggesstionActivity.class));

    }

    @OnClick(R.id.rl_settings_about_us)
    void aboutUs() {
        startActivity(new Intent(this, SettingsAboutUsActivity.class));

    }

    /**
     * 绑定账号
     */
    @OnClick(R.id.rl_setting_bindcount)
    void bindAccount() {
        if (Navigator.checkLoginAndNetwork(this)) {
            startActivity(new Intent(this, UserBindAccountActivity.class));
        }
    }

    /**
     * 版本更新
     */
    @OnClick(R.id.rl_settings_checkupdate)
    void checkUpdate() {
        // Checks the connection first; when offline it only shows 还没有联网呢 ('not online yet') and
        // never calls UpdateManager.
        if (NetworkUtils.isNetworkConnected(UiUtils.getAppContext())) {
            UpdateManager.checkUpdate(this, true);
        } else {
            ToastUtils.showToast("还没有联网呢");
        }
    }

    @OnClick(R.id.rl_settings_share)
    void share() {
        // The invite screen opens only after the login and network check passes.
        if (Navigator.checkLoginAndNetwork(this)) {
            startActivity(new Intent(this, SettingsInviteFriendsActivity.class));
        }
    }

    @OnClick(R.id.rl_settings_scanQR)
    void scanQR() {
        // Scanning needs no login or network check here.
        startActivity(new Intent(this, ScanActivity.class));
    }
}
