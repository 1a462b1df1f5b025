/*
 * Shows which third-party accounts (sina, qq, weixin) are bound to the user. initData creates the
 * Handler, then the LoadingPageManager, then the ShareHelper. Setting up the loading page asks
 * UserAccountManager for binding info and passes messageHandler, so the handler has to exist
 * first. Results come back as MSG_SUCCESS with a JSONObject or as MSG_ERROR. On success the "data"
 * member is parsed into UserAccountBindedInfo and pushed into the three button views.
 * onActivityResult forwards results to the SSO handler registered for the request code.
 */
package com.drarelor.android.part.user;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarelor.newpack.mytoppack.json.JsonUtils;
import com.j.prettylogger.Logger;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.kit.account.UserAccountManager;
import com.drarelor.android.kit.domain.UserAccountBindedInfo;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageListener;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageManager;
import com.drarelor.android.kit.util.ShareHelper;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.util.NetworkUtils;
import com.drarelor.android.kit.view.AccontBindButtonView;
import com.umeng.socialize.sso.UMSsoHandler;

import org.json.JSONObject;

/**绑定账号*/
public class UserBindAccountActivity extends BaseActivity{
    LoadingPageManager loadingPageManager;
    @Bind(R.id.btnview_sina)
    AccontBindButtonView btnviewSina;
    @Bind(R.id.btnview_qq)
    AccontBindButtonView btnviewQQ;
    @Bind(R.id.btnview_weixin)
    AccontBindButtonView btnviewWeixin;
    /**
     * Static, so it is shared by all instances; each initHandler call replaces it with a Handler
     * tied to the looper of the thread running initData.
     */
    private static Handler messageHandler;
    /**
     * What codes expected from fetchThirdBindInfo; any other value is ignored by handleMessage.
     */
    public static final int MSG_SUCCESS = 1;
    public static final int MSG_ERROR = 2;
    ShareHelper shareHelper;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_bind_account);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        initHandler();
        initLoadingPage();
        shareHelper = new ShareHelper(this);
    }



    private void initHandler(){
        messageHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_SUCCESS:
                        // MSG_SUCCESS expects msg.obj to be a JSONObject; any other object makes
                        // this cast throw.
                        JSONObject responseJSON = (JSONObject) msg.obj;
                        Logger.log(responseJSON.toString());
                        // A missing or empty "data" member leads to the empty view, not the error
                        // view.
                        if (!TextUtils.isEmpty(responseJSON.optString("data"))){
                            UserAccountBindedInfo thirdAccountInfo = JsonUtils.fromJson(responseJSON.optString("data"), UserAccountBindedInfo.class);
                            // When parsing yields null, no view state is changed.
                            if (thirdAccountInfo !=null){
                                bindAccounts(thirdAccountInfo);
                                loadingPageManager.showContent();
                            }
                        }else {
                            loadingPageManager.showEmpty();
                        }
                        break;
                    case MSG_ERROR:
                        // Network failure shows a toast and the error view, whose retry handler
                        // fetches again.
                        ToastUtils.show("网络错误,请检查一下网络");
                        loadingPageManager.showError();
                        break;
                }
            }
        };

    }
    /**
     * Each button gets the shared ShareHelper, its own part of the binding info, and a platform
     * key: "sina", "qq" or "weixin".
     */
    private void bindAccounts(UserAccountBindedInfo thirdAccountInfo){
        btnviewSina.updateState(shareHelper,thirdAccountInfo.sina, "sina");
        btnviewQQ.updateState(shareHelper,thirdAccountInfo.qq,"qq");
        btnviewWeixin.updateState(shareHelper,thirdAccountInfo.weixin,"weixin");
    }

    @Override
    protected void initListeners() {

    }
    private void initLoadingPage(){
        loadingPageManager = LoadingPageManager.create(this, new LoadingPageListener() {
            @Override
            public void setRetryEvent(View refreshView) {
                refreshView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retry checks connectivity first and shows a dialog instead of fetching
                        // while offline.
                        if (!NetworkUtils.isNetworkAvailable(UiUtils.getAppContext())){
                            NetworkUtils.showNetworkDialog(UserBindAccountActivity.this);
                        }else {
                            UserAccountManager.getInstance().fetchThirdBindInfo(messageHandler);
                            loadingPageManager.showLoading();
                        }

                    }
                });
            }
        });

        // When offline at start, no fetch is made and the error view is shown at once.
        if (!NetworkUtils.isNetworkAvailable(UiUtils.getAppContext())){
            loadingPageManager.showError();
        }else {
            UserAccountManager.getInstance().fetchThirdBindInfo(messageHandler);
            loadingPageManager.showLoading();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Looks up the SSO handler for this request code through the ShareHelper's social service;
        // a null handler means the result is not an SSO callback and it is ignored.
        UMSsoHandler ssoHandler = shareHelper.getSocialService().getConfig().getSsoHandler(requestCode);
        if (null != ssoHandler) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }
}
