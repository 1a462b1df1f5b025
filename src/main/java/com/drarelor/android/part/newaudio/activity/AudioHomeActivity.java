/*
 * Shows the audio home screen from a cached copy of the lesson index response when one exists, and
 * refreshes it from the network when a connection is available. initData builds two header holders
 * and reads the cache. loadHomeData then chooses between drawing the cache, sending a request and
 * showing the error page. requestHomeData stores each successful response before passing it to
 * renderHomeData. The showLoading flag is shared by these steps: while it is true, network errors
 * or empty results replace the screen with the error or empty state, and once cached data is drawn
 * it is false and a failed refresh leaves the screen alone.
 */
package com.drarelor.android.part.newaudio.activity;

import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.kit.account.UserAccountManager;
import com.drarelor.android.kit.api.ApiEndpoints2;
import com.drarelor.android.kit.domain.AudioHomeInfo;
import com.drarelor.android.kit.hooks.ValueSelector;
import com.drarelor.android.kit.lib.util.AppVersionUtil;
import com.drarelor.android.kit.lib.http.HttpManager;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageListener;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageManager;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.NetworkUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.AudioHomeRecycleView;
import com.drarelor.android.kit.view.BelowMenuPopwin;
import com.drarelor.android.kit.view.RightTextTitlebarView;
import com.drarelor.android.part.audio.AudioFileChoseActivity;
import com.drarelor.android.part.audio.AudioRecordingActivity;
import com.drarelor.android.part.newaudio.holder.AudioHomeBannerHolder;
import com.drarelor.android.part.newaudio.holder.AudioHomeHeadHolder;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;

import java.util.HashMap;

public class AudioHomeActivity extends BaseActivity implements ValueSelector {

    private static final String TAG = "AudioHomeActivity";

    @Bind(R.id.title_bar)
    RightTextTitlebarView titleBar;
    @Bind(R.id.rl_search)
    RelativeLayout rlSearch;
    @Bind(R.id.ll_container)
    LinearLayout llContainer;
    @Bind(R.id.home_recycle)
    AudioHomeRecycleView homeRecycle;
    @Bind(R.id.sc_content)
    NestedScrollView scContent;
    private AudioHomeHeadHolder headHolder;
    /**
     * A second holder built from the same head layout; its container is inserted lower in
     * llContainer and hidden when the response has no bottom banners.
     */
    private AudioHomeBannerHolder extraHolder;
    /**
     * 还没有显示缓存数据时为true，此时请求结果才切换加载页状态
     */
    private boolean showLoading = true;
    /**
     * Wraps scContent so it can switch between loading, error, empty and content states; created
     * on each loadHomeData call.
     */
    private LoadingPageManager loadingPage;
    private AudioHomeInfo homeInfo;
    /**
     * 数据缓存
     */
    private HttpManager cacheHelper;
    /**
     * Derived from the full lesson index URL. The same key is read in initData and written in
     * requestHomeData, so the two must stay in step.
     */
    private String cacheKey;
    private String cachedJson;
    /**
     * 选择上传音频方式的弹窗
     */
    private BelowMenuPopwin chooseDialog;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_new_audio_home);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        headHolder = new AudioHomeHeadHolder(View.inflate(UiUtils.getAppContext(), R.layout.head_new_audio_home, null), this);
        extraHolder = new AudioHomeBannerHolder(View.inflate(UiUtils.getAppContext(), R.layout.head_new_audio_home, null), this);
        // The head view goes in at index 0 first, so index 2 below counts it. llContainer must
        // already hold at least one child of its own, or the second insert is out of range.
        llContainer.addView(headHolder.root, 0);
        llContainer.addView(extraHolder.container, 2);
        cacheHelper = UiUtils.getHttpManager();
        cacheKey = AppVersionUtil.getCacheKey(ApiEndpoints2.webHost + "/api/lesson/index/v1.json");
        cachedJson = cacheHelper.getCache(cacheKey);

        showLoading = true;
        loadHomeData();
    }

    /**
     * 先显示缓存数据，有网络时再请求最新数据
     */
    private void loadHomeData() {
        loadingPage = LoadingPageManager.forView(scContent, new LoadingPageListener() {
            @Override
            public void bindRetryView(View retryView) {
                retryView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!NetworkUtils.isNetworkAvailable(UiUtils.getAppContext())) {
                            NetworkUtils.notifyNoNetwork(AudioHomeActivity.this);
                        } else {
                            requestHomeData();
                            loadingPage.showLoading();
                        }
                    }
                });
            }
        });
        // Four cases: offline with a cache draws only the cache; offline without one shows the
        // error page; online with a cache draws it and then refreshes; online without one requests
        // data and shows loading until the callback changes the state.
        if (!NetworkUtils.isNetworkAvailable(UiUtils.getAppContext())) {
            if (cachedJson != null && !TextUtils.isEmpty(cachedJson)) {
                // Cleared before drawing the cache, so a later network result takes the
                // non-animated refresh path in renderHomeData.
                showLoading = false;
                renderHomeData(cachedJson, false);
            } else {
                loadingPage.showError();
            }
        } else {
            if (cachedJson != null && !TextUtils.isEmpty(cachedJson)) {
                showLoading = false;
                renderHomeData(cachedJson, false);
                requestHomeData();
            } else {
                requestHomeData();
                loadingPage.showLoading();
            }
        }
    }

    private void requestHomeData() {
        NetFacade.request("/api/lesson/index/v1.json", TAG, new HashMap(), true, new ResultCallback() {
            @Override
            public void onSuccess(Object object, String json) {
                // The raw response is cached before it is rendered, so a later launch can draw it
                // even when offline.
                cacheHelper.putCache(cacheKey, json);
                renderHomeData(json, true);
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                // When cached content is already on screen, showLoading is false and a failed
                // refresh keeps that content instead of covering it with the error page.
                if (showLoading) {
                    loadingPage.showError();
                }
            }

            @Override
            public void onEmpty() {
                super.onEmpty();
                if (showLoading) {
                    loadingPage.showEmpty();
                }
            }
        });
    }

    /**
     * @param fromNetwork 数据是否来自网络请求（否则来自缓存）
     */
    private void renderHomeData(String json, boolean fromNetwork) {
        // Text is parsed only when its outer characters form an object or an array. For example,
        // {"a":1} and [1] pass, while abc or {] fail. && binds tighter than ||, so the check is
        // two paired tests.
        if (json.endsWith("}") && json.startsWith("{") || json.startsWith("[") && json.endsWith("]")) {
            homeInfo = JSON.parseObject(json, AudioHomeInfo.class);

            // Network data that arrives after the cache was drawn goes to the non-animated bind
            // methods. Every other case, a first draw from the cache or network data with nothing
            // shown yet, adds sections and animates the banners.
            if (fromNetwork) {
                if (!showLoading) {
                    homeRecycle.bindHomeData(homeInfo);
                    headHolder.showBanners(homeInfo);
                    extraHolder.loadBanners(homeInfo);
                } else {
                    homeRecycle.addHomeSections(homeInfo, this);
                    headHolder.showBannersWithAnimation(homeInfo);
                    extraHolder.loadBannersWithAnimation(homeInfo);
                }
            } else {
                homeRecycle.addHomeSections(homeInfo, this);
                headHolder.showBannersWithAnimation(homeInfo);
                extraHolder.loadBannersWithAnimation(homeInfo);
            }

            // If bottom banners are missing or empty, the second holder's container is hidden.
            if (homeInfo.bottomBanner == null || homeInfo.bottomBanner.size() == 0) {
                extraHolder.container.setVisibility(View.GONE);
            }
            loadingPage.showContent();
        } else {
            // Malformed cached text returns the page to loading and sets showLoading, so the
            // pending request's error or empty result can still be shown. Malformed network text
            // changes nothing on screen.
            if (!fromNetwork) {
                loadingPage.showLoading();
                showLoading = true;
            }
        }
    }


    @Override
    protected void initListeners() {
        // The upload button appears only for a logged-in user whose role passes the
        // counselor-level check. Everyone else gets no right-side views.
        if (UserAccountManager.isLoggedIn()) {
            if (UiUtils.isCounselorLevel(UiUtils.getUserRole())) {
                titleBar.showRightImage();
                titleBar.setRightOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The first tap creates the popup, whose constructor shows it; later taps
                        // show it again. The listener is set again on every tap.
                        if (chooseDialog == null) {
                            chooseDialog = new BelowMenuPopwin(AudioHomeActivity.this);
                            chooseDialog.setTexts("取消", "从手机上选择", "录音");
                        } else {
                            chooseDialog.show();
                        }
                        chooseDialog.setListener(AudioHomeActivity.this);
                    }
                });
            } else {
                titleBar.hideRightViews();
            }
        } else {
            titleBar.hideRightViews();
        }
        rlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openSearch(AudioHomeActivity.this, "12,5");
            }
        });
    }

    /**
     * 弹窗选项：1 取消，2 从手机上选择，3 录音
     */
    @Override
    public void select(int position) {
        // This is only registered as the popup's listener, so chooseDialog exists whenever it
        // runs. Positions other than 1 to 3 are ignored.
        switch (position) {
            case 1:
                chooseDialog.hide();
                break;
            // Both upload choices start their activity and then hide the popup, leaving this
            // screen underneath.
            case 2:
                startActivity(new Intent(this, AudioFileChoseActivity.class));
                chooseDialog.hide();
                break;
            case 3:
                startActivity(new Intent(this, AudioRecordingActivity.class));
                chooseDialog.hide();
                break;
            default:
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null checks skip these calls when the holders or their banner views were never
        // created.
        if (headHolder != null && headHolder.slider != null) {
            headHolder.slider.b();
        }
        if (extraHolder != null && extraHolder.bannerLayout != null) {
            extraHolder.bannerLayout.b();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (headHolder != null && headHolder.slider != null) {
            headHolder.slider.a();
        }
        if (extraHolder != null && extraHolder.bannerLayout != null) {
            extraHolder.bannerLayout.b();
        }
    }

}
