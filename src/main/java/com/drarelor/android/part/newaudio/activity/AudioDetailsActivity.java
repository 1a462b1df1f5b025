/*
 * Shows one audio item: a header with cover, price, buy button and play bar, and a three-tab pager
 * (details, catalog, reviews) inside a scroll view with pull-to-refresh. A foot bar for likes and
 * comments is pinned to the bottom. initData builds the holders and starts loadAudioDetail, which
 * shows a loading page and calls fetchVoiceDetail. Its success callback parses AudioDetailInfo,
 * creates the fragments, sizes the pager from the measured header and foot heights, fills the
 * holders and binds the tabs. currentTab routes refresh and scroll-to-bottom events to the
 * fragment on screen.
 */
package com.drarelor.android.part.newaudio.activity;

import android.app.Activity;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.kit.domain.AudioCommentInfo;
import com.drarelor.android.kit.domain.AudioDetailInfo;
import com.drarelor.android.kit.domain.NetSendCommentInfo;
import com.drarelor.android.kit.domain.TabPageInfo;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageListener;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageManager;
import com.drarelor.android.kit.util.DialogHelper;
import com.drarelor.android.kit.util.NetworkUtils;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.AudioCommentPresenter;
import com.drarelor.android.kit.view.AudioPlayingPraiseView;
import com.drarelor.android.kit.view.BottomScrollView;
import com.drarelor.android.kit.view.MyPagerSlidingTabStripExtends;
import com.drarelor.android.kit.view.MySwipeToRefresh;
import com.drarelor.android.kit.view.PlayBarView;
import com.drarelor.android.kit.view.ViewPagerCompat;
import com.drarelor.android.part.newaudio.fragment.AudioAlbumCatalogFragment;
import com.drarelor.android.part.newaudio.fragment.AudioDetailsAssessFragment;
import com.drarelor.android.part.newaudio.fragment.AudioDetailsInfoFragment;
import com.drarelor.newpack.image.ImageLoader2;
import com.drarelor.newpack.image.ImageUrlChecker;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 音频详情页
 */
public class AudioDetailsActivity extends BaseActivity {
    /**
     * Passed to NetFacade.request as the request tag.
     */
    private static final String TAG = "AudioDetailsActivity";
    private HeadHolder headHolder;
    private FootHolder footHolder;
    @Bind(R.id.ll_container)
    LinearLayout llContainer;
    @Bind(R.id.sc_audio_detail)
    BottomScrollView scAudioDetail;
    @Bind(R.id.sw_audio_detail)
    MySwipeToRefresh swAudioDetail;
    @Bind(R.id.my_tab_page)
    MyPagerSlidingTabStripExtends myTabPage;

    private TabPageInfo tabPageInfo;
    private ViewPagerCompat viewPager;
    private AudioDetailsInfoFragment infoFragment;
    private AudioDetailsAssessFragment assessFragment;
    /**
     * Index of the selected tab, in the order fragments are added to fragmentList: 0 details, 1
     * catalog, 2 reviews. Starts at 0 and changes only in onPageSelected.
     */
    private int currentTab;
    /**
     * Set by each successful detail response. HeadHolder.bindData reads it, so bindData must not
     * run before the first success.
     */
    private AudioDetailInfo audioDetail;
    /**
     * Created lazily by ensureCommentSubmitter and reused for later comments.
     */
    private AudioCommentPresenter<AudioDetailInfo, AudioCommentInfo> commentSubmitter;
    /**
     * Taken from the launching intent's "id" extra, 0 if absent; sent as the voiceId parameter and
     * used when building reply targets.
     */
    private int voiceId;
    private AudioAlbumCatalogFragment catalogFragment;
    @Bind(R.id.rl_content)
    RelativeLayout rlContent;

    /**
     * Static, so every instance shares them and they keep the values from the most recent
     * successful load; both are written only in the detail callback.
     */
    public static int footHeight, contentHeight;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_new_audio_detail);
        // Must follow setContentView, since binding looks the ids up in that layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        headHolder = new HeadHolder(this);
        footHolder = new FootHolder();
        // Index 0 puts the header above whatever llContainer already holds.
        llContainer.addView(headHolder.headView, 0);//添加头视图
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Aligned to rlContent's bottom edge and added last, so it is drawn above the earlier
        // children there.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        footHolder.rootView.setLayoutParams(layoutParams);
        rlContent.addView(footHolder.rootView);
        voiceId = getIntent().getIntExtra("id", 0);
        myTabPage.setMeasure(true);
        // The pager comes from the tab strip and must be fetched before loading, because the
        // success callback hands it to every fragment.
        viewPager = myTabPage.getTabViewPage();
        loadAudioDetail(voiceId);
        myTabPage.setViewPageBackgroundResource(R.color.white);
    }

    @Override
    protected void initListeners() {
        swAudioDetail.setColorSchemeResources(R.color.base, R.color.base_deep, R.color.oriange);
        swAudioDetail.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets the current tab's page to 0 before reloading, so a refresh starts again
                // from the first page. Tab 0 also calls fetchVoiceDetail, whose success rebuilds
                // all three fragments and the tabs.
                viewPager.resetPage(currentTab, 0);
                switch (currentTab) {
                    case 0:
                        fetchVoiceDetail(voiceId);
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
        scAudioDetail.setOnScrollToBottomLintener(new BottomScrollView.OnScrollToBottomListener() {
            @Override
            public void onScrollToBottom(boolean onBottom) {
                // Only a true bottom flag triggers paging, which goes to the current tab's own
                // load-more method.
                if (onBottom)
                    switch (currentTab) {
                        case 0:
                            infoFragment.loadMore();
                            break;
                        case 1:
                            catalogFragment.loadMoreIfNeeded();
                            break;
                        case 2:
                            assessFragment.onReachBottom();
                            break;
                    }
            }
        });
        myTabPage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stores the new index first, so later refresh and scroll events reach the tab now
                // on screen.
                AudioDetailsActivity.this.currentTab = position;
                viewPager.switchPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private LoadingPageManager loadingManager;

    /**
     * Wraps the first load in a loading page. With no network it shows the error view at once;
     * otherwise it starts the request and shows loading. Clicking the error view retries the same
     * way, or opens network settings while still offline.
     */
    private void loadAudioDetail(final int voiceId) {
        loadingManager = LoadingPageManager.create(this, new LoadingPageListener() {
            @Override
            public void onViewCreated(View view) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!NetworkUtils.isNetworkAvailable(UiUtils.getAppContext())) {
                            NetworkUtils.openNetworkSettings(AudioDetailsActivity.this);
                        } else {
                            fetchVoiceDetail(voiceId);
                            loadingManager.showLoading();
                        }
                    }
                });
            }
        });
        if (!NetworkUtils.isNetworkAvailable(UiUtils.getAppContext())) {
            loadingManager.showError();
        } else {
            fetchVoiceDetail(voiceId);
            loadingManager.showLoading();
        }
    }

    /**
     * Requests the detail for voiceId and, on success, rebuilds the page from it. Each call
     * creates new fragment instances and a new TabPageInfo, so a refresh replaces the tabs rather
     * than updating them.
     */
    private void fetchVoiceDetail(final int voiceId) {
    /* 音频详情
                参数：voiceId*/
        Map<String, String> params = new HashMap<String, String>();
        params.put("voiceId", voiceId + "");
        NetFacade.request("/api/lesson/album/item/voice/detail/v1.json", TAG, params, true, new ResultCallback() {
            @Override
            public void onSuccess(Object tag, String jsonStr) {
                audioDetail = JSON.parseObject(jsonStr, AudioDetailInfo.class);
                infoFragment = new AudioDetailsInfoFragment();
                /** 初始化一级页*/
                infoFragment.setup(voiceId + "", scAudioDetail, swAudioDetail, viewPager, null);
                /** 初始化目录*/
                catalogFragment = new AudioAlbumCatalogFragment();
                // The catalog is keyed by albumId from the response; the info and review fragments
                // use voiceId.
                catalogFragment.bindArguments(audioDetail.albumId + "", scAudioDetail, swAudioDetail, viewPager);
                /** 初始化评价模块*/
                assessFragment = new AudioDetailsAssessFragment();
                assessFragment.bindAudioViews(voiceId + "", scAudioDetail, swAudioDetail, viewPager);
                /** 装配Tab和Fragment*/
                tabPageInfo = new TabPageInfo();
                tabPageInfo.fragmentList = new ArrayList<>();
                tabPageInfo.fragmentList.add(infoFragment);
                tabPageInfo.fragmentList.add(catalogFragment);
                tabPageInfo.fragmentList.add(assessFragment);

                // measure(0, 0) passes an UNSPECIFIED spec (the int 0), so each view reports its
                // natural height before any layout pass.
                headHolder.headView.measure(0, 0);
                footHolder.rootView.measure(0, 0);
                footHeight = footHolder.rootView.getMeasuredHeight();
                /** 根据屏幕高度计算内容区的总高度*/
                contentHeight = UiUtils.getScreenHeight(AudioDetailsActivity.this) - headHolder.headView.getMeasuredHeight() - 80 - 88 - footHeight;
                viewPager.setNormalHeight(contentHeight);
                // Runs after footHeight is measured, since that value is passed in here.
                infoFragment.initHeader(audioDetail, footHeight,AudioDetailsActivity.this);
                assessFragment.setAudioDetailWithRating(audioDetail, true);

                // bindData sets audioDetail.canListen, which the foot bar's comment click later
                // checks, so the header binds first.
                headHolder.bindData();
                footHolder.onBind(AudioDetailsActivity.this,audioDetail);

                loadingManager.hideLoading();
                // Titles follow fragmentList order, so tabTitle[i] labels fragment i.
                tabPageInfo.tabTitle = new String[]{"详情", "目录", "评价"};
                myTabPage.bindTabs(tabPageInfo, AudioDetailsActivity.this);
            }

            // Errors and empty responses only switch the loading page; fragments and holders keep
            // whatever an earlier success set.
            @Override
            public void onErrorMessage(String errorMsg) {
                super.onErrorMessage(errorMsg);
                loadingManager.showError();
            }

            @Override
            public void onEmpty() {
                super.onEmpty();
                loadingManager.showEmpty();
            }
        });

    }

    /**
     * Header block inflated from its own layout and bound to its own fields. bindData reads the
     * outer audioDetail, so it is valid only after a successful fetch.
     */
    public class HeadHolder {
        @Bind(R.id.iv_cover)
        SimpleDraweeView ivCover;
        @Bind(R.id.btn_buy)
        TextView btnBuy;
        @Bind(R.id.rl_btn)
        RelativeLayout rlBtn;
        @Bind(R.id.playbar)
        PlayBarView playbar;
        @Bind(R.id.tv_money)
        TextView tvMoney;

        private ViewGroup headView;
        private AudioDetailsActivity activity;


        public HeadHolder(AudioDetailsActivity activity) {
            this.activity = activity;
            headView = (ViewGroup) View.inflate(this.activity, R.layout.head_new_audio_details, null);
            // Binds against headView rather than the activity, because the header is not yet
            // attached to the content view.
            ButterKnife.bind(this,headView);
        }


        public void bindData() {
            ivCover.setImageURI(Uri.parse(audioDetail.coverUrl));
            tvMoney.setText("￥" + audioDetail.price);
            // A null or empty url marks the item as not listenable and any other url as
            // listenable, overwriting the parsed value.
            if (TextUtils.isEmpty(audioDetail.url)) {
                audioDetail.canListen = false;
            } else {
                audioDetail.canListen = true;
            }
            playbar.bindAudio(audioDetail, null, AudioDetailsActivity.this);
            // Listenable items load the cover at screen width by 200dp and hide the buy bar. Other
            // items show the buy bar, whose button opens the pay choice for this item's id. Their
            // cover uses the URL built by ImageUrlChecker, with a flag that is true when
            // serverConfig.environment is 3.
            if (audioDetail.canListen) {
                ImageLoader2.display(ivCover, audioDetail.coverUrl, BaseApplication.screenWidth, UiUtils.dp2px(200), true, true);
                rlBtn.setVisibility(View.GONE);
            } else {
                rlBtn.setVisibility(View.VISIBLE);
                btnBuy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogHelper.showPayChoice(AudioDetailsActivity.this, audioDetail.id);
                    }
                });
                ivCover.setImageURI(Uri.parse(ImageUrlChecker.buildUrl(audioDetail.coverUrl, BaseApplication.serverConfig.environment == 3)));
            }
        }


    }

    /**
     * Creates the submitter on first use; later calls keep the existing instance.
     */
    private void ensureCommentSubmitter() {
        if (commentSubmitter == null) {
            commentSubmitter = new AudioCommentPresenter<AudioDetailInfo, AudioCommentInfo>(AudioDetailsActivity.this) {
                @Override
                protected boolean isLoginRequired() {
                    return true;
                }

                @Override
                protected String getApiUrl() {
                    return "/api/voice/comment/v1.json";
                }

                @Override
                protected void fillParams(Map<String, String> params, NetSendCommentInfo commentInfo) {
                    // Maps the outgoing comment's fields to the comment endpoint's request
                    // parameters.
                    params.put("voiceId", commentInfo.detailId);
                    params.put("content", commentInfo.comment);
                    params.put("toId", commentInfo.toCommentId);
                    params.put("toUserId", commentInfo.toUserId);
                }

                @Override
                protected NetSendCommentInfo buildReplyInfo(AudioCommentInfo commentInfo) {
                    // Returns null when the comment being replied to has no user, leaving no one
                    // to address.
                    return commentInfo.user != null ? new NetSendCommentInfo("", voiceId + "", commentInfo.id + "", commentInfo.user.id + "", commentInfo.user.nickname) : null;
                }

                @Override
                protected NetSendCommentInfo buildCommentInfo(AudioDetailInfo content, AudioCommentInfo replyTo) {
                    NetSendCommentInfo commentInfo = null;
                    if (replyTo == null) {
                        // A top-level comment, with no reply target, passes "0" for the last three
                        // constructor arguments.
                        commentInfo = new NetSendCommentInfo("", content.id + "", "0", "0", "0");
                    } else {
                        if (replyTo.user != null) {
                            // Null when the reply target has no user; the target user id is the
                            // reply target's author.
                            commentInfo = new NetSendCommentInfo("", content.id + "", replyTo.id + "", replyTo.user.id + "", replyTo.user.nickname);
                        }
                    }
                    // Null only when replyTo exists but has no user.
                    return commentInfo;
                }
            };
        }
    }

    /**
     * Bottom bar holding a praise view for the audio and a comment field that starts comment
     * submission.
     */
    class FootHolder extends ItemBinder<AudioDetailInfo> {
        @Bind(R.id.praiseview)
        AudioPlayingPraiseView praiseview;
        @Bind(R.id.et_questiondetail_addanswer)
        TextView mEtAddanswer;
        @Override
        public void inflateView() {
            // Inflates with the application context rather than the activity.
            rootView = (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.foot_audioplayeing, null);
        }

        @Override
        public void onBind(final Activity activity,final AudioDetailInfo data) {
            super.onBind(activity,data);
            praiseview.bindAudio(data,activity);
            mEtAddanswer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Commenting needs login and network, then the listen flag set by
                    // HeadHolder.bindData. Items that cannot be listened to only get a toast
                    // asking the user to buy and listen first.
                    if (Navigator.checkLoginAndNetwork(activity)) {
                        if (data.canListen) {
                            ensureCommentSubmitter();
                            commentSubmitter.submitComment(data);
                        } else {
                            ToastUtils.showToast("请购买听过后再评论");
                        }
                    }
                }
            });
        }
    }


}
