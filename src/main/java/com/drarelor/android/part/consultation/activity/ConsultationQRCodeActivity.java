/*
 * Shows a consultation's invite QR code with save and share actions. On start it checks
 * connectivity, asks the server for the QR image URL and title, and on success fills the image and
 * title and builds the share helper and popup from the reply. The flag qrCodeReady is set only at
 * the end of that success callback and gates both buttons, so save and share do nothing until a
 * load has finished. Save downloads the image and adds it to the gallery; share opens the prepared
 * popup. LoadingPageManager over rlContent switches between loading, retry, empty and content, and
 * its retry button reruns the request.
 */
package com.drarelor.android.part.consultation.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.kit.api.ApiEndpoints2;
import com.drarelor.android.kit.domain.ShareInfo;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageListener;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageManager;
import com.drarelor.android.kit.util.FileUtils;
import com.drarelor.android.kit.util.NetworkUtils;
import com.drarelor.android.kit.util.ShareHelper;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.RightTextTitlebarView;
import com.drarelor.android.kit.view.SharePopup;
import com.drarelor.newpack.netpack.DownloadHelper;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.HashMap;
import java.util.Map;

public class ConsultationQRCodeActivity extends BaseActivity {

    private static final String logTag = "ConsultationQRCodeActivity";

    /**
     * Intent extra keys read in initData; the id must be put as an int, because getIntExtra
     * returns the default 0 when the extra is absent or of another type.
     */
    public static final String consultationIdKey = "consultationId";
    public static final String consultationNameKey = "consultationName";
    public static final String consultantNameKey = "consultantName";

    @Bind(R.id.titlebar)
    RightTextTitlebarView titlebar;

    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.bt_save)
    Button btSave;
    @Bind(R.id.bt_shape)
    Button btShape;
    @Bind(R.id.rlContent)
    RelativeLayout rlContent;
    @Bind(R.id.iv_qrcode)
    SimpleDraweeView ivQrcode;

    private LoadingPageManager loadingPage;
    /**
     * Becomes true only after qrCodeUrl, shareHelper and shareDialog are assigned, which is what
     * lets onClick use them without null checks.
     */
    private boolean qrCodeReady;

    private String qrCodeUrl;
    private String shareUrl;
    /**
     * Starts as the intent's value and is replaced by the server's title when the load succeeds.
     */
    private String consultationTitle;
    /**
     * Taken from the intent and passed to ShareInfo as its second argument.
     */
    private String consultantName;
    private int consultationId;

    //分享功能
    private ShareHelper shareHelper;
    private SharePopup shareDialog;

    /**
     * 创建布局,绑定views注解
     */
    @Override
    protected void initViews() {
        setContentView(R.layout.activity_consultation_qrcode);
        ButterKnife.bind(this);
    }

    /**
     * 初始化成员变量,参数
     */
    @Override
    protected void initData() {
        consultationTitle = getIntent().getStringExtra(consultationNameKey);
        consultantName = getIntent().getStringExtra(consultantNameKey);
        // With no extra this stays 0, and "0" is then sent as consultId.
        consultationId = getIntent().getIntExtra(consultationIdKey, 0);
        qrCodeReady = false;
        // Wraps rlContent, so it relies on the ButterKnife binding done in initViews having
        // already run.
        setupLoadingPage();
    }

    /**
     * 设置监听器和回调,数据的最后处理
     */
    @Override
    protected void initListeners() {

    }

    private void setupLoadingPage() {
        // The retry handler repeats the start-up check: with no network it opens the system
        // network settings instead of retrying, otherwise it restarts the request and shows the
        // loading state.
        loadingPage = LoadingPageManager.create(rlContent, new LoadingPageListener() {
            @Override
            public void onRetryViewCreated(View reloadBtn) {
                reloadBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!NetworkUtils.isNetworkConnected(UiUtils.getContext())) {
                            NetworkUtils.openNetworkSettings(ConsultationQRCodeActivity.this);
                        } else {
                            loadQrCode();
                            loadingPage.showLoading();
                        }

                    }
                });
            }
        });

        // Offline at start means no request is made at all; only the retry view is shown until the
        // user taps retry.
        if (!NetworkUtils.isNetworkConnected(UiUtils.getContext())) {
            loadingPage.showRetry();
        } else {
            loadQrCode();
            loadingPage.showLoading();
        }
    }

    /**
     * 向服务器请求二维码地址
     */
    private void loadQrCode() {
        Map<String, String> params = new HashMap<>();
        // Sent as text, e.g. id 42 becomes "42".
        params.put("consultId", "" + consultationId);
        NetFacade.request("/api/product/consult/getInviteQRCode/v1.json", logTag, params, true, new ResultCallback() {
            @Override
            public void onSuccess(Object requestId, String result) {
                // Switches to content first, so the view is already showing when the fields below
                // are filled.
                loadingPage.showContent();
                JSONObject json = JSONObject.parseObject(result);
                com.j.prettylogger.Logger.debug("-----------------" + result, new Object[0]);
                qrCodeUrl = json.getString("qrCode");
                ivQrcode.setImageURI(Uri.parse(qrCodeUrl));
                consultationTitle = json.getString("title");
                tvName.setText(consultationTitle);
                // Built by concatenation, e.g. qrCode "/qr/7.png" and title "Talk" give serverHost
                // + "/qs/consult/shareCode.html?url=/qr/7.png&title=Talk".
                shareUrl = ApiEndpoints2.serverHost + "/qs/consult/shareCode.html?url=" + qrCodeUrl + "&title=" + consultationTitle;
                ShareInfo info = new ShareInfo(consultationTitle, consultantName, ShareHelper.defaultShareImage, shareUrl, consultationId);
                // A new helper and popup are made on every successful load, so a retry replaces
                // the ones from earlier loads.
                shareHelper = new ShareHelper(ConsultationQRCodeActivity.this);
                shareHelper.setShareInfoChecked(info);
                shareDialog = new SharePopup(ConsultationQRCodeActivity.this,shareHelper);
                shareDialog.setShareTarget("" + consultationId, 4);
                // Share content is loaded into the popup here, before the share button can open
                // it.
                shareDialog.share(info, 4);
                // Set last, so a tap that lands before this line is ignored by onClick.
                qrCodeReady = true;
            }

            @Override
            public void onError(String errorMessage) {
                // After an error qrCodeReady keeps its value, so on a first load the buttons stay
                // inactive until a retry succeeds.
                super.onError(errorMessage);
                loadingPage.showRetry();
            }

            @Override
            public void onEmpty() {
                super.onEmpty();
                loadingPage.showEmpty();
            }
        });
    }

    @OnClick({R.id.bt_save, R.id.bt_shape})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_save:
                if (qrCodeReady) {
                    // Makes a relative URL absolute, e.g. "/qr/7.png" becomes serverHost +
                    // "/qr/7.png". The field itself is reassigned, so later taps see the absolute
                    // URL and skip this.
                    if (!qrCodeUrl.contains("http://") && !qrCodeUrl.contains("https://")) {
                        qrCodeUrl = ApiEndpoints2.serverHost + qrCodeUrl;
                    }
                    // URLUtil.guessFileName takes the name from the URL path and uses the
                    // image/jpeg mime type to choose an extension when none is found.
                    final String fileName = URLUtil.guessFileName(qrCodeUrl, "image", "image/jpeg");

                    DownloadHelper.downloadPic(qrCodeUrl, fileName, new ResultCallback() {
                        @Override
                        public void onSuccess(Object requestId, String result) {
                            // The download callback's result string is passed to
                            // FileUtils.addImageToGallery as the saved file.
                            FileUtils.addImageToGallery(ConsultationQRCodeActivity.this, result);
                            ToastUtils.show("保存成功");
                        }

                        @Override
                        public void onProgress(long current, long total) {
                            super.onProgress(current, total);
                        }

                        @Override
                        public void onError(String errorMessage) {
                            super.onError(errorMessage);
                            // Shows the error text from the download helper in the toast and logs
                            // it.
                            ToastUtils.show("图片下载失败：" + errorMessage);
                            com.j.prettylogger.Logger.log(errorMessage, new Object[0]);
                        }
                    });
                }
                break;
            case R.id.bt_shape:
                if (qrCodeReady) {
                    // The report item is hidden after the popup has been shown.
                    shareDialog.showSharePopup();
                    shareDialog.hideReportItem();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // shareHelper is null until the first successful load, so before then results go only to
        // super.
        if (shareHelper != null) {
            // The Umeng SSO handler registered for this request code gets the result, so a login
            // started from the share popup can finish; unknown codes give null and are ignored.
            UMSsoHandler ssoHandler = shareHelper.getSocialService().getConfig().getSsoHandler(requestCode);
            if (ssoHandler != null) {
                ssoHandler.authorizeCallBack(requestCode, resultCode, data);
            }
        }
    }
}
