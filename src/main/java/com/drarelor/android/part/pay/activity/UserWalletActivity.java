/*
 * Shows the user's wallet: balance, today's income, total income and whether a WeChat account is
 * bound. initData covers the container with a loading page and requests the wallet data. The
 * result fills in the three amounts and decides what the binding row shows and what a tap on it
 * does. Tapping an unbound row runs bindWeixin, whose callbacks either lock the row with a no-op
 * listener or re-arm it so the user can try again.
 */
package com.drarelor.android.part.pay.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.j.prettylogger.Logger;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.kit.domain.MyWalletInfo;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageManager;
import com.drarelor.android.kit.util.ShareHelper;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.RightTextTitlebarView;
import com.drarelor.newpack.mytoppack.json.JsonUtils;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;

import java.util.HashMap;

/**
 * 用户余额
 */
public class UserWalletActivity extends BaseActivity {
    private static final String TAG = "UserWalletActivity";
    @Bind(R.id.tv_user_wallet_balance)
    TextView tvBalance;
    @Bind(R.id.tv_user_wallet_todayturnover)
    TextView tvTodayturnover;
    @Bind(R.id.tv_user_wallet_totalincome)
    TextView tvTotalincome;
    @Bind(R.id.tv_user_wallet_name)
    TextView tvName;
    @Bind(R.id.titlebar)
    RightTextTitlebarView titlebar;
    @Bind(R.id.rl_container)
    RelativeLayout rlContainer;
    @Bind(R.id.rl_bingweixin)
    RelativeLayout rlBingweixin;

    /**
     * Created in initData; the network callbacks switch it between the loading, content, error and
     * empty states.
     */
    LoadingPageManager loadingPageManager;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_user_wallet);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // The runnable is the loading page's retry action: it refetches the wallet and shows the
        // loading state again.
        loadingPageManager = UiUtils.attachLoadingPage(rlContainer, new Runnable() {
            @Override
            public void run() {
                if (loadingPageManager != null) {
                    loadWalletInfo();
                    loadingPageManager.showLoading();
                }
            }
        });
        loadWalletInfo();
        loadingPageManager.showLoading();

    }

    private void loadWalletInfo() {
        // Sends no parameters; the callback parses the response message as JSON into MyWalletInfo.
        NetFacade.request("/api/user/wallet/v1.json", TAG, new HashMap<String, String>(), true, new ResultCallback() {
            @Override
            public void onSuccess(Object obj, String message) {
                loadingPageManager.showContent();
                MyWalletInfo walletInfo = JsonUtils.fromJson(message, MyWalletInfo.class);
                Logger.info(JsonUtils.toJson(walletInfo));
                // The amount views are set visible only on success, so the error and empty paths
                // never show them.
                tvBalance.setVisibility(View.VISIBLE);
                tvTodayturnover.setVisibility(View.VISIBLE);
                tvTotalincome.setVisibility(View.VISIBLE);
                tvBalance.setText(walletInfo.remainAmount);
                tvTodayturnover.setText(walletInfo.todayIncome);
                tvTotalincome.setText(walletInfo.totalIncome);
                // wxBind 0 means unbound: the row invites a tap that starts binding. wxBind 1
                // shows the WeChat name, or a generic bound label when the name is empty. Any
                // other value leaves the name text and the listener unchanged.
                if (walletInfo.wxBind == 0) {
                    tvName.setText("点击绑定");
                    rlBingweixin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            bindWeixin();
                        }
                    });
                } else if (walletInfo.wxBind == 1) {
                    if (TextUtils.isEmpty(walletInfo.wxName)) {
                        tvName.setText("已绑定");
                    } else {
                        tvName.setText(walletInfo.wxName);

                    }
                    // An empty listener replaces any earlier one, so tapping a bound row does
                    // nothing.
                    rlBingweixin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });

                }


            }

            @Override
            public void onError(String message) {
                super.onError(message);
                loadingPageManager.showError();
            }

            @Override
            public void onEmpty() {
                super.onEmpty();
                loadingPageManager.showEmpty();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    private void bindWeixin() {
        // A new helper is created for each attempt; its nickname field supplies the name shown
        // after a successful bind.
        final ShareHelper shareHelper = new ShareHelper(UserWalletActivity.this);
        shareHelper.bindWeixinAccountToServer(new ResultCallback() {
            @Override
            public void onSuccess(Object obj, String message) {
                ToastUtils.showSuccessToast("绑定微信成功");
                tvName.setText(shareHelper.nickname);
                rlBingweixin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });

            }

            // An empty result counts as success, with the same toast, name and locked row.
            @Override
            public void onEmpty() {
                super.onEmpty();
                ToastUtils.showSuccessToast("绑定微信成功");
                tvName.setText(shareHelper.nickname);
                rlBingweixin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
            }

            @Override
            public void onError(String message) {
                super.onError(message);
                // The server message is shown as it is, and the row goes back to an unbound state
                // whose tap retries the binding.
                ToastUtils.showErrorToast(message);
                tvName.setText("点击绑定");
                rlBingweixin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        bindWeixin();
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                ToastUtils.showErrorToast("该微信已经被其他账号绑定");
                tvName.setText("点击绑定");
                rlBingweixin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        bindWeixin();
                    }
                });
            }
        });
    }

    /**
     * Nothing is registered here; the binding row's listener is set from the network callbacks.
     */
    @Override
    protected void initListeners() {

    }
}
