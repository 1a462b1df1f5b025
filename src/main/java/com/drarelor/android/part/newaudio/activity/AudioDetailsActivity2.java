/*
 * Shows one audio lesson's detail screen: a cover and price header, three tabbed fragments, a
 * comment footer and a share title bar. initData reads the id from the intent and looks up cached
 * detail and invite-card JSON. loadDetail then shows the cache at once and/or requests the server,
 * and each result passes through applyDetail, which builds the tabs on the first usable result and
 * only re-renders on later ones. DetailRenderer turns buyStatus and the audition fields into
 * audioPlayCategory (1 playable, 2 audition, 3 not playable), which the event handlers, buy button
 * and playbar read. Purchase events from EventBus force a reload so the header switches to the
 * bought state.
 */
package com.drarelor.android.part.newaudio.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarelor.newpack.mytoppack.json.JsonUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hss01248.dialog.c_2;
import com.j.prettylogger.Logger;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.kit.account.AppPrefs;
import com.drarelor.android.kit.api.ApiEndpoints2;
import com.drarelor.android.kit.adapter.DetailPagerAdapter;
import com.drarelor.android.kit.domain.AudioCommentInfo;
import com.drarelor.android.kit.domain.AudioDetailInfo;
import com.drarelor.android.kit.domain.AudioInviteCardInfo;
import com.drarelor.android.kit.domain.AudioPromoCodeInfo;
import com.drarelor.android.kit.domain.ShareInfo;
import com.drarelor.android.kit.domain.TabPageInfo;
import com.drarelor.android.kit.event.SerialHolder;
import com.drarelor.android.kit.event.TokenHolder;
import com.drarelor.android.kit.hooks.ValueSelector;
import com.drarelor.android.kit.lib.util.AppVersionUtil;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageListener;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageManager;
import com.drarelor.android.kit.player.AudioPlayer;
import com.drarelor.android.kit.share.ShareClickListener;
import com.drarelor.android.kit.util.AudioShareHelper;
import com.drarelor.android.kit.util.CommentHelper;
import com.drarelor.android.kit.util.DialogHelper;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.NetworkUtils;
import com.drarelor.android.kit.util.PaymentHelper;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.AudioCommentPresenter;
import com.drarelor.android.kit.view.AudioPlayingPraiseView;
import com.drarelor.android.kit.view.MySwipeToRefresh;
import com.drarelor.android.kit.view.PlayBarView;
import com.drarelor.android.kit.view.ShareTitlebarView;
import com.drarelor.android.kit.view.SharePopup;
import com.drarelor.android.part.audio.AudioStub;
import com.drarelor.android.part.newaudio.fragment.AudioAlbumCatalogFragment;
import com.drarelor.android.part.newaudio.fragment.AudioDetailsAssessFragment;
import com.drarelor.android.part.newaudio.fragment.AudioDetailsInfoFragment;
import com.drarelor.android.part.newaudio.popupwindow.PromoCodePopupWindow;
import com.drarelor.newpack.image.ImageLoader2;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 音频详细界面
 */
public class AudioDetailsActivity2 extends BaseActivity implements ValueSelector {
    /**
     * Used as the request tag for detail requests.
     */
    private static final String TAG = "AudioDetailsActivity";
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;
    @Bind(R.id.sw_audio_detail)
    MySwipeToRefresh swAudioDetail;
    @Bind(R.id.title_bar)
    ShareTitlebarView titleBar;
    @Bind(R.id.rl_content)
    RelativeLayout rlContent;
    @Bind(R.id.bar_layout)
    AppBarLayout barLayout;
    @Bind(R.id.ll_container)
    LinearLayout llContainer;
    @Bind(R.id.iv_cover)
    SimpleDraweeView ivCover;
    @Bind(R.id.rl_btn)
    RelativeLayout rlBtn;
    @Bind(R.id.playbar)
    PlayBarView playbar;
    @Bind(R.id.btn_buy)
    TextView btnBuy;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.tv_audition_time)
    TextView tvAuditionTime;
    @Bind(R.id.fl_audition_time)
    RelativeLayout flAuditionTime;
    @Bind(R.id.iv_invite_Code)
    SimpleDraweeView ivInviteCode;
    /**
     * Overlay on rlContent that switches between the loading, error, empty and content states. It
     * is created in loadDetail, so it must exist before any applyDetail or requestDetail callback
     * runs.
     */
    private LoadingPageManager loadingPage;

    private DetailRenderer detailRenderer;
    private AudioDetailInfo audioDetail;
    private FootHolder footHolder;
    private int audioId;
    private AudioDetailsInfoFragment infoFragment;
    private AudioAlbumCatalogFragment catalogFragment;
    private AudioDetailsAssessFragment assessFragment;
    private TabPageInfo tabPageInfo;
    /**
     * Index of the selected tab, kept by the page listener so that pull-to-refresh reloads only
     * that tab's fragment.
     */
    private int currentPage;
    /**
     * Set by the purchase event so the next parsed detail takes the re-render branch in
     * applyDetail whatever cacheLoaded holds; applyDetail clears it there.
     */
    private boolean forceRefresh;
    /**
     * Key for the raw detail JSON. detailCache holds what was cached when initData ran and is
     * never updated afterwards, so requestDetail's error and empty handlers only show a page when
     * nothing was cached at start.
     */
    private String detailCacheKey = "";
    private String detailCache = "";
    /**
     * Selects applyDetail's branch. It is false after the cached JSON has been applied, so the
     * next network result only re-renders. It is true by default, and again after an unparseable
     * cache, so the next network result builds the tabs.
     */
    private boolean cacheLoaded;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_new_audio_detail2);
        // This fills every @Bind field, so anything that touches those fields, such as initData,
        // needs it to have run first.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        detailRenderer = new DetailRenderer();
        footHolder = new FootHolder();
        // The footer spans the width at its natural height and is pinned to the bottom of
        // rlContent above the scrolling content.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        footHolder.rootView.setLayoutParams(layoutParams);
        rlContent.addView(footHolder.rootView);
        // A missing extra gives id 0, which is still used for the cache keys and the request.
        audioId = getIntent().getIntExtra("id", 0);
        inviteCode = getIntent().getStringExtra("inviteCode");
        infoFragment = new AudioDetailsInfoFragment();

        catalogFragment = new AudioAlbumCatalogFragment();
        assessFragment = new AudioDetailsAssessFragment();
        // There are three pages and a limit of 3, so every tab fragment stays alive while swiping
        // between tabs.
        viewpager.setOffscreenPageLimit(3);
        titleBar.setTitle("微课详情");
        titleBar.setShareInfo(audioId + "", 4, this);

        //缓存key.
        detailCacheKey = AppVersionUtil.encode(ApiEndpoints2.webHost + "/api/lesson/album/item/voice/detail/v1.json" + audioId + UiUtils.getSessionKey());
        // The lookup may yield null as well as an empty string; loadDetail checks for both.
        detailCache = UiUtils.getHttpManager().getCache(detailCacheKey);

        // The invite card uses the same key scheme with its own path, so sharing can proceed at
        // once when a card was stored.
        inviteCacheKey = AppVersionUtil.encode(ApiEndpoints2.webHost + "/api/invite/voice/myInviteCard/v1.json" + audioId + UiUtils.getSessionKey());
        inviteCardCache = UiUtils.getHttpManager().getCache(inviteCacheKey);

        // Starts true so that, without a usable cache, the first network result builds the tabs;
        // loadDetail lowers it when it applies the cache.
        cacheLoaded = true;
        initialized = true;
        loadDetail(audioId);
    }

    @Override
    protected void initListeners() {
        EventBus.getDefault().register(this);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The comment footer belongs only to the details tab, so it is hidden on the
                // catalog and evaluation pages.
                currentPage = position;
                if (position == 0) {
                    footHolder.rootView.setVisibility(View.VISIBLE);
                } else {
                    footHolder.rootView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        swAudioDetail.setColorSchemeResources(R.color.base, R.color.base_deep, R.color.oriange);
        swAudioDetail.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Each tab reloads through its own fragment; any other index does nothing.
                switch (currentPage) {
                    case 0:
                        infoFragment.refresh(0);
                        break;
                    case 1:
                        catalogFragment.refreshPage();
                        break;
                    case 2:
                        assessFragment.refreshEvaluations();
                        break;
                }
            }
        });
        barLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Offset 0 means the app bar is fully expanded. Refresh is enabled only then, so
                // dragging a collapsed header scrolls it back instead of starting a refresh.
                if (verticalOffset >= 0) {
                    swAudioDetail.setEnabled(true);
                } else {
                    swAudioDetail.setEnabled(false);
                }
            }
        });
        //分享弹窗
        titleBar.setShowPopupWindowListener(new ShareTitlebarView.OnPopupShowListener() {
            @Override
            public void onPopupShow() {
                titleBar.setDifferentType(1);
                titleBar.hidePopupItems();
                titleBar.showPopupItems();

                final SharePopup sharePopup = titleBar.getSharePopupWindow();
                titleBar.setOnClickShareListener(new ShareClickListener() {
                    @Override
                    public void onShareTypeClicked(int shareType) {
                        // Without a cached card, sharing waits: a progress dialog is shown
                        // (created once, then reshown), and requestShareCard with share=true and
                        // mode 1 shares into this popup when the card arrives. With a cache, the
                        // popup shares immediately from the cached JSON, while a request with
                        // share=false refreshes the stored card for next time.
                        if (inviteCardCache == null || TextUtils.isEmpty(inviteCardCache)) {
                            if (shareDialog == null) {
                                shareDialog = c_2.a(currentActivity, "正在获取分享数据,请稍后...", false, false).a();
                            } else {
                                shareDialog.show();
                            }
                            requestShareCard(audioId, shareType, true, 1, sharePopup);
                        } else {
                            requestShareCard(audioId, shareType, false, 1, sharePopup);
                            inviteCardInfo = JsonUtils.fromJson(inviteCardCache, AudioInviteCardInfo.class);
                            ShareInfo shareInfo = AudioShareHelper.buildAudioShareInfo(shareType, audioDetail, inviteCardInfo, 1);
                            sharePopup.share(shareInfo, 0);
                        }
                    }
                });

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data are ignored, including any meant for the share bars below.
        if (data == null) {
            return;
        }
        // Request code 1 with OK carries the chosen promo code. The popup is given this activity
        // as its callback, so its confirm arrives in select(1).
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            promoCodeInfo = (AudioPromoCodeInfo) data.getSerializableExtra("promoCodeInfo");
            if (promoPopup == null) {
                promoPopup = new PromoCodePopupWindow(this);
            }
            promoPopup.show();
            promoPopup.setLeftTexts("立即支付", "实际应付金额", "优惠码抵扣", "课程总价格");
            // Price minus discount is scaled by 100 and cast to int, which truncates rather than
            // rounds: 10.0 - 3.335 gives 666.5, then 666, then 6.66.
            double money = ((int) ((audioDetail.price - promoCodeInfo.price) * 100.0)) / 100.0;
            promoPopup.setRightTexts("￥ " + money, "￥ " + promoCodeInfo.price, "￥ " + audioDetail.price);
            promoPopup.setCallback(this);
        } else {
            // Every other result is forwarded to the title bar and, when the info tab's header has
            // one, to its center share bar.
            if (infoFragment != null) {
                titleBar.onActivityResult(requestCode, resultCode, data);
                if (infoFragment.headHolder.centerSharebar != null)
                    infoFragment.headHolder.centerSharebar.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets this audio's stored audition time to 0 when the screen is destroyed; the
        // SerialHolder handler is what sets it.
        if (audioDetail != null) {
            AppPrefs.AuditionPrefs.setAuditionAudioTime(audioDetail.id, 0);
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Reacts to a purchase event. It closes the promo popup, and when a detail is loaded it marks
     * it playable and requests it again with forceRefresh, so that applyDetail re-renders in
     * place.
     */
    public void onEventMainThread(AudioStub audioStub) {
        if (promoPopup != null && promoPopup.isShowing()) {
            promoPopup.dismiss();
        }
        if (audioDetail != null) {
            forceRefresh = true;
            // Only a loaded detail is refreshed; before it has loaded, the detail request still to
            // come (or its retry) brings the bought state.
            audioDetail.audioPlayCategory = 1;
            swAudioDetail.setRefreshing(true);
            requestDetail(audioDetail.id);
        }
    }

    /**
     * Confirm callback from the promo popup. Option 1 creates the voice order with the promo code
     * stored in onActivityResult; other options are ignored.
     */
    @Override
    public void select(int option) {
        switch (option) {
            case 1:
                PaymentHelper.createVoiceOrder(audioDetail.id, this, promoCodeInfo.promoCode);
                break;
        }
    }

    public void onEventMainThread(SerialHolder holder) {
        //试听状态下弹出购买对话框并记录试听时长
        if (holder.serial == audioDetail.id) {
            // Category 2 is the audition mode set by renderDetail. The buy dialog is created once
            // and reshown on later events.
            if (audioDetail.audioPlayCategory == 2 && audioDetail.isAudition == 1) {
                if (auditionDialog == null) {
                    auditionDialog = DialogHelper.showBuyDialog(this, audioDetail.id);
                } else {
                    auditionDialog.show();
                }
            }
            // The cast applies to auditionLength alone, before multiplying, so a 30 s audition
            // stores 30000 for this id.
            if (audioDetail.audioPlayCategory == 2) {
                AppPrefs.AuditionPrefs.setAuditionAudioTime(audioDetail.id, (int) audioDetail.auditionLength * 1000);
            }
        }
    }

    /**
     * Reloads the details tab with refresh(1), whereas pull-to-refresh uses refresh(0).
     */
    public void onEventMainThread(TokenHolder holder) {
        //刷新微课信息
        if (infoFragment != null) {
            infoFragment.refresh(1);
        }
    }

    /**
     * There are four starting cases. Offline with a cache shows only the cache; offline without
     * one shows the error page. Online with a cache shows it and then requests fresh data; online
     * without one requests data and shows the loading page. The retry view only warns while still
     * offline, and otherwise requests the same id again.
     */
    private void loadDetail(final int id) {
        loadingPage = LoadingPageManager.create(rlContent, new LoadingPageListener() {
            @Override
            public void setRetryEvent(View view) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!NetworkUtils.isNetworkAvailable(UiUtils.getAppContext())) {
                            NetworkUtils.showNoNetwork(AudioDetailsActivity2.this);
                        } else {
                            requestDetail(id);
                            loadingPage.showLoading();
                        }
                    }
                });
            }
        });
        if (!NetworkUtils.isNetworkAvailable(UiUtils.getAppContext())) {
            if (detailCache != null && !TextUtils.isEmpty(detailCache)) {
                // Lowered before applying the cache, so that the cache builds the tabs and a later
                // network result only re-renders them.
                cacheLoaded = false;
                applyDetail(detailCache, false);
            } else {
                loadingPage.showError();
            }
        } else {
            if (detailCache != null && !TextUtils.isEmpty(detailCache)) {
                cacheLoaded = false;
                applyDetail(detailCache, false);
                requestDetail(id);
            } else {
                requestDetail(id);
                loadingPage.showLoading();
            }
        }
    }

    /**
     * Parses result only when it is wrapped in braces or brackets. success marks a network result,
     * as opposed to cached JSON.
     */
    private void applyDetail(String result, boolean success) {
        if ((result.endsWith("}") && result.startsWith("{")) || (result.startsWith("[") && result.endsWith("]"))) {
            audioDetail = JsonUtils.fromJson(result, AudioDetailInfo.class);
            // Type 1 belongs to the video screen: the same id is passed to VideoDetailsActivity2
            // and this activity finishes without showing any content.
            if (audioDetail.type == 1) {
                Intent intent = new Intent(AudioDetailsActivity2.this, VideoDetailsActivity2.class);
                intent.putExtra("id", audioId);
                AudioDetailsActivity2.this.startActivity(intent);
                AudioDetailsActivity2.this.finish();
            } else {
                // Trace with a cache: the cache (success false, cacheLoaded false) goes to
                // setupTabs, and the following network result (success true, cacheLoaded false)
                // only re-renders. Without a cache, cacheLoaded stays true, so the network result
                // goes to setupTabs.
                if ((success && !cacheLoaded) || forceRefresh) {
                    forceRefresh = false;
                    detailRenderer.renderDetail();
                    infoFragment.bindAudioInfo(audioDetail);
                    if (assessFragment != null) {
                        assessFragment.setAudioDetail(audioDetail);
                    }
                    footHolder.onBind(this, audioDetail);
                } else {
                    setupTabs();
                    // The animated invite image autoplays; onPause stops it and onResume restarts
                    // it through animController.
                    animController = (PipelineDraweeController) Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true).setUri(Uri.parse(audioDetail.iosTipUrl)).build();
                    ivInviteCode.setController(animController);
                }
                loadingPage.showContent();
            }
        } else if (!success) {
            loadingPage.showLoading();
            cacheLoaded = true;
        }
    }

    /**
     * Hands the shared refresh layout and pager to the fragments, sizes the info header against
     * the footer, renders the header and footer, and finally installs the adapter with the three
     * tab titles.
     */
    private void setupTabs() {
        infoFragment.setup(audioId + "", null, swAudioDetail, viewpager, commentWindow);
        catalogFragment.bindArguments(audioDetail.albumId + "", null, swAudioDetail, null);
        assessFragment.bindAudioViews(audioId + "", null, swAudioDetail, viewpager);
        tabPageInfo = new TabPageInfo();
        tabPageInfo.fragmentList = new ArrayList<>();
        tabPageInfo.fragmentList.add(infoFragment);
        tabPageInfo.fragmentList.add(catalogFragment);
        tabPageInfo.fragmentList.add(assessFragment);
        // measure(0, 0) is UNSPECIFIED in both dimensions, which gives the footer's natural height
        // before any layout pass.
        footHolder.rootView.measure(0, 0);
        if (infoFragment != null) {
            infoFragment.initHeader(audioDetail, footHolder.rootView.getMeasuredHeight(), this);
        }
        if (assessFragment != null) {
            // cacheLoaded is false here when the data came from the cache and true when it came
            // from the network.
            assessFragment.setAudioDetailWithRating(audioDetail, cacheLoaded);
        }
        detailRenderer.renderDetail();
        footHolder.onBind(this, audioDetail);
        if (!forceRefresh) {
            tabPageInfo.tabTitle = new String[]{"详情", "目录", "评价"};
            DetailPagerAdapter adapter = new DetailPagerAdapter(getSupportFragmentManager());
            adapter.addFragment(infoFragment, "详情");
            adapter.addFragment(catalogFragment, "目录");
            adapter.addFragment(assessFragment, "评价");
            viewpager.setAdapter(adapter);
            tabLayout.setupWithViewPager(viewpager);
        }
    }


    /**
     * Fetches the invite card and closes the progress dialog on every outcome. On success it keeps
     * the raw JSON in memory and in the cache. Only when share is true does it build share info:
     * mode 0 shares through the info header's center share bar, and any other mode shares through
     * sharePopup if one was given.
     */
    public void requestShareCard(final int voiceId, final int shareType, final boolean share, final int mode, final SharePopup sharePopup) {
        Map<String, String> body = new HashMap<>();
        body.put("voiceId", voiceId + "");
        NetFacade.request("/api/invite/voice/myInviteCard/v1.json", "AudioInviteCardActivity", body, true, new ResultCallback() {
            @Override
            public void onSuccess(Object tag, String result) {
                if (shareDialog != null && shareDialog.isShowing()) {
                    shareDialog.dismiss();
                }
                inviteCardInfo = JsonUtils.fromJson(result, AudioInviteCardInfo.class);
                inviteCardCache = result;
                UiUtils.getHttpManager().putCache(inviteCacheKey, result);
                if (share) {
                    ShareInfo shareInfo = AudioShareHelper.buildAudioShareInfo(shareType, audioDetail, inviteCardInfo, mode);
                    if (mode == 0) {
                        infoFragment.headHolder.centerSharebar.share(AudioDetailsActivity2.this, shareInfo);
                    } else {
                        if (sharePopup != null) {
                            sharePopup.share(shareInfo, 0);
                        }
                    }
                }
            }

            @Override
            public void onError(String reason) {
                super.onError(reason);
                if (shareDialog != null && shareDialog.isShowing()) {
                    shareDialog.dismiss();
                }
                ToastUtils.showError("获取分享数据失败,请点击重试");
            }

            @Override
            public void onEmpty() {
                if (shareDialog != null && shareDialog.isShowing()) {
                    shareDialog.dismiss();
                }
                super.onEmpty();
            }
        });
    }

    /**
     * The intent's invite code is sent only when it is non-empty. Every outcome stops the refresh
     * spinner, and a successful result is applied and then cached under detailCacheKey.
     */
    private void requestDetail(int voiceId) {
        Map<String, String> body = new HashMap<>();
        body.put("voiceId", voiceId + "");
        if (!TextUtils.isEmpty(inviteCode)) {
            body.put("inviteCode", inviteCode);
        }
        NetFacade.request("/api/lesson/album/item/voice/detail/v1.json", TAG, body, true, new ResultCallback() {
            @Override
            public void onSuccess(Object tag, String result) {
                if (swAudioDetail.isRefreshing()) {
                    swAudioDetail.setRefreshing(false);
                }
                applyDetail(result, true);
                UiUtils.getHttpManager().putCache(detailCacheKey, result);
            }

            @Override
            public void onError(String reason) {
                super.onError(reason);
                if (swAudioDetail.isRefreshing()) {
                    swAudioDetail.setRefreshing(false);
                }
                // When a cache existed at start, its content is already on screen, so no error
                // page is shown over it.
                if (TextUtils.isEmpty(detailCache))
                    loadingPage.showError();
            }

            @Override
            public void onEmpty() {
                super.onEmpty();
                if (swAudioDetail.isRefreshing()) {
                    swAudioDetail.setRefreshing(false);
                }
                if (TextUtils.isEmpty(detailCache))
                    loadingPage.showEmpty();
            }
        });
    }

    /**
     * Footer holding the praise view and the comment entry. initData adds it to rlContent, and it
     * is rebound whenever the detail is rendered.
     */
    class FootHolder extends ItemBinder<AudioDetailInfo> {
        @Bind(R.id.praiseview)
        AudioPlayingPraiseView praiseview;
        @Bind(R.id.et_questiondetail_addanswer)
        TextView mEtAddanswer;

        @Override public void inflateView() {
            // Inflated with the application context and no parent; initData supplies its layout
            // params afterwards.
            rootView = (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.foot_audioplayeing, null);
        }

        @Override
        public void onBind(Activity activity, final AudioDetailInfo t) {
            super.onBind(activity, t);
            praiseview.bindAudio(t, activity);

            //评论点击事件
            mEtAddanswer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Commenting requires login and network. The comment window is created once
                    // for this audio id and reused, and each time it opens input for the detail
                    // bound here.
                    if (Navigator.checkLoginAndNetwork(AudioDetailsActivity2.this)) {
                        if(commentWindow == null){
                            commentWindow = CommentHelper.createCommentView(AudioDetailsActivity2.this,audioId);
                        }
                        commentWindow.showInput(t);
                    }
                }
            });
        }

    }
    /**
     * Applies audioDetail to the header, price, buy area and playbar. It also writes canListen and
     * audioPlayCategory back into the detail, where the event handlers and buy button read them.
     */
    public class DetailRenderer {

        public void renderDetail() {
            //封面
            ivCover.setImageURI(Uri.parse(audioDetail.coverUrl));
            tvMoney.setText("￥"+audioDetail.price);
            // buyStatus 0, 1 or 3 gives full playback with seeking (category 1). Otherwise, a
            // non-empty auditionUrl with isAudition 1 gives a seek-disabled audition showing its
            // length (category 2), and anything else cannot be played (category 3).
            if (audioDetail.buyStatus == 1 || audioDetail.buyStatus == 0||audioDetail.buyStatus == 3) {
                flAuditionTime.setVisibility(View.GONE);
                audioDetail.canListen = true;
                audioDetail.audioPlayCategory = 1;
                playbar.setSeekBarEnabled(true);
            } else {
                if(!TextUtils.isEmpty(audioDetail.auditionUrl)&&audioDetail.isAudition==1){//试听微课
                    flAuditionTime.setVisibility(View.VISIBLE);
                    tvAuditionTime.setText("点击免费试听"+audioDetail.auditionLength+"s");
                    audioDetail.canListen = true;
                    audioDetail.audioPlayCategory = 2;
                    playbar.setSeekBarEnabled(false);
                }else{
                    flAuditionTime.setVisibility(View.GONE);
                    audioDetail.canListen = false;
                    audioDetail.audioPlayCategory = 3;
                    playbar.setSeekBarEnabled(false);
                }
            }
            // Bound after the category is decided, so the playbar receives the updated detail.
            playbar.bind(audioDetail, null, AudioDetailsActivity2.this);
            // Only category 1 hides the buy area. For categories 2 and 3, the buy click pauses
            // audition playback before offering the payment choices.
            if (audioDetail.audioPlayCategory == 1) {
                ImageLoader2.load(ivCover, audioDetail.coverUrl, BaseApplication.screenWidth, UiUtils.dp2px(200), true, true);
                rlBtn.setVisibility(View.GONE);
            } else {
                rlBtn.setVisibility(View.VISIBLE);
                btnBuy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (audioDetail.audioPlayCategory == 2) {
                            AudioPlayer.getInstance().pause();
                        }
                        DialogHelper.showPayChoice(AudioDetailsActivity2.this, audioDetail.id);
                    }
                });
                ivCover.setImageURI(Uri.parse(ImageLoader2.buildUrl(audioDetail.coverUrl, BaseApplication.screenWidth, UiUtils.dp2px(200), true, true)));
            }
            // Opens the invite card screen with whatever card JSON is cached at click time, which
            // may be empty or null.
            ivInviteCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigator.openInviteCard(currentActivity, audioDetail.id, "voiceId", "/api/invite/voice/myInviteCard/v1.json",inviteCardCache);
                }
            });
        }
    }

    /**
     * Progress dialog shown while an invite card loads; every requestShareCard outcome and onPause
     * dismiss it.
     */
    public Dialog shareDialog;
    private AudioInviteCardInfo inviteCardInfo;
    private AudioPromoCodeInfo promoCodeInfo;
    private AlertDialog auditionDialog;
    private AudioCommentPresenter<AudioDetailInfo, AudioCommentInfo> commentWindow;
    private PromoCodePopupWindow promoPopup;
    private PipelineDraweeController animController;
    private boolean initialized;
    /**
     * Raw invite card JSON: read from the cache at start and replaced by each successful
     * requestShareCard.
     */
    private String inviteCardCache = "";
    private String inviteCacheKey;
    private String inviteCode;

    @Override
    protected void onPause() {
        // Closes the popups so they are not left over the paused window, and stops the invite
        // animation that onResume restarts.
        if (promoPopup != null) {
            promoPopup.dismiss();
        }
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
        if (animController != null) {
            Animatable animatable = animController.getAnimatable();
            if (animatable != null && animatable.isRunning()) {
                animatable.stop();
            }
        }
        super.onPause();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putInt("audioId", audioId);
        }
        Logger.log("onSaveInstanceState");

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            audioId = savedInstanceState.getInt("audioId");
        }
        Logger.log("onRestoreInstanceState");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the invite animation only when one was set up and it is not already running.
        if (animController != null) {
            Animatable animatable = animController.getAnimatable();
            if (animatable != null) {
                if (!animatable.isRunning()) {
                    animatable.start();
                }
            }
        }
    }
}
