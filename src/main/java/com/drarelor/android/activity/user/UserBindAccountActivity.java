/*
 * Shows which social accounts are bound to the user through three buttons bound by ButterKnife.
 * initData first creates the shared handler and then asks FeatureSwitch for bind info through it,
 * showing loading or, when offline, the error page. Last, it creates the ShareHelper that
 * showBindStates passes to each button. onActivityResult sends authorization results to the Umeng
 * SSO handler registered for the request code.
 */
package com.drarelor.android.activity.user;

import android.content.Intent;
import android.os.Handler;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.domain.UserAccountBindedInfo;
import com.drarelor.android.manager.FeatureSwitch;
import com.drarelor.android.libLoadingPageManager.LoadingPageManager;
import com.drarelor.android.utils.AppUtils;
import com.drarelor.android.utils.NetworkUtils;
import com.drarelor.android.utils.ShareHelper;
import com.drarelor.android.view.AccontBindButtonView;
import com.umeng.socialize.sso.UMSsoHandler;

/**
 * 绑定账号界面
 */
public class UserBindAccountActivity extends BaseActivity {
    public static final int TYPE_FIRST = 1;
    public static final int TYPE_SECOND = 2;

    @Bind(R.id.btnview_sina)
    AccontBindButtonView btnviewSina;
    @Bind(R.id.btnview_qq)
    AccontBindButtonView btnviewQQ;
    @Bind(R.id.btnview_weixin)
    AccontBindButtonView btnviewWeixin;
    /**
     * Static, so each new instance replaces the handler left by any earlier instance.
     */
    static Handler handler;

    LoadingPageManager loadingPage;
    ShareHelper socialController;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_bind_account);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // The handler has to exist before loadBindStatus, because loadBindStatus hands it to
        // FeatureSwitch.loadBindInfo.
        initHandler();
        loadBindStatus();
        socialController = new ShareHelper(this);
    }

    private void initHandler() {
        handler = new BindAccountHandler(this);

    }

    /**
     * Gives each button its platform's flag from status, the share helper and a platform key;
     * socialController must already be set.
     */
    private void showBindStates(UserAccountBindedInfo status) {
        btnviewSina.updateState(socialController, status.sina, "sina");
        btnviewQQ.updateState(socialController, status.qq, "qq");
        btnviewWeixin.updateState(socialController, status.weixin, "weixin");
    }

    @Override
    protected void initEvent() {

    }

    private void loadBindStatus() {
        loadingPage = LoadingPageManager.create(this, new BindAccountLoadingListener(this));
        if (!NetworkUtils.isConnected(AppUtils.getContext())) {//无网络显示重载页
            loadingPage.showError();
        } else {
            // Bind info comes back through the static handler; the loading state is shown right
            // after the request is sent.
            FeatureSwitch.getInstance().loadBindInfo(handler);
            loadingPage.showLoading();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Looks up the SSO handler registered for this request code and passes the authorization
        // result on only when one exists; other request codes are ignored.
        UMSsoHandler ssoHandler = socialController.getSocialService().getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }
}
