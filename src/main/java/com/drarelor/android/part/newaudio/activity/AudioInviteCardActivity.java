/*
 * Shows an invite card for one source id: the invite count, a QR code image that opens full-size
 * on tap, a button that saves the QR image to the gallery, and two share entry points. initData
 * reads the intent and calls loadPage. loadPage renders any cached JSON passed in the intent
 * and/or fetches fresh JSON from the url extra through requestCardInfo. Both paths store the
 * parsed result in inviteCardInfo, the shared state that the save and share listeners read when
 * clicked. A LoadingPageManager wrapped around the scroll view switches between the loading,
 * content, retry and empty states.
 */
package com.drarelor.android.part.newaudio.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.kit.api.ApiEndpoints;
import com.drarelor.android.kit.api.ApiEndpoints2;
import com.drarelor.android.kit.domain.AudioInviteCardInfo;
import com.drarelor.android.kit.domain.ShareInfo;
import com.drarelor.android.kit.lib.util.AppVersionUtil;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageListener;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageManager;
import com.drarelor.android.kit.share.CenterSharebar;
import com.drarelor.android.kit.share.ShareClickListener;
import com.drarelor.android.kit.util.FileUtils;
import com.drarelor.android.kit.util.HtmlUtils;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.NetworkUtils;
import com.drarelor.android.kit.util.ShareHelper;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.ShareTitlebarView;
import com.drarelor.newpack.image.ImageLoader2;
import com.drarelor.newpack.netpack.DownloadHelper;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;

import java.util.HashMap;
import java.util.Map;

public class AudioInviteCardActivity extends BaseActivity {
    @Bind(R.id.share_titlebar)
    ShareTitlebarView shareTitlebar;
    @Bind(R.id.iv_cover)
    SimpleDraweeView ivCover;
    @Bind(R.id.btn_sure)
    Button btnSure;
    @Bind(R.id.tv_invite_num)
    TextView tvInviteNum;
    @Bind(R.id.center_share_bar)
    CenterSharebar centerShareBar;
    @Bind(R.id.lv_content)
    LinearLayout lvContent;
    @Bind(R.id.sc_content)
    ScrollView scContent;

    /**
     * Id of the card's source. It is sent as the request parameter named by netKey and is also
     * part of the response cache key.
     */
    private int sourceId;

    private LoadingPageManager loadingPage;

    /**
     * Names both the intent extra that holds sourceId and the request parameter that carries it,
     * so the caller chooses the key.
     */
    private String netKey;
    /**
     * Endpoint path for the card request. It is prefixed with ApiEndpoints2.webHost only in the
     * cache key built on success.
     */
    private String url;
    /**
     * JSON cached by the caller. When non-empty it is rendered at once, and a later response equal
     * to it is not rendered again.
     */
    private String cacheInfo;
    /**
     * Last parsed card, from the cache or the network; null until one of them succeeds.
     */
    private AudioInviteCardInfo inviteCardInfo;


    @Override
    protected void initViews() {
        setContentView(R.layout.activity_new_audio_invite_code);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        netKey = getIntent().getStringExtra("netKey");
        // getIntExtra falls back to 0 when no extra exists under netKey, and 0 is then sent as the
        // id.
        sourceId = getIntent().getIntExtra(netKey, 0);
        url = getIntent().getStringExtra("url");
        cacheInfo = getIntent().getStringExtra("cacheInfo");
        centerShareBar.setTvTitle("分享赚取积分");
        shareTitlebar.setTitle("邀请卡");
        shareTitlebar.setShareInfo(sourceId + "", 8, this);
        loadPage(sourceId);
    }

    /**
     * Chooses the first screen from connectivity and cache. Offline with cache shows the cache;
     * offline without cache shows retry. Online with cache shows the cache and refreshes in the
     * background with isSaveData false. Online without cache shows loading and requests with
     * isSaveData true, so errors reach the retry view.
     */
    private void loadPage(final int sourceId) {
        loadingPage = LoadingPageManager.generate(scContent, new LoadingPageListener() {
            @Override
            public void setRetryEvent(View errorView) {
                errorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retry while offline opens the system network settings instead of sending
                        // a request.
                        if (!NetworkUtils.isConnected(UiUtils.getAppContext())) {
                            NetworkUtils.openSettings(AudioInviteCardActivity.this);
                        } else {
                            // Retry switches back to the loading view and starts a new request.
                            loadingPage.showLoading();
                            requestCardInfo(sourceId, true);
                        }
                    }
                });
            }
        });

        if (!NetworkUtils.isConnected(UiUtils.getAppContext())) {
            if (cacheInfo != null && !TextUtils.isEmpty(cacheInfo)) {
                showCardInfo(sourceId,cacheInfo);
            } else {
                loadingPage.showRetry();
            }
        } else {
            if (cacheInfo != null && !TextUtils.isEmpty(cacheInfo)) {
                showCardInfo(sourceId,cacheInfo);
                requestCardInfo(sourceId,false);
            } else {
                requestCardInfo(sourceId,true);
                loadingPage.showLoading();
            }
        }
    }

    /**
     * Parses the JSON into inviteCardInfo, fills the count, the QR image and its full-size tap
     * from it, then swaps the loading manager to its content view.
     */
    private void showCardInfo(final int sourceId,String cIfo) {
        inviteCardInfo = JSON.parseObject(cIfo, AudioInviteCardInfo.class);
        // With inviteCount 12 the label reads 我已成功邀请用户 12 位.
        tvInviteNum.setText("我已成功邀请用户 " + inviteCardInfo.inviteCount + " 位");
        ivCover.setImageURI(Uri.parse(inviteCardInfo.qrCodeUrl));
        Navigator.bindBigPictureClick(this,inviteCardInfo.qrCodeUrl,"邀请卡",ivCover,true);
        loadingPage.showContent();
    }


    /**
     * isSaveData true means no cached card is on screen, so this response must render and a
     * failure must show retry. false means a background refresh behind a card that is already
     * shown. The request is tagged with the class name.
     */
    private void requestCardInfo(final int sourceId,final boolean isSaveData) {
        Map map = new HashMap();
        map.put(netKey, sourceId + "");
        NetFacade.request(url, "AudioInviteCardActivity", map, true, new ResultCallback() {
            @Override
            public void onSuccess(Object netTag, String resultJson) {
                // Every successful response goes into the shared HTTP cache under a key built from
                // webHost + url + sourceId + the session key, so cached copies are kept per id and
                // per session.
                UiUtils.getHttpManager().put(AppVersionUtil.getCacheKey(ApiEndpoints2.webHost + url + sourceId + UiUtils.getSessionKey()), resultJson);
                // inviteCardInfo is replaced even on a background refresh, so the share and save
                // actions use the newest data while the views still show the cached card.
                inviteCardInfo = JSON.parseObject(resultJson, AudioInviteCardInfo.class);
                // Renders only when loading was shown and the text differs from cacheInfo. A
                // foreground load happens only with cacheInfo null or empty, so any response
                // renders there.
                if(isSaveData && !resultJson.equals(cacheInfo)){
                    showCardInfo(sourceId,resultJson);
                }
            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
                // A failed background refresh leaves the cached card visible.
                if (isSaveData) {
                    loadingPage.showRetry();
                }
            }

            @Override
            public void onEmpty() {
                super.onEmpty();
                // Unlike onError, this runs in both modes, so an empty background refresh replaces
                // the cached card with the empty view.
                loadingPage.showEmpty();
            }
        });
    }

    @Override
    protected void initListeners() {
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expects inviteCardInfo to have been set by a cache render or a successful
                // request before the button is pressed.
                String downUrl = inviteCardInfo.qrCodeUrl;
                if (!downUrl.contains("http://") && !downUrl.contains("https://")) {
                    downUrl = ApiEndpoints.resourceHost + downUrl;
                }
                // The saved file name is guessed from the URL by URLUtil.guessFileName, with
                // image/jpeg as the MIME hint.
                DownloadHelper.downloadPic(downUrl, URLUtil.guessFileName(downUrl, "image", "image/jpeg"), new ResultCallback() {
                    @Override
                    public void onSuccess(Object netTag, String filePath) {
                        FileUtils.refreshGallery(AudioInviteCardActivity.this, filePath);
                        ToastUtils.show("保存成功");
                    }

                    @Override
                    public void onProgress(long cur, long total) {
                        super.onProgress(cur, total);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        super.onError(errorMsg);
                        ToastUtils.show("图片下载失败：" + errorMsg);
                        com.j.prettylogger.Logger.debug(errorMsg, new Object[0]);
                    }
                });
            }
        });


        centerShareBar.setDifferentType(1);
        centerShareBar.setOnSharClickListener(new ShareClickListener() {
            @Override
            public void onShareTypeClicked(int clickType) {
                // Builds share data from inviteCardInfo: the cover as a 30dp-square resized URL
                // from ImageLoader2, the QR code URL as is, and
                // ShareHelper.DEFAULT_HEAD_PICTURE_URL for either one when empty. Unlike the title
                // bar path, this one sets no shareContent.
                ShareInfo shareInfo = new ShareInfo();
                if (TextUtils.isEmpty(inviteCardInfo.coverUrl)) {
                    shareInfo.shareImageUrl = ShareHelper.DEFAULT_HEAD_PICTURE_URL;
                } else {
                    shareInfo.shareImageUrl = ImageLoader2.getResizeUrl(inviteCardInfo.coverUrl, UiUtils.dp2px(30), UiUtils.dp2px(30), true, true);
                }
                if (TextUtils.isEmpty(inviteCardInfo.qrCodeUrl)) {
                    shareInfo.qrCodeUrl = ShareHelper.DEFAULT_HEAD_PICTURE_URL;
                } else {
                    shareInfo.qrCodeUrl = inviteCardInfo.qrCodeUrl;
                }
                shareInfo.shareClickType = clickType;
                shareInfo.shareTitle = inviteCardInfo.title;
                shareInfo.eventType = 1;
                //设置shareurl
                shareInfo.shareUrl = inviteCardInfo.shareUrl;
                // The same ShareInfo is passed to share and then to shareWithType with 2.
                centerShareBar.share(AudioInviteCardActivity.this, shareInfo);
                centerShareBar.shareWithType(shareInfo, 2);
            }
        });


        // The share listener is set again each time the popup opens, and it reads inviteCardInfo
        // at click time, so it uses whatever card was parsed last.
        shareTitlebar.setShowPopupWindowListener(new ShareTitlebarView.OnPopupShowListener() {
            @Override
            public void onPopupShow() {
                shareTitlebar.setDifferentType(1);
                shareTitlebar.setOnClickShareListener(new ShareClickListener() {
                    @Override
                    public void onShareTypeClicked(int clickType) {
                        // Clicks made before any card has been parsed are ignored.
                        if (inviteCardInfo == null) {
                            return;
                        }
                        ShareInfo shareInfo = new ShareInfo();
                        if (TextUtils.isEmpty(inviteCardInfo.coverUrl)) {
                            shareInfo.shareImageUrl = ShareHelper.DEFAULT_HEAD_PICTURE_URL;
                        } else {
                            shareInfo.shareImageUrl = ImageLoader2.getResizeUrl(inviteCardInfo.coverUrl, UiUtils.dp2px(30), UiUtils.dp2px(30), true, true);
                        }
                        if (TextUtils.isEmpty(inviteCardInfo.qrCodeUrl)) {
                            shareInfo.qrCodeUrl = ShareHelper.DEFAULT_HEAD_PICTURE_URL;
                        } else {
                            shareInfo.qrCodeUrl = inviteCardInfo.qrCodeUrl;
                        }
                        shareInfo.shareClickType = clickType;
                        shareInfo.shareTitle = inviteCardInfo.title;
                        // The description is stripped of HTML before it is used as share text.
                        shareInfo.shareContent = HtmlUtils.stripHtml(inviteCardInfo.desc);
                        shareInfo.eventType = 1;
                        //设置shareurl
                        shareInfo.shareUrl = inviteCardInfo.shareUrl;
                        shareTitlebar.getSharePopupWindow().share(shareInfo, 2);
                    }
                });
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded to both share views; nothing here filters by request
        // code.
        shareTitlebar.onActivityResult(requestCode, resultCode, data);
        centerShareBar.onActivityResult(requestCode, resultCode, data);
    }
}
