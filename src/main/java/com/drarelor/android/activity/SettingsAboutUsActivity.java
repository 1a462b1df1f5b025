/*
 * Shows the about-us page as server-provided HTML in a web view, wrapped by a loading page manager
 * that switches between loading, content and error states. The title bar's right button is also a
 * hidden entry to internal settings. In test mode it opens the settings list directly; otherwise
 * repeated taps lead to a password prompt first. The settings list switches the server environment
 * or another flag, then exits the process so the change takes effect on restart. initData must run
 * after initViews, because the loading page wraps the bound web view.
 */
package com.drarelor.android.activity;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.j.prettylogger.Logger;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.kit.account.AppPrefs;
import com.drarelor.android.kit.api.ApiEndpoints;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageListener;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageManager;
import com.drarelor.android.kit.util.NetworkUtils;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.util.WebUtils;
import com.drarelor.android.kit.view.RightTextTitlebarView;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：APP关于我们页面
 */
public class SettingsAboutUsActivity extends BaseActivity {
    private static final String TAG = "SettingsAboutUsActivity";

    @Bind(R.id.wv_about_us)
    WebView wv_aboutus;
    @Bind(R.id.titlebar)
    RightTextTitlebarView titlebar;
    /**
     * Counts taps on the right title button. It is never reset, so once it passes 9 every further
     * tap opens the password prompt.
     */
    private int clickCount = 0;
    LoadingPageManager loadingPage;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_settings_about_us);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        initLoadingPage();
    }

    @Override
    protected void initListeners() {
        titlebar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (BaseApplication.isTestMode()) {
                    showDebugSwitchDialog();
                } else {
                    clickCount++;
                    // Taps 6 to 9 show the remaining count, e.g. the 7th tap says 3 more; the 10th
                    // tap opens the prompt.
                    if (clickCount > 9) {
                        showPasswordDialog();

                    } else {
                        if (clickCount > 5) {
                            ToastUtils.show("再点击" + (10 - clickCount) + "下进入管理员模式");
                        }
                    }
                }
            }
        });

    }

    private void showPasswordDialog() {
        final EditText input = new EditText(this);
        new AlertDialog.Builder(this)
                .setTitle("请输入密码")
                .setView(input)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        // The input is trimmed and compared ignoring case. A wrong entry only
                        // shows a toast as the dialog closes, so the user must tap again.
                        if ("DEBUG_PASSWORD_PLACEHOLDER".equalsIgnoreCase(input.getText().toString().trim())) {
                            showDebugSwitchDialog();
                        } else {
                            ToastUtils.show("错误,请重新输入");
                        }

                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void showDebugSwitchDialog() {
        String debugSwitchItem = "debug开关:" + (BaseApplication.isTestMode() ? "已打开" : "已关闭");
        // Rows 0 to 2 stand for the local, test and release environments; rows 3 and 4 are status
        // labels built from isLoggedIn and isTestMode.
        String[] versions = new String[]{"192.168.1.100", "test", "www", "GOD模式" + (BaseApplication.isLoggedIn() ? "已打开" : "已关闭"), debugSwitchItem};
        final int initialSelection;
        // Preselects the row of the current environment, and falls back to row 0 for any unknown
        // value.
        switch (BaseApplication.ServerConfig.environment) {
            case BaseApplication.ServerConfig.ENV_LOCAL:
                initialSelection = 0;
                break;
            case BaseApplication.ServerConfig.ENV_TEST:
                initialSelection = 1;
                break;
            case BaseApplication.ServerConfig.ENV_RELEASE:
                initialSelection = 2;
                break;
            default:
                initialSelection = 0;
                break;
        }
        new AlertDialog.Builder(this)
                .setTitle("内部功能 点击切换")
                .setSingleChoiceItems(versions, initialSelection, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Clicking the preselected row does nothing; any other row, including row
                        // 3, runs the steps after the switch.
                        if (which != initialSelection) {
                            switch (which) {
                                case 0:
                                    BaseApplication.ServerConfig.switchEnvironment(BaseApplication.ServerConfig.ENV_LOCAL);
                                    break;
                                case 1:
                                    BaseApplication.ServerConfig.switchEnvironment(BaseApplication.ServerConfig.ENV_TEST);
                                    break;
                                case 2:
                                    BaseApplication.ServerConfig.switchEnvironment(BaseApplication.ServerConfig.ENV_RELEASE);
                                    break;
                                case 4:
                                    BaseApplication.setPushEnabled(BaseApplication.isTestMode() ? false : true);
                                    break;
                            }
                            ToastUtils.show("应用重启后生效");
                            AppPrefs.DebugPrefs.setGod();
                            dialog.dismiss();
                            UiUtils.sendBlankBroadcast();
                            // The process exits 1500 ms later, which leaves time for the toast and
                            // broadcast; as the toast says, the settings apply on the next start.
                            UiUtils.postDelayed(new Runnable() {
                                public void run() {
                                    System.exit(0);
                                }
                            }, 1500);
                        }
                    }
                })
                .show();
    }

    /**
     * 初始化进度页面
     */
    private void initLoadingPage() {
        //第一个参数为要显示加载框的View
        loadingPage = LoadingPageManager.create(wv_aboutus, new LoadingPageListener() {
            //当加载失败之后点击之后，重现重新加载
            @Override
            public void onRetryViewCreated(View view) {
                // The retry view checks the network again on each tap. When offline, it shows the
                // no-network tip and keeps the error view; when online, it reloads and switches to
                // loading.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!NetworkUtils.isConnected(UiUtils.getAppContext())) {
                            NetworkUtils.showNoNetworkTip(SettingsAboutUsActivity.this);
                        } else {
                            loadAboutUs();
                            loadingPage.showLoading();
                        }
                    }
                });
            }
        });
        // With no network, the error view and its retry handler appear at once, and no request is
        // sent.
        if (!NetworkUtils.isConnected(UiUtils.getAppContext())) {
            loadingPage.showError();
        } else {
            loadAboutUs();
            loadingPage.showLoading();
        }
    }

    public void loadAboutUs() {
        String url = ApiEndpoints.hostUrl + ApiEndpoints.aboutUs;
        Map<String, String> params = new HashMap<String, String>();
        params.put("session_id", UiUtils.getToken());

        // Empty content counts as a failure and shows the error view; otherwise the content is
        // rendered as HTML in the web view.
        NetFacade.requestGet(url, "SettingsAboutUsActivity", new ResultCallback() {

            @Override
            public void onSuccess(Object data, String resultContent) {

                if (TextUtils.isEmpty(resultContent)) {
                    loadingPage.showError();
                } else {
                    loadingPage.showContent();
                    WebUtils.loadHtmlContent(wv_aboutus, resultContent);
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                // Errors are logged and switch to the error view, from which the retry handler can
                // load again.
                Logger.info(error.toString());
                loadingPage.showError();
            }
        });
    }

}
