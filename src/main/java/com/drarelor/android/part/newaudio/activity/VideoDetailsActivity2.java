/*
 * Shows a video lesson's detail screen: a cover and video player above three tabbed fragments
 * (details, catalog, ratings), a buy bar, and a footer with a praise view and a comment entry.
 * Detail JSON comes first from the HTTP manager's cache and then from the network, through
 * loadAudio, requestDetail and parseDetail. The first parse builds the tabs in setupContent; later
 * parses only refresh views through AudioInfoUpdater and the footer, as decided by the shared
 * flags fromNetwork and needRefresh. EventBus events trigger re-fetches, purchase prompts or
 * fragment refreshes, and lifecycle callbacks manage the player, popups and the animated invite
 * image.
 */
package com.drarelor.android.part.newaudio.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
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

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hss01248.dialog.c_2;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.kit.account.AppPrefs;
import com.drarelor.android.kit.adapter.DetailPagerAdapter;
import com.drarelor.android.kit.api.ApiEndpoints2;
import com.drarelor.android.kit.domain.AudioCommentInfo;
import com.drarelor.android.kit.domain.AudioDetailInfo;
import com.drarelor.android.kit.domain.AudioInviteCardInfo;
import com.drarelor.android.kit.domain.AudioPromoCodeInfo;
import com.drarelor.android.kit.domain.ShareInfo;
import com.drarelor.android.kit.domain.TabPageInfo;
import com.drarelor.android.kit.event.SerialHolder;
import com.drarelor.android.kit.event.TokenHolder;
import com.drarelor.android.kit.hooks.ValueSelector;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageListener;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageManager;
import com.drarelor.android.kit.lib.util.AppVersionUtil;
import com.drarelor.android.kit.player.AudioPlayer;
import com.drarelor.android.kit.player.VideoPlayerHelper;
import com.drarelor.android.kit.share.ShareClickListener;
import com.drarelor.android.kit.util.AudioShareHelper;
import com.drarelor.android.kit.util.CommentHelper;
import com.drarelor.android.kit.util.DialogHelper;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.NetworkUtils;
import com.drarelor.android.kit.util.PaymentHelper;
import com.drarelor.android.kit.util.StatusBarUtil;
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
import com.shuyu.gsyvideoplayer.video.NormalGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class VideoDetailsActivity2 extends BaseActivity implements ValueSelector {
    private static final String TAG = "AudioDetailsActivity";
    @Bind(R.id.bar_layout)
    AppBarLayout barLayout;
    @Bind(R.id.btn_buy)
    TextView btnBuy;
    @Bind(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;
    @Bind(R.id.fl_audition_time)
    RelativeLayout flAuditionTime;
    @Bind(R.id.iv_cover)
    SimpleDraweeView ivCover;
    @Bind(R.id.iv_invite_Code)
    SimpleDraweeView ivInviteCode;
    @Bind(R.id.ll_container)
    LinearLayout llContainer;
    @Bind(R.id.playbar)
    PlayBarView playbar;
    @Bind(R.id.rl_btn)
    RelativeLayout rlBtn;
    @Bind(R.id.rl_content)
    RelativeLayout rlContent;
    @Bind(R.id.sw_audio_detail)
    MySwipeToRefresh swAudioDetail;
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.title_bar)
    ShareTitlebarView titleBar;
    @Bind(R.id.tv_audition_time)
    TextView tvAuditionTime;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.web_player)
    NormalGSYVideoPlayer webPlayer;
    /**
     * Created on the first share tap that has no cached invite data, then reused. Every share
     * request outcome dismisses it, and so does onPause.
     */
    public Dialog shareDialog;
    /**
     * AudioInfoUpdater replaces this whenever an update sets up playback. It stays null while the
     * audio can't be played, so every lifecycle use checks it first.
     */
    VideoPlayerHelper videoManager;
    private TabPageInfo tabPageInfo;
    /**
     * Set by a purchase event before the re-fetch. It sends the next parse down the update-only
     * path, which clears it.
     */
    private boolean needRefresh;
    /**
     * Detail JSON read from the cache once in initData; null or empty means nothing was cached.
     * The request callbacks check it to decide whether to show the retry or empty page.
     */
    private String detailCache = "";
    private AudioDetailInfo audioDetail;
    private AudioInfoUpdater infoUpdater;
    private boolean firstLoad;
    private String detailCacheKey = "";
    private String inviteCacheKey;
    private LoadingPageManager loadingPageManager;
    private int audioId;
    private String inviteCode;
    private AlertDialog auditionDialog;
    /**
     * False while the content on screen came from the cache. The network parse that follows then
     * only updates views instead of rebuilding the tabs.
     */
    private boolean fromNetwork;
    /**
     * Index of the selected tab, stored by the page listener so that pull-to-refresh reloads only
     * that tab's fragment.
     */
    private int currentPage;
    /**
     * All three fragments are created once in initData and reused across every parse; setupContent
     * binds them to the loaded detail.
     */
    private AudioAlbumCatalogFragment catalogFragment;
    private AudioDetailsAssessFragment assessFragment;
    private AudioDetailsInfoFragment infoFragment;
    /**
     * Created on the first comment tap in the footer and reused afterwards. setupContent passes
     * its value at that moment to the details fragment.
     */
    private AudioCommentPresenter<AudioDetailInfo, AudioCommentInfo> commentPresenter;
    private PromoCodePopupWindow promoPopup;
    private AudioPromoCodeInfo promoCodeInfo;
    /**
     * Controller of the animated invite image, kept so that onPause and onResume can stop and
     * restart its animation.
     */
    private PipelineDraweeController draweeController;
    private FootHolder footHolder;
    /**
     * Invite card JSON from the cache or from the last successful fetch. A non-empty value lets a
     * share go out at once.
     */
    private String inviteCache = "";
    private AudioInviteCardInfo inviteCardInfo;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_new_video_detail2);
        // The layout must be set first, because the generated binder looks up every bound field's
        // view in it.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        infoUpdater = new AudioInfoUpdater();
        // The footer inflates its own layout. It is pinned to the bottom of the content area here
        // before any detail is bound.
        footHolder = new FootHolder();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        footHolder.rootView.setLayoutParams(params);
        rlContent.addView(footHolder.rootView);
        // A missing extra gives id 0, which is still used for the request and the cache keys.
        audioId = getIntent().getIntExtra("id", 0);
        inviteCode = getIntent().getStringExtra("inviteCode");
        infoFragment = new AudioDetailsInfoFragment();
        catalogFragment = new AudioAlbumCatalogFragment();
        assessFragment = new AudioDetailsAssessFragment();
        // A limit of 3 keeps all three tab fragments alive, so switching tabs doesn't recreate
        // them.
        viewpager.setOffscreenPageLimit(3);
        titleBar.setTitle("微课详情");
        titleBar.setShareInfo(audioId + "", 4, this);

        // Each key hashes the request URL with the audio id and the session key. Each audio and
        // session therefore has its own cached detail and invite responses.
        detailCacheKey = AppVersionUtil.hash(ApiEndpoints2.webHost+"/api/lesson/album/item/voice/detail/v1.json" + audioId + UiUtils.getSessionKey());
        detailCache = UiUtils.getHttpManager().getCache(detailCacheKey);
        inviteCacheKey = AppVersionUtil.hash(ApiEndpoints2.webHost+"/api/invite/voice/myInviteCard/v1.json" + audioId + UiUtils.getSessionKey());
        inviteCache = UiUtils.getHttpManager().getCache(inviteCacheKey);
        // Until cached content is shown, a parse counts as the first full setup.
        fromNetwork = true;
        firstLoad = true;
        loadAudio(audioId);
    }

    @Override
    protected void initListeners() {
        // Matched by the unregister call in onDestroy; the onEventMainThread methods below receive
        // the events.
        EventBus.getDefault().register(this);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                // The footer with the comment entry is shown only on the first tab.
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
                // Only the visible tab's fragment is refreshed, picked by the index onPageSelected
                // stores. Indices follow the adapter order set in setupContent.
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

                    default:
                        break;
                }
            }
        });


        barLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // An offset of 0 means the app bar is fully expanded. Pull-to-refresh is allowed
                // only then, so a downward drag while the bar is partly collapsed doesn't start a
                // refresh.
                if (verticalOffset >= 0) {
                    swAudioDetail.setEnabled(true);
                } else {
                    swAudioDetail.setEnabled(false);
                }
            }
        });

        titleBar.setShowPopupWindowListener(new ShareTitlebarView.OnPopupShowListener() {
            @Override
            public void onPopupShow() {
                titleBar.setDifferentType(1);
                titleBar.hidePopupItems();
                titleBar.showPopupItems();
                final SharePopup sharePopup = titleBar.getSharePopupWindow();
                titleBar.setOnClickShareListener(new ShareClickListener() {
                    @Override
                    public void onShareTypeClicked(final int shareType) {

                        // Without cached invite data, the share waits behind a progress dialog for
                        // a fetch with needFetch true. With cached data, the share goes out at
                        // once from the cache, and a background fetch with needFetch false only
                        // refreshes the cache.
                        if (inviteCache == null || TextUtils.isEmpty(inviteCache)){
                            if (shareDialog == null) {
                                // The dialog is built on the first such tap and shown again on
                                // later ones.
                                shareDialog = c_2.a(currentActivity, "正在获取分享数据,请稍后...", false, false).a();
                            } else {
                                shareDialog.show();
                            }
                            loadShareInfo(audioId, shareType, true, 1, sharePopup);
                        }else {
                            loadShareInfo(audioId, shareType, false, 1, sharePopup);
                            inviteCardInfo = JSON.parseObject(inviteCache, AudioInviteCardInfo.class);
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
        // A null result intent is ignored for every request code.
        if (data != null) {
            // Request code 1 returns a chosen promo code; the popup then offers payment at the
            // discounted price.
            if (requestCode == 1 && resultCode == RESULT_OK) {
                promoCodeInfo = (AudioPromoCodeInfo) data.getSerializableExtra("promoCodeInfo");
                if (promoPopup == null) {
                    promoPopup = new PromoCodePopupWindow(VideoDetailsActivity2.this);
                }
                promoPopup.show();
                promoPopup.setLeftTexts("立即支付", "实际应付金额", "优惠码抵扣", "课程总价格");
                // The discounted price is truncated to two decimals, not rounded. For example,
                // 12.5 - 3.333 = 9.167 becomes 916 after the int cast and prints as 9.16.
                double offset = audioDetail.price - promoCodeInfo.price;
                int dx = (int) (offset * 100);
                offset = (dx / 100.00);
                promoPopup.setRightTexts("￥ " + offset, "￥ " + promoCodeInfo.price, "￥ " + audioDetail.price);
                // Confirming in the popup calls select(1), which orders the audio with this promo
                // code.
                promoPopup.setCallback(this);
            } else if (infoFragment != null) {
                // Any other result goes on to the title bar, and also to the details header's
                // share bar when that bar exists.
                titleBar.onActivityResult(requestCode, resultCode, data);
                if (infoFragment.headHolder.centerSharebar != null) {
                    infoFragment.headHolder.centerSharebar.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (videoManager != null) {
            videoManager.release();
        }
        // Resets to 0 the audition time that the SerialHolder handler stored for this audio.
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
     * A purchase event closes the promo popup. Once the detail has loaded, it also re-fetches the
     * detail with needRefresh set, so the response takes the update-only path in parseDetail.
     */
    public void onEventMainThread(AudioStub audioStub) {

        if (promoPopup != null && promoPopup.isShowing()) {
            promoPopup.dismiss();
        }
        if (audioDetail != null) {
            needRefresh = true;
            // Only a loaded detail is refreshed; before it has loaded, the detail request still to
            // come (or its retry) brings the bought state.
            audioDetail.audioPlayCategory = 1;
            // Shows the spinner for the re-fetch; requestDetail's callbacks stop it.
            swAudioDetail.setRefreshing(true);
            requestDetail(audioDetail.id);
        }
    }

    public void onEventMainThread(SerialHolder holder) {
        // Reacts only to serials for the audio on screen. audioDetail must already be loaded here,
        // since it is read without a check.
        if (holder.serial == audioDetail.id) {
            // Category 2 (audition, set in AudioInfoUpdater) with audition allowed prompts the
            // user to buy. The dialog is created once and reused.
            if (audioDetail.audioPlayCategory == 2 && audioDetail.isAudition == 1) {
                if (auditionDialog == null) {
                    auditionDialog = DialogHelper.showBuyDialog(this, audioDetail.id);
                } else {
                    auditionDialog.show();
                }
            }
            if (audioDetail.audioPlayCategory == 2) {
                // Stores the audition length in milliseconds, so 30 becomes 30000. The cast
                // applies before the multiplication, so a length of 30.5 would also be stored as
                // 30000.
                AppPrefs.AuditionPrefs.setAuditionAudioTime(audioDetail.id, (int) audioDetail.auditionLength * 1000);
            }
        }
    }

    public void onEventMainThread(TokenHolder holder) {
        // A token change refreshes the details fragment with argument 1, while pull-to-refresh
        // passes 0.
        if (infoFragment != null) {
            infoFragment.refresh(1);
        }
    }

    private void loadAudio(final int voiceId) {
        // A tap on the retry page re-checks the network and then re-requests the detail. While
        // offline, a tap only shows the no-network notice.
        loadingPageManager = LoadingPageManager.generate(rlContent, new LoadingPageListener() {
            @Override
            public void onRetryViewCreated(View layout) {
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!NetworkUtils.isConnected(UiUtils.getAppContext())){
                            NetworkUtils.showNoNetwork(VideoDetailsActivity2.this);
                            return;
                        }else {
                            requestDetail(voiceId);
                            loadingPageManager.showLoading();
                        }

                    }
                });
            }
        });
        // There are four cases. Offline without a cache shows retry, and offline with a cache
        // shows only the cache. Online without a cache shows loading until the request answers,
        // and online with a cache shows it at once and then refreshes it from the network.
        if (!NetworkUtils.isConnected(UiUtils.getAppContext())) { // 没网络情况下
            if (detailCache == null || TextUtils.isEmpty(detailCache)) { // 没缓存内容,展示点击重试界面
                loadingPageManager.showRetry();
            } else { // 有缓存展示缓存内容
                fromNetwork = false;
                parseDetail(detailCache, false);
            }
        } else {
            if (detailCache == null || TextUtils.isEmpty(detailCache)) {
                requestDetail(voiceId);
                loadingPageManager.showLoading();
            } else {
                // fromNetwork false makes the following network response only update the views
                // built from the cache.
                fromNetwork = false;
                parseDetail(detailCache, false);
                requestDetail(voiceId);
            }
        }
    }

    private void parseDetail(String info, boolean singleParse) {
        // Only text that starts and ends like a JSON object or array is parsed. An empty string or
        // an HTML error page goes to the failure branch.
        if ((info.endsWith("}") && info.startsWith("{")) || (info.startsWith("[") && info.endsWith("]"))) {
            audioDetail = JSON.parseObject(info, AudioDetailInfo.class);
            // The update-only path covers a network response after cached content (singleParse
            // true and fromNetwork false, so true && true) and a purchase refresh. The first parse
            // of the cache, or of a response when nothing was cached (fromNetwork true), builds
            // the whole screen instead.
            if ((singleParse && !fromNetwork) || needRefresh) {
                needRefresh = false;
                infoUpdater.updateView();
                infoFragment.bindAudioInfo(audioDetail);

                if (assessFragment != null) {
                    assessFragment.setAudioDetail(audioDetail);
                }
                footHolder.onBind(VideoDetailsActivity2.this, audioDetail);
            } else { // 正常初始化
                setupContent();
                // The invite image plays its animation automatically once loaded.
                draweeController = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                        .setAutoPlayAnimations(true)
                        .setUri(Uri.parse(audioDetail.iosTipUrl))
                        .build();
                ivInviteCode.setController(draweeController);
            }
            loadingPageManager.showContent();
        } else {
            // Unparseable cache switches to loading and marks the next parse as a first setup, so
            // a network response that follows builds the full screen. An unparseable network
            // response changes nothing on screen.
            if (!singleParse) {
                loadingPageManager.showLoading();
                fromNetwork = true;
            }

            //加载失败
        }
    }

    /**
     * audioDetail must be set before this runs, because the catalog fragment takes its albumId.
     */
    private void setupContent() {
        // 初始化三个fragment
        infoFragment.setup("" + audioId, null, swAudioDetail, viewpager, commentPresenter);
        catalogFragment.bindArguments(audioDetail.albumId + "", null, swAudioDetail, null);
        assessFragment.bindAudioViews(audioId + "", null, swAudioDetail, viewpager);
        // 顶部展示头
        tabPageInfo = new TabPageInfo();
        tabPageInfo.fragmentList = new ArrayList<>();
        tabPageInfo.fragmentList.add(infoFragment);
        tabPageInfo.fragmentList.add(catalogFragment);
        tabPageInfo.fragmentList.add(assessFragment);
        // Measuring with 0 specs (UNSPECIFIED) gives the footer's natural height before layout,
        // and that height is passed to the details header.
        footHolder.rootView.measure(0, 0);

        if (infoFragment != null) {
            infoFragment.initHeader(audioDetail, footHolder.rootView.getMeasuredHeight(), this);
        }
        if (assessFragment != null) {
            assessFragment.setAudioDetailWithRating(audioDetail, fromNetwork);
        }

        infoUpdater.updateView();
        footHolder.onBind(VideoDetailsActivity2.this, audioDetail);
        if (!needRefresh) {
            tabPageInfo.tabTitle = new String[]{"详情", "目录", "评价"};
            // Adapter order fixes the tab indices the refresh listener relies on: 0 for details, 1
            // for catalog and 2 for ratings.
            final DetailPagerAdapter adapter = new DetailPagerAdapter(getSupportFragmentManager());
            adapter.addFragment(infoFragment, tabPageInfo.tabTitle[0]);
            adapter.addFragment(catalogFragment, tabPageInfo.tabTitle[1]);
            adapter.addFragment(assessFragment, tabPageInfo.tabTitle[2]);
            viewpager.setAdapter(adapter);
            tabLayout.setupWithViewPager(viewpager);
        }
    }

    /**
     * Fetches the invite card and refreshes both the in-memory copy and the cached copy. It shares
     * only when needFetch is set: mode 0 uses the details header's share bar, and any other mode
     * uses the given popup when that popup isn't null.
     */
    public void loadShareInfo(final int voiceId, final int shareType, final boolean needFetch, final int mode, final SharePopup mySharePopup) {
        Map<String, String> params = new HashMap<>();
        params.put("voiceId", voiceId + "");
        NetFacade.request("/api/invite/voice/myInviteCard/v1.json", "AudioInviteCardActivity", params, true, new ResultCallback() {
            @Override
            public void onSuccess(Object info, String response) {

                // The progress dialog is dismissed on success, error and empty alike, so it never
                // outlives the request.
                if (shareDialog != null && shareDialog.isShowing()) {
                    shareDialog.dismiss();
                }
                inviteCardInfo = JSON.parseObject(response, AudioInviteCardInfo.class);
                inviteCache = response; //刷新本地缓存数据
                UiUtils.getHttpManager().putCache(inviteCacheKey, response);
                if (needFetch){
                    ShareInfo shareInfo = AudioShareHelper.buildAudioShareInfo(shareType, audioDetail, inviteCardInfo, mode);
                    if (mode == 0) {
                        infoFragment.headHolder.centerSharebar.share(VideoDetailsActivity2.this, shareInfo);
                    } else if (mySharePopup != null){
                        mySharePopup.share(shareInfo, 0);
                    }
                }

            }

            @Override
            public void onError(String info) {
                super.onError(info);
                if (shareDialog != null && shareDialog.isShowing()) {
                    shareDialog.dismiss();
                }
                ToastUtils.showToast("获取分享数据失败,请点击重试");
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
     * Sends voiceId, plus the invite code when that code is non-empty. A success parses the
     * response as a network result, then writes it to the cache.
     */
    private void requestDetail(final int voiceId) {
        Map<String, String> params = new HashMap<>();
        params.put("voiceId", voiceId + "");
        if (!TextUtils.isEmpty(inviteCode)) {
            params.put("inviteCode", inviteCode);
        }
        NetFacade.request("/api/lesson/album/item/voice/detail/v1.json", "AudioDetailsActivity", params, true, new ResultCallback() {
            @Override
            public void onSuccess(Object info, String response) {
                // Stops the spinner started by a purchase event or by pull-to-refresh.
                if (swAudioDetail.isRefreshing()) {
                    swAudioDetail.setRefreshing(false);
                }
                parseDetail(response, true);
                UiUtils.getHttpManager().putCache(detailCacheKey, response);
            }

            @Override
            public void onError(String info) {
                super.onError(info);
                if (swAudioDetail.isRefreshing()) {
                    swAudioDetail.setRefreshing(false);
                }
                // With cached content already on screen, an error or an empty answer leaves that
                // content visible. The retry page here, or the empty page below, appears only when
                // nothing was cached.
                if (TextUtils.isEmpty(detailCache)) {
                    loadingPageManager.showRetry();
                }
            }

            @Override
            public void onEmpty() {
                super.onEmpty();
                if (swAudioDetail.isRefreshing()) {
                    swAudioDetail.setRefreshing(false);
                }
                if (TextUtils.isEmpty(detailCache)) {
                    loadingPageManager.showEmpty();
                }
            }
        });
    }

    @Override
    public void select(int type) {
        switch (type) {
            case 1:
                PaymentHelper.createVoiceOrder(audioDetail.id, this, promoCodeInfo.promoCode);
                break;
        }
    }

    @Override
    protected void onPause() {
        // Rotation stays locked while paused and is unlocked again in onResume.
        if (videoManager != null) {
            videoManager.lockRotation();
        }
        if (promoPopup != null) {
            promoPopup.dismiss();
        }
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }


        // Stops the invite image animation while the screen isn't visible; onResume restarts it.
        if (draweeController != null) {
            Animatable animatable = draweeController.getAnimatable();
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
            // Keeps the audio id across recreation; onRestoreInstanceState reads it back.
            outState.putInt("audioId", audioId);
        }
        com.j.prettylogger.Logger.log("onSaveInstanceState", new Object[0]);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            audioId = savedInstanceState.getInt("audioId");
        }
        com.j.prettylogger.Logger.log("onRestoreInstanceState", new Object[0]);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoManager != null) {
            videoManager.unlockRotation();
        }
        if (draweeController != null) {
            Animatable animatable = draweeController.getAnimatable();
            if (animatable != null && !animatable.isRunning()) {
                animatable.start();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Leaves the helper's fullscreen mode first.
        if (videoManager != null) {
            videoManager.exitFullscreen();
        }
        //先返回正常状态
        if (StandardGSYVideoPlayer.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Sets the status bar transparent in landscape and to the base color in portrait, but only
        // when a player exists.
        if (videoManager != null) {
            videoManager.onConfigurationChanged(newConfig, this);
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                StatusBarUtil.setColor(this, R.color.trans);
            } else {
                StatusBarUtil.setColor(this, R.color.base);
            }
        }
    }

    /**
     * Footer with the praise view and the comment entry, bound again with the current detail on
     * every parse.
     */
    class FootHolder extends ItemBinder<AudioDetailInfo> {

        @Bind(R.id.praiseview)
        AudioPlayingPraiseView praiseview;
        @Bind(R.id.et_questiondetail_addanswer)
        TextView mEtAddanswer;

        @Override
        public void inflateView() {
            // Inflated with the application context and no parent; initData sets its layout params
            // before adding it to the content area.
            rootView = (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.foot_audioplayeing,null);
        }

        @Override
        public void onBind(Activity activity, final AudioDetailInfo detail) {
            super.onBind(activity, detail);
            praiseview.bindAudio(detail, activity);
            mEtAddanswer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Commenting needs login and a network connection. The comment view is created
                    // on the first tap, reused after that, and shown for the detail bound at that
                    // time.
                    if (Navigator.checkLoginAndNetwork(VideoDetailsActivity2.this)) {
                        if (commentPresenter == null) {
                            commentPresenter = CommentHelper.createCommentView(VideoDetailsActivity2.this, audioId);
                        }
                        commentPresenter.show(detail);
                    }

                }
            });
        }
    }


    /**
     * Derives the play state from buyStatus and the audition fields and applies it to the price,
     * audition banner, play bar, video player, cover and buy bar. It writes canListen and
     * audioPlayCategory back into audioDetail, where the event handlers and the buy button read
     * them.
     */
    public class AudioInfoUpdater {
        public void updateView() {
            tvMoney.setText("￥" + audioDetail.price);
            // buyStatus 1, 0 or 3 means full access (category 1). Any other value gives audition
            // (category 2) when an audition URL exists and isAudition is 1, and otherwise no
            // playback (category 3). For example, buyStatus 2 with an audition URL and isAudition
            // 1 gives category 2 with the banner shown.
            if (audioDetail.buyStatus == 1 || audioDetail.buyStatus == 0 || audioDetail.buyStatus == 3) {
                flAuditionTime.setVisibility(View.GONE);
                audioDetail.canListen = true;
                audioDetail.audioPlayCategory = 1;

                playbar.setSeekBarEnabled(true);
                // Each full-access update creates a new helper; the lifecycle callbacks use
                // whichever helper is current.
                videoManager = new VideoPlayerHelper();
                videoManager.setPosition(audioId);
                String url = "";
                if (!TextUtils.isEmpty(audioDetail.url)) {
                    // Relative paths get the socket base URL in front, and values starting with
                    // http, https included, are kept as they are. An empty url stays empty.
                    if (!audioDetail.url.startsWith("http")) {
                        url = BaseApplication.getSocketUrl() + audioDetail.url;
                    } else {
                        url = audioDetail.url;
                    }

                }
                videoManager.setUp(webPlayer, VideoDetailsActivity2.this,
                        url,
                        "video", audioDetail.coverUrl);
            } else {
                if (TextUtils.isEmpty(audioDetail.auditionUrl) || audioDetail.isAudition != 1) { //不可试听
                    flAuditionTime.setVisibility(View.GONE);
                    audioDetail.canListen = false;
                    audioDetail.audioPlayCategory = 3;
                    playbar.setSeekBarEnabled(false);
                } else { //可试听
                    flAuditionTime.setVisibility(View.VISIBLE);
                    tvAuditionTime.setText("点击免费试听" + audioDetail.auditionLength + "s");
                    audioDetail.canListen = true;
                    audioDetail.audioPlayCategory = 2;
                    playbar.setSeekBarEnabled(false);
                    videoManager = new VideoPlayerHelper();
                    videoManager.setPosition(audioId);
                    String url = TextUtils.isEmpty(audioDetail.url)
                            ? "http://baobab.wdjcdn.com/14564977406580.mp4" : BaseApplication.getSocketUrl() + audioDetail.url;
                    videoManager.setUp(webPlayer, VideoDetailsActivity2.this,
                            url,
                            "video", "000" + audioDetail.coverUrl);
                }
            }
            playbar.setAudioDetail(audioDetail, null, VideoDetailsActivity2.this);
            // Full access shows the cover and hides the buy bar. Otherwise the buy button opens
            // the pay choice, pausing audition playback first.
            if (audioDetail.audioPlayCategory == 1) { //已购买
                ImageLoader2.display(ivCover, audioDetail.coverUrl, BaseApplication.screenWidth, UiUtils.dp2px(200), true, true);
                rlBtn.setVisibility(View.GONE);
            } else {
                rlBtn.setVisibility(View.VISIBLE);
                btnBuy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //开始支付流程
                        if (audioDetail.audioPlayCategory == 2) { //试听状态
                            AudioPlayer.getInstance().pause();
                        }
                        DialogHelper.showPayChoice(VideoDetailsActivity2.this, audioDetail.id);
                    }
                });

                ivCover.setImageURI(Uri.parse(ImageLoader2.getUrl(audioDetail.coverUrl
                        , BaseApplication.screenWidth, UiUtils.dp2px(200), true, true)));
            }
            ivInviteCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the cached invite JSON, which may be empty, to the invite card
                    // screen.
                    Navigator.openInviteCard(currentActivity, audioDetail.id,
                            "voiceId", "/api/invite/voice/myInviteCard/v1.json",
                            inviteCache);
                }
            });
        }
    }

}
