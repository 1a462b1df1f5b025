/*
 * Shows one audio album's detail page: a header with cover, description, catalog and share,
 * collect and praise controls, a list of album sections, and a bottom price bar. initData builds
 * the header and footer holders and reads cached detail and invite-card JSON under per-album,
 * per-session keys. loadDetails then renders any cached detail at once and asks the server for a
 * fresh copy. Server JSON is written back to the cache and passed to renderDetail, which either
 * builds the sections and footer or only rebinds them, depending on the shared detailReady and
 * refreshing flags. Sharing from the title-bar popup or the header share bar uses the cached
 * invite card when present, and otherwise waits on requestInviteCard behind a loading dialog. An
 * EventBus AudioStub event switches the page to its buyStatus 1 state and triggers a reload.
 */
package com.drarelor.android.part.newaudio.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hss01248.dialog.StyledDialog;
import com.j.prettylogger.Logger;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.base.HeaderFooterAdapter;
import com.drarelor.android.kit.api.ApiEndpoints2;
import com.drarelor.android.kit.domain.AudioAlbumDetailsInfo;
import com.drarelor.android.kit.domain.AudioInviteCardInfo;
import com.drarelor.android.kit.domain.CollectInfo;
import com.drarelor.android.kit.domain.ShareInfo;
import com.drarelor.android.kit.hooks.PlaybackHost;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageListener;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageManager;
import com.drarelor.android.kit.lib.util.AppVersionUtil;
import com.drarelor.android.kit.share.CenterSharebar;
import com.drarelor.android.kit.share.ShareClickListener;
import com.drarelor.android.kit.util.AudioShareHelper;
import com.drarelor.android.kit.util.NetworkUtils;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.PaymentHelper;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.util.WebViewUtil;
import com.drarelor.android.kit.view.AudioHomeRecycleView;
import com.drarelor.android.kit.view.CollectView;
import com.drarelor.android.kit.view.MyScrollview;
import com.drarelor.android.kit.view.MySwipeToRefresh;
import com.drarelor.android.kit.view.PraiseView;
import com.drarelor.android.kit.view.ShareTitlebarView;
import com.drarelor.android.kit.view.SharePopup;
import com.drarelor.android.part.audio.AudioStub;
import com.drarelor.android.part.newaudio.holder.AlbumDetailsHeadCatalogsHolder;
import com.drarelor.newpack.image.ImageLoader2;
import com.drarelor.newpack.mytoppack.adapter.ItemViewHolder;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AudioAlbumDetailsActivity extends BaseActivity {
    private static final String TAG = "AudioAlbumDetailsActivity";
    @Bind(R.id.title_bar)
    ShareTitlebarView titleBar;
    @Bind(R.id.lv_content)
    AudioHomeRecycleView lvContent;
    @Bind(R.id.ll_container)
    LinearLayout llContainer;
    @Bind(R.id.rl_content)
    RelativeLayout rlContainer;
    @Bind(R.id.sc_content)
    MyScrollview scContent;
    @Bind(R.id.sw_refresh)
    MySwipeToRefresh swRefresh;
    /**
     * True from a pull-to-refresh until its detail request finishes. It blocks a second refresh
     * and routes the response in renderDetail to the rebind branch. It also keeps onError and
     * onEmpty from replacing the shown content and stops onEventMainThread from starting a second
     * request.
     */
    public boolean refreshing;
    private HeadHolder headHolder;
    private FootHolder footHolder;
    /**
     * Whether the header description shows all its lines; only toggleDescription flips it.
     */
    private boolean descExpanded = false;
    /**
     * Comes from the "id" extra, 0 when absent; it is part of both cache keys and every album
     * request.
     */
    private int albumId;
    /**
     * Detail JSON read from the cache in initData; loadDetails renders it before the server
     * answers.
     */
    private String cachedDetailJson = "";
    private LoadingPageManager loadingPageManager;
    /**
     * Last known invite-card JSON: read from the cache, refreshed by requestInviteCard, and handed
     * to the invite-card screen.
     */
    private String inviteCardJson = "";
    private PipelineDraweeController inviteCodeController;
    /**
     * Created on the first share that finds no cached invite card and reused after that. It is
     * dismissed on every invite-card response and in onPause.
     */
    private Dialog loadingDialog;
    private AudioInviteCardInfo inviteCardInfo;
    /**
     * Parsed in renderDetail. The holders, share builders, collect and praise callbacks and the
     * AudioStub handler all read it, so those paths run only after a successful render.
     */
    private AudioAlbumDetailsInfo albumDetail;
    private String detailCacheKey;
    /**
     * Picks between building and rebinding in renderDetail. false means cached content is on
     * screen, so a server response only rebinds it. true means the server response must build the
     * page, and it lets onError and onEmpty replace the page with an error or empty view.
     */
    private boolean detailReady;
    private String inviteCardCacheKey;
    private String inviteCode;
    private boolean firstLoad;

    /**
     * Must run before initData and initListeners, which use the views bound here.
     */
    @Override
    protected void initViews() {
        setContentView(R.layout.activity_new_audio_album_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // A missing "id" extra gives 0. inviteCode may be null and is then left out of detail
        // requests.
        albumId = getIntent().getIntExtra("id", 0);
        inviteCode = getIntent().getStringExtra("inviteCode");
        // The header is inflated without a parent and inserted at index 0, so it sits above the
        // container's existing children; its holder binds its own views from that root.
        View rootView = View.inflate(UiUtils.getAppContext(), R.layout.head_new_audio_album_details, null);
        headHolder = new HeadHolder(rootView, this);
        footHolder = new FootHolder();
        llContainer.addView(headHolder.rootView, 0);
        titleBar.setTitle("课单详情");
        titleBar.setShareInfo(albumId + "", 4, this);
        // Each key joins host, endpoint path, album id and session key before encoding, so every
        // album and login session gets its own entry. For album 12 the text is host +
        // "/api/lesson/album/detail/v1.json12" + session key. loadAlbumDetail and
        // requestInviteCard write back under the same keys.
        detailCacheKey = AppVersionUtil.encode(ApiEndpoints2.webHost + "/api/lesson/album/detail/v1.json"
                + albumId + UiUtils.getSessionKey());
        cachedDetailJson = UiUtils.getHttpManager().get(detailCacheKey);
        inviteCardCacheKey = AppVersionUtil.encode(ApiEndpoints2.webHost
                + "/api/invite/album/myInviteCard/v1.json" + albumId + UiUtils.getSessionKey());
        inviteCardJson = UiUtils.getHttpManager().get(inviteCardCacheKey);
        // detailReady starts true because no cached content is on screen yet, so the first server
        // response must build the page and a failure may show the error view.
        detailReady = true;
        firstLoad = true;
        loadDetails(albumId);
    }

    @Override
    protected void initListeners() {
        EventBus.getDefault().register(this);
        // Pull-to-refresh is enabled only while the scroll view is at the top, so a downward drag
        // in the middle of the content scrolls instead of refreshing.
        scContent.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (swRefresh != null) {
                    swRefresh.setEnabled(scContent.getScrollY() == 0);
                }
            }
        });
        swRefresh.setColorSchemeResources(R.color.base, R.color.base_deep, R.color.oriange);
        swRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Ignores a second pull while a request is in flight; the flag is cleared in
                // renderDetail or in the empty and error callbacks.
                if (!refreshing) {
                    refreshing = true;
                    loadAlbumDetail(albumId);
                }
            }
        });
        titleBar.setShowPopupWindowListener(new ShareTitlebarView.OnPopupShowListener() {
            @Override
            public void onPopupShow() {
                // The popup's share handler is installed again each time the popup opens.
                titleBar.setDifferentType(1);
                titleBar.hidePopupItems();
                titleBar.showPopupItems();
                final SharePopup sharePopup = titleBar.getSharePopupWindow();
                titleBar.setOnClickShareListener(new ShareClickListener() {
                    @Override
                    public void onShareTypeClicked(int shareType) {
                        // The cache is read again at click time, since requestInviteCard may have
                        // filled it after initData ran.
                        inviteCardJson = UiUtils.getHttpManager().get(inviteCardCacheKey);
                        if (inviteCardJson != null && !TextUtils.isEmpty(inviteCardJson)) {
                            // With a cached card, the share goes out at once and this request only
                            // refreshes the card in the background; shouldShare false keeps its
                            // response from sharing a second time.
                            requestInviteCard(albumId, shareType, 1, false, sharePopup);
                            inviteCardInfo = JSON.parseObject(inviteCardJson, AudioInviteCardInfo.class);
                            ShareInfo shareInfo = AudioShareHelper.buildAlbumShareInfo(shareType,
                                    albumDetail, inviteCardInfo, 1);
                            sharePopup.share(shareInfo, 1);
                        } else {
                            // Without a card the share waits: the dialog shows, and
                            // requestInviteCard with shouldShare true shares once the card
                            // arrives.
                            if (loadingDialog == null) {
                                loadingDialog = StyledDialog
                                        .buildLoading(currentActivity, "正在获取分享数据,请稍后...",
                                                false, false).show();
                            } else {
                                loadingDialog.show();
                            }
                            requestInviteCard(albumId, shareType, 1, true, sharePopup);
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onPause() {
        // Keeps the loading dialog from staying on screen after the activity leaves the
        // foreground; a later invite-card response dismisses it only if it is showing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initListeners, so AudioStub events stop reaching this
        // instance.
        EventBus.getDefault().unregister(this);
    }

    private void loadDetails(final int albumId) {
        // The manager wraps scContent and switches it between loading, error, empty and content
        // views. Its retry page reloads only when the network is up; otherwise it shows a
        // no-network tip and the error page stays.
        loadingPageManager = LoadingPageManager.create(scContent, new LoadingPageListener() {

            @Override
            public void onRetryViewCreated(View failedPage) {
                failedPage.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (!NetworkUtils.isNetworkAvailable(UiUtils.getAppContext())) {
                            NetworkUtils.showNoNetworkTip(AudioAlbumDetailsActivity.this);
                        } else {
                            loadAlbumDetail(albumId);
                            loadingPageManager.showLoading();
                        }

                    }
                });
            }
        });
        // There are four cases. Offline with a cache renders only the cache, and offline without
        // one shows the error page. Online with a cache renders it and then refreshes from the
        // server, and online without one shows the loading page while the request runs. Rendering
        // a cache sets detailReady false first, so the later server response only rebinds.
        if (!NetworkUtils.isNetworkAvailable(UiUtils.getAppContext())) {
            if (cachedDetailJson != null && !TextUtils.isEmpty(cachedDetailJson)) {
                detailReady = false;
                renderDetail(cachedDetailJson, false);
            } else {
                loadingPageManager.showError();
            }
        } else {
            if (cachedDetailJson != null && !TextUtils.isEmpty(cachedDetailJson)) {
                detailReady = false;
                renderDetail(cachedDetailJson, false);
                loadAlbumDetail(albumId);
            } else {
                loadAlbumDetail(albumId);
                loadingPageManager.showLoading();
            }
        }
    }

    /**
     * Fetches the user's invite card for the album, caches it, and builds the share from it when
     * shouldShare is set. source 0 means the header share bar, which shares through
     * centerSharebar. Any other value shares through sharePopup, which is passed as null only when
     * source is 0. The same source goes to buildAlbumShareInfo.
     */
    public void requestInviteCard(int albumId, final int shareType, final int source,
                                  final boolean shouldShare, final SharePopup sharePopup) {
        Map<String, String> params = new HashMap<>();
        params.put("albumId", albumId + "");
        NetFacade.request("/api/invite/album/myInviteCard/v1.json", "AudioInviteCardActivity",
                params, true, new ResultCallback() {

                    @Override
                    public void onSuccess(Object data, String json) {
                        // Every outcome dismisses the loading dialog, so a share that was waiting
                        // on the card never leaves it open.
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        // The parsed card and its JSON are kept on the activity and in the cache,
                        // so the next share and the invite-card screen use them without another
                        // wait.
                        inviteCardInfo = JSON.parseObject(json, AudioInviteCardInfo.class);
                        inviteCardJson = json;
                        UiUtils.getHttpManager().put(inviteCardCacheKey, json);
                        if (shouldShare) {
                            ShareInfo shareInfo = AudioShareHelper.buildAlbumShareInfo(shareType,
                                    albumDetail, inviteCardInfo, source);
                            if (source == 0) {
                                headHolder.centerSharebar.shareWithType(shareInfo, 1);
                            } else {
                                sharePopup.share(shareInfo, 1);
                            }
                        }
                    }

                    @Override
                    public void onError(String json) {
                        super.onError(json);
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        // An invite-card failure for a share still waiting on the card switches
                        // the whole page to the error view.
                        if (shouldShare) loadingPageManager.showError();
                    }

                    @Override
                    public void onEmpty() {
                        super.onEmpty();
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        // As with errors, an empty answer only changes the page when a share was
                        // waiting on it.
                        if (shouldShare) loadingPageManager.showEmpty();
                    }
                });
    }

    /**
     * Requests the album detail, adding inviteCode when one came with the intent. Success caches
     * the raw JSON and renders it as server data. Empty and error answers stop the refresh spinner
     * and clear refreshing.
     */
    private void loadAlbumDetail(final int albumId) {
        Map<String, String> params = new HashMap<>();
        params.put("id", albumId + "");
        if (!TextUtils.isEmpty(this.inviteCode)) {
            params.put("inviteCode", this.inviteCode);
        }
        NetFacade.request("/api/lesson/album/detail/v1.json",
                "AudioAlbumDetailsActivity", params, true,
                new ResultCallback() {

                    @Override
                    public void onSuccess(Object data, String json) {
                        UiUtils.getHttpManager().put(detailCacheKey, json);
                        renderDetail(json, true);
                    }

                    @Override
                    public void onEmpty() {
                        super.onEmpty();
                        setRefreshState(false);
                        // The empty view replaces the page only when no cached content is shown
                        // and this was not a pull-to-refresh. For example, cached content on
                        // screen has set detailReady false, so an empty answer leaves it visible.
                        if (detailReady && !refreshing) {
                            loadingPageManager.showEmpty();
                        }
                        refreshing = false;
                    }

                    @Override
                    public void onError(String json) {
                        super.onError(json);
                        setRefreshState(false);
                        // Same rule as onEmpty: the error view appears only when no cached content
                        // is on screen and no refresh is running.
                        if (detailReady && !refreshing) {
                            loadingPageManager.showError();
                        }
                        refreshing = false;
                    }
                });
    }

    /**
     * Renders detail JSON from the cache (fromServer false) or from the server. It first checks
     * only that the text is wrapped in braces or in brackets. Cached text that fails this check
     * shows the loading page and sets detailReady back to true, so the server response builds the
     * page. Server text that fails it leaves the page unchanged.
     */
    private void renderDetail(String json, boolean fromServer) {
        // Stops the pull-to-refresh spinner before any outcome, since both a refresh and the
        // AudioStub reload show it.
        setRefreshState(false);
        if (((!json.endsWith("}") || !json.startsWith("{")) && (!json.startsWith("[") || !json
                .endsWith("]")))) {
            if (!fromServer) {
                loadingPageManager.showLoading();
                detailReady = true;
            }
            return;
        }
        this.albumDetail = JSON.parseObject(json, AudioAlbumDetailsInfo.class);
        // Reads as (fromServer && !detailReady) || refreshing. A server response that follows a
        // rendered cache, or any pull-to-refresh, only rebinds the existing sections. Otherwise
        // the sections, footer and invite-code image are built. Example: cache shown, so
        // detailReady is false; server JSON arrives with fromServer true, !detailReady is true,
        // and this branch runs.
        if (fromServer && !detailReady || refreshing) {
            refreshing = false;
            lvContent.bindAlbumDetailsData(albumDetail);
            headHolder.bindHeadData();
            footHolder.updateFooter();
        } else {
            showAlbumContent(json);
            // The invite-code image gets a Fresco controller with autoplay, so an animated image
            // at iosTipUrl plays; it is set only when the page is built, not on rebinds.
            inviteCodeController = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                    .setAutoPlayAnimations(true).setUri(Uri.parse(albumDetail.iosTipUrl)).build();
            headHolder.ivInviteCode.setController(inviteCodeController);
        }
        // Both branches end on the content view, replacing any loading page.
        loadingPageManager.showContent();
    }

    /**
     * Builds the page from albumDetail. It attaches the footer pinned to the bottom of
     * rlContainer, adds the album sections to the list, then fills the header and the footer.
     * updateFooter may detach the footer again at once, depending on buyStatus and prices.
     */
    private void showAlbumContent(String json) {
        // The parent check keeps a second build from adding the same footer view twice, which
        // ViewGroup.addView rejects for a view that already has a parent.
        if (footHolder.rootView.getParent() == null) {
            RelativeLayout.LayoutParams footParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            footParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            footHolder.rootView.setLayoutParams(footParams);
            rlContainer.addView(footHolder.rootView);
        }
        lvContent.addAlbumDetailsSections(albumDetail, this);
        headHolder.bindHeadData();
        footHolder.updateFooter();
    }

    private void setRefreshState(boolean state) {
        // Acts only while the spinner is showing; callers pass false to stop it.
        if (swRefresh.isRefreshing()) {
            swRefresh.setRefreshing(state);
        }

    }

    /**
     * Holds the header views and fills them from the activity's albumDetail. As an inner class it
     * also reads and writes activity state such as descExpanded, loadingDialog and albumId.
     */
    public class HeadHolder {
        public final View rootView;
        @Bind(R.id.iv_product_bg)
        SimpleDraweeView ivProductBg;
        @Bind(R.id.tv_details_album_name)
        TextView tvDetailsAlbumName;
        @Bind(R.id.tv_details_consultant_name)
        TextView tvDetailsConsultantName;
        @Bind(R.id.tv_details_consultant_speciality)
        TextView tvDetailsConsultantSpeciality;
        @Bind(R.id.tv_details_album_desc)
        TextView tvDetailsAlbumDesc;
        @Bind(R.id.tv_play_count)
        TextView tvPlayCount;
        @Bind(R.id.tv_details_album_desc_unfold)
        TextView tvDetailsAlbumDescUnfold;
        @Bind(R.id.tv_details_consultant_title)
        TextView tvConsultantTitle;
        @Bind(R.id.iv_details_album_desc_unfold)
        ImageView ivDetailsAlbumDescUnfold;
        @Bind(R.id.ll_details_album_desc_unfold)
        LinearLayout llDetailsAlbumDescUnfold;
        @Bind(R.id.lv_details_album_catalog)
        RecyclerView lvDetailsAlbumCatalog;
        @Bind(R.id.center_sharebar)
        CenterSharebar centerSharebar;
        @Bind(R.id.collect_view)
        CollectView collectView;
        @Bind(R.id.praiseView)
        PraiseView praiseView;
        @Bind(R.id.iv_invite_Code)
        SimpleDraweeView ivInviteCode;
        @Bind(R.id.wb_details_album_desc)
        WebView wbDetailsAlbumDesc;

        @Bind(R.id.view_line)
        public View viewLine;
        @Bind(R.id.ll_desc)
        LinearLayout llDesc;
        private PipelineDraweeController headController;

        /**
         * Binds the views from the header root at construction, so the fields are set before any
         * data arrives.
         */
        public HeadHolder(View view, Activity activity) {
            rootView = view;
            ButterKnife.bind(this, rootView);
            centerSharebar.setTvTitle("分享赚取积分");
        }

        /**
         * Runs on every render, including refreshes, so each call recreates the catalog's layout
         * manager and adapter and sets every listener again.
         */
        public void bindHeadData() {
            LinearLayoutManager layoutManager = new LinearLayoutManager(currentActivity,
                    LinearLayoutManager.VERTICAL, false);
            lvDetailsAlbumCatalog.setLayoutManager(layoutManager);
            lvDetailsAlbumCatalog.setItemAnimator(new DefaultItemAnimator());
            List<AudioAlbumDetailsInfo.ItemListBean> list = albumDetail.itemList;
            // Each catalog row holder is given the author's name in addition to its item.
            HeaderFooterAdapter adapter = new HeaderFooterAdapter<AudioAlbumDetailsInfo.ItemListBean>(
                    currentActivity, list) {

                @Override
                public ItemViewHolder createItemHolder(ViewGroup group, int position) {
                    return new AlbumDetailsHeadCatalogsHolder(View.inflate(currentActivity,
                            R.layout.view_new_audio_album_details_head_catalog, null),
                            albumDetail.author.name);
                }
            };
            // The bar starts with an empty ShareInfo; the real one is built at click time from
            // albumDetail and the invite card.
            centerSharebar.share(AudioAlbumDetailsActivity.this, new ShareInfo());
            centerSharebar.setDifferentType(1);
            centerSharebar.setOnSharClickListener(new ShareClickListener() {
                @Override
                public void onShareTypeClicked(int shareType) {
                    // Same cache-or-wait rule as the title-bar popup, with source 0 so a delayed
                    // response shares through this bar.
                    String json = UiUtils.getHttpManager().get(inviteCardCacheKey);
                    if (json != null && !TextUtils.isEmpty(json)) {
                        AudioInviteCardInfo inviteCardInfo = JSON.parseObject(json,
                                AudioInviteCardInfo.class);
                        ShareInfo shareInfo = AudioShareHelper.buildAlbumShareInfo(shareType,
                                albumDetail, inviteCardInfo, 0);
                        centerSharebar.shareWithType(shareInfo, 1);
                        requestInviteCard(albumId, shareType, 0, false, null);
                    } else {
                        if (loadingDialog == null) {
                            loadingDialog = StyledDialog
                                    .buildLoading(currentActivity, "正在获取分享数据,请稍后...",
                                            false, false).show();
                        } else {
                            loadingDialog.show();
                        }
                        requestInviteCard(albumId, shareType, 0, true, null);
                    }
                }
            });
            // An empty description hides the whole section; otherwise the HTML goes into the
            // WebView with the given background color.
            if (TextUtils.isEmpty(albumDetail.desc)) {
                llDesc.setVisibility(View.GONE);
            } else {
                llDesc.setVisibility(View.VISIBLE);
                WebViewUtil.loadHtmlBodyWithColor(albumDetail.desc, wbDetailsAlbumDesc, "#F0F0F0");
            }
            tvConsultantTitle.setText(albumDetail.author.userTitle);
            lvDetailsAlbumCatalog.setAdapter(adapter);
            ImageLoader2.load(ivProductBg, albumDetail.coverUrl, BaseApplication.screenWidth,
                    UiUtils.dp2px(210), true, true);
            tvDetailsAlbumDesc.setText(albumDetail.desc);
            tvDetailsAlbumName.setText(albumDetail.name);
            CollectInfo info = new CollectInfo();
            info.isCollect = albumDetail.isFavorite;
            info.activity = currentActivity;
            info.collectCount = albumDetail.favoriteCount;
            info.url = "/api/lesson/album/favorite/v1.json";
            info.id = albumDetail.id;
            info.collectTypeName = "收藏";
            // buyStatus 0 gives isBuy 0 and any other status gives 1; for example, buyStatus 2
            // gives 1.
            info.isBuy = albumDetail.buyStatus == 0 ? 0 : 1;
            Map<String, String> cmap = new HashMap<>();
            cmap.put("albumId", albumDetail.id + "");
            info.map = cmap;
            collectView.setCollectInfo(info);

            tvDetailsConsultantName.setText(albumDetail.author.name);
            tvPlayCount.setText(albumDetail.playCount + " 次播放");

            List<AudioAlbumDetailsInfo.LabelBean> labels = albumDetail.label;
            List<AudioAlbumDetailsInfo.TargetsBean> targets = albumDetail.targets;
            List<String> sets = new ArrayList<>();
            // Joins all label names, then the category title, separated by a middle dot after the
            // prefix. Example: labels A and B with category C give the prefix followed by "A·B·C";
            // with no labels only the category follows it.
            StringBuilder labelTxtStringBuilder = new StringBuilder("分类 : ");
            for (int m = 0; m < labels.size(); m++) {
                sets.add(labels.get(m).name);
            }
            sets.add(albumDetail.categoryTitle);
            for (int n = 0; n < sets.size(); n++) {
                if (n == sets.size() - 1) {
                    labelTxtStringBuilder.append(sets.get(n));
                } else {
                    labelTxtStringBuilder.append(sets.get(n)).append("·");
                }
            }
            Navigator.bindChatClick(currentActivity,
                    albumDetail.author.showRole + "", albumDetail.author.id + "",
                    tvDetailsConsultantName);
            tvDetailsConsultantSpeciality.setText(labelTxtStringBuilder.toString());
            ivInviteCode.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Navigator.openInviteCard(currentActivity, albumDetail.id, "albumId",
                            "/api/invite/album/myInviteCard/v1.json", inviteCardJson);
                }
            });

            // The line count is known only after layout, so a one-shot pre-draw listener checks
            // it. More than three lines clamps the text to three; otherwise the unfold control is
            // hidden. The listener removes itself and returns true, so the frame still draws.
            tvDetailsAlbumDesc.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            if (tvDetailsAlbumDesc.getLineCount() > 3) {
                                tvDetailsAlbumDesc.setLines(3);
                            } else {
                                llDetailsAlbumDescUnfold.setVisibility(View.GONE);
                            }
                            tvDetailsAlbumDesc.getViewTreeObserver()
                                    .removeOnPreDrawListener(this);
                            return true;
                        }
                    });

            collectView.setOnCollectListener(new CollectView.OnCollectListener() {
                @Override
                public void onCollectChanged(int isCollect) {
                    // The new collect state is stored in albumDetail, so later rebinds show it.
                    albumDetail.isFavorite = isCollect;
                    albumDetail.favoriteCount++;
                }

                @Override
                public void onCollectFailed(int isCollect) {

                }
            });
            // PraiseView is driven through a PlaybackHost. getTitle returns the praise endpoint,
            // getParams the album id with type 1, getUrl this class's simple name, getPosition the
            // current isPraise flag and getDuration the praise count. setProgress stores the
            // updated count and flag and rewrites the count label.
            praiseView.bindData(new PlaybackHost() {
                @Override
                public String getTitle() {
                    return "/api/lesson/album/praise/v1.json";
                }

                @Override
                public Map getParams() {
                    Map<String, String> pmap = new HashMap<>();
                    pmap.put("albumId", albumDetail.id + "");
                    pmap.put("type", "1");
                    return pmap;
                }

                @Override
                public String getUrl() {
                    return AudioAlbumDetailsActivity.class.getSimpleName();
                }

                @Override
                public boolean isPlaying() {
                    return true;
                }

                @Override
                public Activity getActivity() {
                    return currentActivity;
                }

                @Override
                public int getPosition() {
                    return albumDetail.isPraise;

                }

                @Override
                public int getDuration() {
                    return albumDetail.praiseCount;
                }

                @Override
                public String getTag() {
                    return "赞";
                }

                @Override
                public void setProgress(int praiseCount, int isPraise) {
                    albumDetail.isPraise = isPraise;
                    albumDetail.praiseCount = praiseCount;
                    praiseView.countView.setText("点赞 " + albumDetail.praiseCount);
                }
            });
        }

        @OnClick({R.id.ll_details_album_desc_unfold, R.id.rl_details_collect, R.id.rl_details_praise})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ll_details_album_desc_unfold:
                    toggleDescription();
                    break;
            }
        }

        /**
         * Flips descExpanded and moves the description's max lines between three and unlimited. It
         * also changes the unfold label and rotates the arrow by 180 degrees to match. The
         * collapsed limit of three matches the check in bindHeadData's pre-draw listener.
         */
        private void toggleDescription() {
            if (descExpanded) {
                tvDetailsAlbumDesc.requestLayout();
                tvDetailsAlbumDesc.setMaxLines(3);
                descExpanded = false;
                tvDetailsAlbumDescUnfold.setText("展开");
                ObjectAnimator.ofFloat(ivDetailsAlbumDescUnfold, "rotation", 180, 0).start();
            } else {
                descExpanded = true;
                tvDetailsAlbumDesc.requestLayout();
                tvDetailsAlbumDesc.setMaxLines(Integer.MAX_VALUE);
                tvDetailsAlbumDescUnfold.setText("点击收起");
                ObjectAnimator.ofFloat(ivDetailsAlbumDescUnfold, "rotation", 0, 180).start();
            }
        }

    }

    /**
     * Bottom price bar, inflated once with the app context and attached to rlContainer by
     * showAlbumContent.
     */
    public class FootHolder {
        @Bind(R.id.tv_price)
        TextView tvPrice;
        @Bind(R.id.tv_price_all)
        TextView tvPriceAll;
        @Bind(R.id.rl_price)
        RelativeLayout rlPrice;
        @Bind(R.id.tv_to_pay)
        TextView tvToPay;

        public ViewGroup rootView;

        public FootHolder() {
            rootView = (ViewGroup) View.inflate(UiUtils.getAppContext(),
                    R.layout.foot_album_details, null);
            ButterKnife.bind(this, rootView);
        }

        /**
         * The divider is hidden and the bar detached when buyStatus is 1 or either price is
         * exactly 0.0. The label and price row then follow buyStatus: 1 clears the list's padding,
         * while 0 and any other value show the price row, each with its own label.
         */
        public void updateFooter() {
            if (albumDetail.buyStatus == 1 || albumDetail.discountPrice == 0.0
                    || albumDetail.price == 0.0) {
                headHolder.viewLine.setVisibility(View.GONE);
                if (rootView.getParent() != null) {
                    rlContainer.removeView(rootView);
                }
            }
            if (albumDetail.buyStatus == 1) {
                lvContent.setPadding(0, 0, 0, 0);
                tvToPay.setText("已购买");
            } else {
                if (albumDetail.buyStatus == 0) {
                    tvToPay.setText("免费听");
                    rlPrice.setVisibility(View.VISIBLE);
                } else {
                    tvToPay.setText("付费听课");
                    rlPrice.setVisibility(View.VISIBLE);
                }
                // An exact comparison. Example: price 99.0 with discountPrice 49.0 shows "￥49.0"
                // plus a struck-through "￥99.0"; equal prices show one price and hide the second.
                // setFlags replaces the paint's flags with only strike-through and anti-alias.
                if (albumDetail.price != albumDetail.discountPrice) {
                    tvPriceAll.setVisibility(View.VISIBLE);
                    tvPrice.setText("￥" + albumDetail.discountPrice);
                    tvPriceAll.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    tvPriceAll.setText("￥" + albumDetail.price);
                } else {
                    tvPrice.setText("￥" + albumDetail.discountPrice);
                    tvPriceAll.setVisibility(View.GONE);
                }
                tvToPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Login and network are checked first; only buyStatus 2 creates an order,
                        // so with status 0 a click does nothing further here.
                        if (!Navigator.checkLoginAndNetwork(AudioAlbumDetailsActivity.this)) {
                            return;
                        }
                        if (albumDetail.buyStatus == 2) {
                            PaymentHelper.createAlbumOrder(AudioAlbumDetailsActivity.this, albumDetail.id);
                        }
                    }
                });
            }
        }
    }


    /**
     * Passes each result on to the title bar and to the header share bar.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        titleBar.onActivityResult(requestCode, resultCode, data);
        if (headHolder.centerSharebar != null)
            headHolder.centerSharebar.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Handles an AudioStub event on the main thread by switching the page to its buyStatus 1 state
     * at once. It shows the spinner, sets the label, buyStatus and padding, and drops the divider
     * and footer, then reloads the detail. If a pull-to-refresh is already running, that request
     * brings the new status instead. renderDetail or the error and empty callbacks stop the
     * spinner.
     */
    public void onEventMainThread(AudioStub stub) {
        swRefresh.setRefreshing(true);
        footHolder.tvToPay.setText("已购买");
        albumDetail.buyStatus = 1;
        lvContent.setPadding(0, 0, 0, 0);
        headHolder.viewLine.setVisibility(View.GONE);
        rlContainer.removeView(footHolder.rootView);
        if (!refreshing) {
            loadAlbumDetail(albumDetail.id);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves albumId under "album"; onRestoreInstanceState reads it back into the field, and a
        // missing key there gives 0.
        super.onSaveInstanceState(outState);
        if (outState != null)
            outState.putInt("album", albumId);

        Logger.log("onSaveInstanceState");
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null)
            albumId = savedInstanceState.getInt("album");
        Logger.log("onRestoreInstanceState");

    }

}
