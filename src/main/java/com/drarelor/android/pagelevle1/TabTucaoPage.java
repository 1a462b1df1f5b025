/*
 * Shows the latest subject as a page: a media head (video or picture) in a frame, a list header
 * with the subject's title, hot items and comment count, and the subject's comments below. Loading
 * runs requestPage, then loadLatestSubject, then handleDetailResponse, then loadCommentPage. The
 * comment response either replaces the list (loadMode 2, set by refreshData) or appends to it
 * (loadMode 1). The fields tucaoDetail, lastLoadTime and the inherited subjectId carry state
 * between these asynchronous callbacks, so each request depends on what an earlier response
 * stored. onShow and onHide resume and pause the heads, and a CommentCountEvent for the current
 * subject triggers a delayed reload.
 */
package com.drarelor.android.pagelevle1;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;
import com.drarelor.android.activity.MainActivity;
import com.drarelor.android.activity.MyInfoActivity;
import com.drarelor.android.activity.PersonalPageActivity;
import com.drarelor.android.activity.tucao.TheTucaoDetailActivity;
import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.base.BaseHeadHolder;
import com.drarelor.android.base.BasePage;
import com.drarelor.android.danmu.MyDanmuView;
import com.drarelor.android.domain.BaseCommentInfo;
import com.drarelor.android.domain.Commentable;
import com.drarelor.android.domain.Publish;
import com.drarelor.android.domain.tucao.TucaoCommentInfo;
import com.drarelor.android.domain.tucao.TucaoDetailInfo;
import com.drarelor.android.event.CommentCountEvent;
import com.drarelor.android.event.page.RefreshEvent;
import com.drarelor.android.libLoadingPageManager.LoadingPageManager;
import com.drarelor.android.libLoadingPageManager.PageState;
import com.drarelor.android.pager.PageFactory;
import com.drarelor.android.utils.AppUtils;
import com.drarelor.android.utils.DateFormatter;
import com.drarelor.android.utils.ImageUrlUtils;
import com.drarelor.android.utils.KeyboardUtil;
import com.drarelor.android.utils.NetworkUtils;
import com.drarelor.android.utils.ToastUtil;
import com.drarelor.android.kit.view.RightTextTitlebarView;
import com.drarelor.android.kit.view.ShareTitlebarView;
import com.drarelor.android.view.TucaoDetailView;
import com.drarelor.android.view.TucaoHotView;
import com.drarelor.android.view.TucaoPraiseView;
import com.drarelor.android.view.UserIdentityAvatarView;
import com.drarelor.newpack.image.ImageUrls;
import com.drarelor.newpack.image.MyImageView;
import com.drarelor.newpack.mytoppack.BaseHolder;
import com.drarelor.newpack.mytoppack.CommentAdapter;
import com.drarelor.newpack.mytoppack.MySimpleListview;
import com.drarelor.newpack.net.ApiClient;
import com.drarelor.newpack.net.ApiResponseInvoke;

import de.greenrobot.event.EventBus;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TabTucaoPage extends BasePage {

    /**
     * Row holder for one TucaoCommentInfo. initViews must run before bindItem, because bindItem
     * writes into the views that initViews finds.
     */
    class CommentHolder extends BaseHolder<TucaoCommentInfo> {
        public TextView authorView;
        public TextView timeView;
        public TextView contentView;
        public ImageView moreView;
        public TucaoPraiseView praiseView;

        public UserIdentityAvatarView avatarView;


        @Override
        public void initViews() {
            // Inflates the row with the outer page's context and no parent.
            itemView = (ViewGroup) View.inflate(TabTucaoPage.this.context, R.layout
                    .item_tucao_commentslist, null);
            avatarView = (UserIdentityAvatarView) itemView.findViewById(R.id.iv_avatar);
            authorView = (TextView) itemView.findViewById(R.id
                    .tv_articledetail_header_author);
            timeView = (TextView) itemView.findViewById(R.id
                    .item_articledetail_header_submittime);
            contentView = (TextView) itemView.findViewById(R.id
                    .tv_articledetail_commentcontent);
            praiseView = (TucaoPraiseView) itemView.findViewById(R.id.item_praise);

        }

        @Override
        public void bindItem(final Activity activity, final TucaoCommentInfo info) {
            super.bindItem(activity, info);
            // When info is null, only the base bindItem runs and no click handlers are attached.
            // When info is not null, its user must not be null, because every line below reads it.
            if (info != null) {
                praiseView.bind(info, activity);
                // showRole is passed as text by joining it with an empty string.
                avatarView.setAvatar(info.user.avatar, info.user.showRole + "");
                authorView.setText(info.user.nickname);
                timeView.setText(DateFormatter.formatTime(info.createTime));
                contentView.setText(info.content);
                avatarView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the avatar opens MyInfoActivity when the commenter's id equals
                        // AppUtils.getUserId(), and PersonalPageActivity otherwise. Both receive
                        // the commenter's id as personId and showBackView set to true.
                        if (info.user.userId == AppUtils.getUserId()) {
                            activity.startActivity(new Intent(activity, MyInfoActivity.class).putExtra("showBackView", true).putExtra("personId", info.user.userId));
                        } else {
                            activity.startActivity(new Intent(activity, PersonalPageActivity.class).putExtra("showBackView", true).putExtra("personId", info.user.userId));
                        }
                    }
                });

                authorView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the same routing as the avatar tap, so the name and the avatar open
                        // the same screen.
                        if (info.user.userId == AppUtils.getUserId()) {
                            activity.startActivity(new Intent(activity, MyInfoActivity.class).putExtra("showBackView", true).putExtra("personId", info.user.userId));
                        } else {
                            activity.startActivity(new Intent(activity, PersonalPageActivity.class).putExtra("showBackView", true).putExtra("personId", info.user.userId));
                        }
                    }
                });

                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the row opens the input with a Commentable that carries this
                        // comment's id, author id, formatted time, nickname and content.
                        MainActivity.openInput(new Commentable(info.id, info.user.userId, DateFormatter.formatTime(info.createTime), info.user.nickname, info.content));
                    }
                });

            }

        }
    }


    /**
     * Header holder that initData adds to the list. initParams must create it, otherwise initData
     * throws.
     */
    protected TucaoHeadHolder headHolder;

    List<TucaoDetailInfo> tucaoList = new ArrayList<TucaoDetailInfo>();
    ProgressDialog progressDialog;
    TucaoDetailView detailView;
    /**
     * The lastTime of the last comment request that returned data, where 0 means the first page.
     * It is reused when the subject is reloaded and after a publish.
     */
    protected long lastLoadTime;
    /**
     * The current subject. It is replaced only when a response has a different id; otherwise only
     * its commentCount is refreshed.
     */
    protected TucaoDetailInfo tucaoDetail;
    private ImageView previousButton;
    private ImageView backButton;
    private FrameLayout headContainer;
    /**
     * At most one of videoHead and picHead is non-null, because handleDetailResponse sets the
     * other to null whenever it keeps or builds one of them.
     */
    private VideoHeadHolder videoHead;
    private PicHeadHolder picHead;
    protected FrameLayout footBar;
    /**
     * Request tag passed to every ApiClient call in this class. It is static, so all instances
     * share the value that initData sets.
     */
    protected static String pageTag;
    /**
     * Element type that loadCommentPage parses the comment JSON array into.
     */
    protected Class commentClass;
    protected Class detailClass;

    protected MySimpleListview commentListView;

    protected LinearLayout container;
    protected RightTextTitlebarView rightTitlebar;
    protected ShareTitlebarView shareTitlebar;

    protected com.drarelor.android.test.BaseItemHolder headPresenter;
    protected com.drarelor.newpack.mytoppack.CommentAdapter commentAdapter;
    /**
     * One map is reused for every comment request; loadCommentPage overwrites its three keys on
     * each call.
     */
    protected Map commentParams;
    protected String commentUrl;
    protected Map latestParams;
    protected String latestUrl;
    protected List commentList;

    protected boolean hasHead;
    private boolean isVideo;
    /**
     * Subject type codes compared with TucaoDetailInfo.type. Type 2 builds the video head, types 1
     * and 0 build the picture head. Type 3 matches neither branch in handleDetailResponse, so the
     * current head stays as it is.
     */
    protected static final int TYPE_PIC = 1;
    protected static final int TYPE_VIDEO = 2;

    protected static final int TYPE_NONE = 0;

    protected static final int TYPE_THEME = 3;

    com.drarelor.android.libLoadingPageManager.LoadingPageManager loadingPage;

    /**
     * Number of comments requested per page. A shorter page turns off load-more: for example, 120
     * returned comments is less than 300, so setCanLoadMore(false) is called.
     */
    protected static final int PAGE_SIZE = 300;
    protected int currentPage = 0;
    /**
     * 0 before any request, 1 when comments are appended (paging or loadMore), and 2 when a
     * non-empty response replaces the list (refreshData).
     */
    int loadMode = 0;

    public TabTucaoPage(MainActivity activity) {
        super(activity);
    }

    @Override
    public void onShow() {
        super.onShow();
        // Each time the page is shown, the comment list reloads from the start and then the heads
        // resume. headHolder must already exist, so initData has to have run first.
        refreshData();
        headHolder.onResume();
        if(videoHead != null){
            videoHead.onResume();
        }
        if(picHead != null){
            picHead.onResume();
        }
    }

    @Override
    protected void startLoad() {
        requestPage();
    }

    @Override
    public void onHide() {
        // Pauses the heads. Both release their danmu view, and the video head also calls the
        // player's a().
        headHolder.onPause();
        if(videoHead != null){
            videoHead.onPause();
        }
        if(picHead != null){
            picHead.onPause();
        }
    }

    protected void initParams() {

        // The load methods read these URLs, maps and parse classes; initData runs this method
        // first so that they are set.
        latestUrl = "/api/subject/latestSubject/v1.json";
        latestParams = new HashMap();

        commentUrl = "/api/subject/commentList/v1.json";
        commentParams = new HashMap();

        commentClass = TucaoCommentInfo.class;
        detailClass = TucaoDetailInfo.class;

        headHolder = new TucaoHeadHolder();
        // Registering here is what lets onEventMainThread receive CommentCountEvent.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void initView() {
        // initData reads commentListView and container, so this method must have run before it.
        rootView = (ViewGroup) View.inflate(AppUtils.getContext(), R.layout.base_activity_tucao, null);

        commentListView = (MySimpleListview) rootView.findViewById(R.id.lv_content);
        shareTitlebar = (ShareTitlebarView) rootView.findViewById(R.id.share_titlebar);
        rightTitlebar = (RightTextTitlebarView) rootView.findViewById(R.id.titlebar);

        footBar = (FrameLayout) rootView.findViewById(R.id.fl_footbar);
        container = (LinearLayout) rootView.findViewById(R.id.ll_container);

        headContainer = (FrameLayout) rootView.findViewById(R.id.fl_head_tucao);
        previousButton = (ImageView) rootView.findViewById(R.id.iv_previous);
        previousButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the hosting activity, using the slide-out animation instead of the
                // default transition.
                context.finish();
                context.overridePendingTransition(R.anim.donot_move, R.anim.slide_out_right);
            }
        });
        backButton = (ImageView) rootView.findViewById(R.id.iv_back);
        // The back button stays hidden; previousButton is the only way out of the page here.
        backButton.setVisibility(View.GONE);
    }

    protected com.drarelor.android.test.BaseItemHolder createHead(FrameLayout headHoldlerContainer) {
        // Builds no head by default.
        return null;
    }

    public void setupLeftTitle(Activity activity) {
        rightTitlebar.initLeftView();
        rightTitlebar.setLeftVisiable(activity);
    }

    protected void setupRightTitle(RightTextTitlebarView rightTitlebar) {
        rightTitlebar.setTitle("吐槽");
        rightTitlebar.initRightView();
        rightTitlebar.setRightImage(R.drawable.icon_tucao_ago);
        rightTitlebar.setRightOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right icon opens the input with a Publish("", 0).
                MainActivity.openInput(new Publish("", 0));
            }
        });
    }

    protected boolean shouldShowHead() {
        return true;
    }

    @Override
    protected void initData() {
        // Resets the paging time, so the first comment request after the subject loads asks for
        // lastTime 0.
        lastLoadTime = 0;
        // Must run before setupList and before the null check below, because it creates headHolder
        // and the request maps.
        initParams();

        pageTag = "tucaopage";

        setupList();

        // Fails early when initParams left headHolder null, before its headView is handed to the
        // list.
        if (headHolder == null) {
            throw new RuntimeException("headViewHolder  is null ! please init it");
        }
        commentListView.addHead(headHolder.headView);
        // The loading page is created only once, and its retry callback runs requestPage again.
        if (loadingPage == null) {
            loadingPage = LoadingPageManager.create(container, new LoadingPageManager.LoadingListener() {
                @Override
                public void startLoad(int currenstPageLoadStatus) {
                    requestPage();
                }
            });
        }

    }

    @Override
    protected void onRelease() {
    }

    private void requestPage() {
        // Without a connection, only the network error state is shown and no request is sent.
        if (!NetworkUtils.isConnected(AppUtils.getContext())) {
            loadingPage.showNetworkError();
        } else {
            loadLatestSubject();
            // showContent runs as soon as the request is sent; the callbacks may later switch to
            // the empty, null-data or failure state.
            loadingPage.showContent();
        }
    }

    private void setupList() {

        commentList = new ArrayList();
        // The adapter is built over commentList; later code reads its items back through
        // commentAdapter.getDataList().
        commentAdapter = new CommentAdapter(commentList, context);
        commentListView.setDividerHeight(0);
        commentListView.setAdapter(commentAdapter);

        commentListView.setMyListener(new MySimpleListview.MyListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads the list from lastTime 0 in replace mode.
                refreshData();
            }

            @Override
            public void onLoadingMore() {

                List<BaseCommentInfo> commentInfos = commentAdapter.getDataList();

                // Falls back to reloading the subject when the list is empty, or when the last
                // item is not real (isReal false).
                if (commentInfos.size() != 0 && commentInfos.get(commentInfos.size() - 1).isReal) {
                    loadMode = 1;
                    // Requests comments older than the last one shown: a createTime of 1700 gives
                    // a lastTime of 1699.
                    long sinceId = commentInfos.get(commentInfos.size() - 1).createTime - 1;
                    loadCommentPage(sinceId);
                } else {
                    loadMore();
                }
            }
        });

    }


    /**
     * Requests three hot subjects (page 1, size 3), parses the data field of the BaseJson wrapper
     * into TucaoDetailInfo items, and passes them to bindHot.
     */
    final void loadHotTucao() {
        Map params = new HashMap();
        params.put("pageIndex", "1");
        params.put("pageSize", "3");
        ApiClient.request("/api/subject//hotSubjects/v1.json", "hottucao", params, true, new ApiResponseInvoke() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                com.drarelor.android.domain.base.BaseJson json = JSON.parseObject(response, com.drarelor.android.domain.base.BaseJson.class);
                List<TucaoDetailInfo> params = JSON.parseObject(json.data, new TypeReference<List<TucaoDetailInfo>>() {
                });
                headHolder.bindHot(context, params);
            }

            @Override
            public void onFailure(Exception e) {
                super.onFailure(e);
                // A failed hot request puts the whole page into the null-data state.
                loadingPage.showState(PageState.DATA_ISNULL);
            }
        });
    }


    protected void loadLatestSubject() {

        // Fetches the current subject. On a response with state 0, it then requests comments from
        // lastLoadTime.
        ApiClient.request(latestUrl, pageTag, latestParams, true, new ApiResponseInvoke() {
            @Override
            public void onSuccess(String response) {

                JSONObject jsonObject = JSON.parseObject(response);
                Integer state = jsonObject.getInteger("state");
                // A non-zero state stops here and no comments are requested.
                if (state != 0) {
                    loadingPage.showState(PageState.DATA_ISNULL);
                    return;
                }
                String data = jsonObject.getString("data");
                // A missing data field shows the null-data state but still continues to
                // loadCommentPage, which then uses the subjectId kept from an earlier response.
                if (data == null) {
                    loadingPage.showState(PageState.DATA_ISNULL);
                } else {
                    handleDetailResponse(data);
                }
                // Comments continue from lastLoadTime: 0 after refreshData, or the lastTime of the
                // last page loaded by onLoadingMore.
                loadCommentPage(lastLoadTime);
            }

            @Override
            public void onFailure(Exception e) {
                loadingPage.showState(PageState.LOAD_FAIL);
            }
        });
    }

    private void handleDetailResponse(String response) {
        TucaoDetailInfo info = com.alibaba.fastjson.JSON.parseObject(response, TucaoDetailInfo.class);
        // True only when a subject was already held and the new id differs. It tells the head
        // branches below to refresh an existing head instead of leaving it as it is.
        boolean changed = tucaoDetail != null && tucaoDetail.id != info.id;

        // The first response adopts the info. A later response with the same id only copies
        // commentCount, so the held object and the heads stay untouched. A new id replaces the
        // object, rebuilds detailView and posts a RefreshEvent.
        if (tucaoDetail == null) {
            tucaoDetail = info;
            subjectId = tucaoDetail.id;
        } else if (tucaoDetail.id == info.id) {
            //同一个帖子
            tucaoDetail.commentCount = info.commentCount;

        } else {
            //更换了帖子重新加载过
            tucaoDetail = info;
            subjectId = tucaoDetail.id;
            detailView = new TucaoDetailView(context, tucaoDetail);
            EventBus.getDefault().post(new RefreshEvent());
        }
        // subjectId takes the response's id in every case, and the same value is copied to
        // BaseApplication.currentSubjectId.
        subjectId = info.id;
        BaseApplication.currentSubjectId = subjectId;
        // Each head is built only the first time its type is seen. Staying on the same type
        // rebinds the old head when the subject changes.
        if (tucaoDetail.type == TYPE_VIDEO) {
            if (videoHead == null) {
                isVideo = true;
                videoHead = new VideoHeadHolder();
                // The video view replaces whatever the container held, such as a picture head.
                headContainer.removeAllViews();
                headContainer.addView(videoHead.rootView);
                videoHead.bindHead(context, tucaoDetail);
            } else if (changed) {
                // For a new subject on an existing video head, the player and danmu are set up
                // again with the new subject, and the cover is shown.
                videoHead.refreshVideoInfo();
            }
            if (picHead != null) {
                // Only the reference is dropped: the picture view was already removed by
                // removeAllViews when this video head was built.
                picHead = null;
            }
        } else if (tucaoDetail.type == TYPE_PIC || tucaoDetail.type == TYPE_NONE) {
            if (picHead == null) {
                isVideo = false;
                headContainer.removeAllViews();
                picHead = new PicHeadHolder();
                picHead.bindHead(context, tucaoDetail);
                headContainer.addView(picHead.rootView);
            } else if (changed) {
                // For a new subject on an existing picture head, only the background image and the
                // danmu are reset; the comment box and its listeners stay as they were bound.
                picHead.mIvBg.setUrl(ImageUrls.getUrl(tucaoDetail.imgUrl, true));
                picHead.mDvDanmu.init("", tucaoDetail.id, false);
            }
            if (videoHead != null) {
                // When leaving video, the player's a() is called and the danmu is released before
                // the head is dropped. Its view was already removed from the container above.
                videoHead.mPlayer.a();
                videoHead.mDvDanmu.release();
                videoHead = null;
            }
        }
        // The header text is refreshed for every response, including same-subject responses where
        // only the count changed.
        headHolder.bindInfo(context, tucaoDetail);

    }


    protected void loadCommentPage(final long lastTime) {

        // lastTime 0 asks for the first page; other values come from onLoadingMore or
        // lastLoadTime.
        commentParams.put("lastTime", "" + lastTime);
        commentParams.put("pageSize", "" + PAGE_SIZE);
        commentParams.put("subjectId", "" + subjectId);


        ApiClient.request(commentUrl, pageTag, commentParams, true, new ApiResponseInvoke() {
            @Override
            public void onSuccess(String response) {
                // Stops the list's loading indicator before any of the early returns below.
                commentListView.finishLoading();
                JSONObject jsonObject = JSON.parseObject(response);
                String data = jsonObject.getString("data");
                // With no data field, load-more is turned off. The empty state appears only when
                // the adapter holds nothing, so earlier pages stay visible.
                if (data == null) {
                    commentListView.setCanLoadMore(false);
                    if (commentAdapter.getCount() == 0) {
                        loadingPage.showEmpty();
                    }
                    return;
                }
                // Stores the lastTime that was requested, not the time of the oldest comment
                // returned.
                lastLoadTime = lastTime;
                List<? extends BaseCommentInfo> commentInfos;
                try {
                    commentInfos = JSON.parseArray(data, commentClass);
                    // A first-page request that returns no comments shows the empty state. A later
                    // empty page falls through, and load-more is turned off below because 0 is
                    // less than 300.
                    if (lastLoadTime == 0 && commentInfos.size() == 0) {
                        commentListView.setCanLoadMore(false);
                        loadingPage.showEmpty();
                        return;
                    }
                    // In refresh mode, the old list is cleared only when the new page has items,
                    // so an empty result never clears it.
                    if (loadMode == 2 && commentInfos != null && commentInfos.size() != 0) {
                        commentAdapter.clearData();
                    }
                    commentAdapter.addData(commentInfos, true);
                    if (commentInfos.size() < PAGE_SIZE) {
                        commentListView.setCanLoadMore(false);
                    }
                } catch (ClassCastException e) {

                }


            }

            @Override
            public void onFailure(Exception e) {
            }
        });

    }


    /**
     * List header showing the subject title, the hot items and the comment count. The constructor
     * builds its views, so they exist as soon as initParams creates the holder.
     */
    class TucaoHeadHolder {
        public ViewGroup headView;
        @Bind(R.id.tv_tucaodetail_head_theme)
        TextView mTvTucaodetailHeadTheme;
        @Bind(R.id.ll_tucaodetail_head_theme)
        LinearLayout mLlTucaodetailHeadTheme;
        @Bind(R.id.tucao_hot)
        TucaoHotView mTucaoHot;
        @Bind(R.id.tv_tucaodetail_head_showallcommentcount)
        TextView mTvTucaodetailHeadShowallcommentcount;

        public TucaoHeadHolder() {
            createView();
        }

        public void onResume() {

        }

        public void onPause() {

        }

        public void createView() {
            headView = (ViewGroup) View.inflate(context, R.layout.view_tucao_detail_head, null);
            // Fills the @Bind fields through the matching ViewBinder, so headView must be inflated
            // first.
            ButterKnife.bind(this, headView);
        }

        /**
         * An argument of true hides the hot view; false shows it.
         */
        public void setHotVisible(boolean hidden) {
            if (hidden) {
                mTucaoHot.setVisibility(View.GONE);
            } else {
                mTucaoHot.setVisibility(View.VISIBLE);
            }
        }

        public void bindHot(Activity activity, List<TucaoDetailInfo> hotTucaos) {
            // Inside TheTucaoDetailActivity, the hot view is always hidden, its items are not set,
            // and the theme row gets an opaque white background.
            if (activity instanceof TheTucaoDetailActivity) {
                setHotVisible(true);
                mLlTucaodetailHeadTheme.setBackgroundColor(0xFFffffff);
            } else {
                // In any other activity, the hot view shows only when there is at least one item;
                // setItems is called even for a null or empty list.
                if (hotTucaos == null || hotTucaos.size() == 0) {
                    setHotVisible(true);
                } else {
                    setHotVisible(false);
                }
                mTucaoHot.setItems(hotTucaos, activity);
            }
        }


        public void bindInfo(Activity activity, TucaoDetailInfo info) {

            if (info != null) {
                mTvTucaodetailHeadTheme.setText(info.name);
                mTvTucaodetailHeadShowallcommentcount.setText("全部吐槽( " + info.commentCount + " )");
                // detailView is built here only when it is still null; handleDetailResponse
                // replaces it when the subject changes.
                if (detailView == null)
                    detailView = new TucaoDetailView(activity, info);
            }
        }

        public void setCommentCount(int commentCount) {
            // Writes into tucaoDetail as well as the label, so it needs a subject that has already
            // loaded.
            tucaoDetail.commentCount = commentCount;
            mTvTucaodetailHeadShowallcommentcount.setText("全部吐槽( " + tucaoDetail.commentCount + " )");
        }
    }


    /**
     * Head for picture and no-media subjects: a background image, a danmu overlay and a comment
     * box whose button depends on the text.
     */
    class PicHeadHolder extends BaseHeadHolder {
        @Bind(R.id.iv_bg)
        MyImageView mIvBg;

        @Bind(R.id.et_tucaodetail_head_comment)
        EditText mEtComment;
        @Bind(R.id.bt_tucaodetail_head_publishtucao)
        TextView mBtPublish;
        @Bind(R.id.ll_container_head_pic)
        RelativeLayout mLlContainer;
        @Bind(R.id.dv_danmu)
        MyDanmuView mDvDanmu;

        public PicHeadHolder() {
            // createView must come first, because ButterKnife.bind looks up the views under
            // rootView.
            createView();
            ButterKnife.bind(this, rootView);
        }

        @Override
        public void onResume() {
            // The danmu runs only while the page is shown: it starts on resume and is released on
            // pause.
            mDvDanmu.start();
        }

        @Override
        public void onPause() {
            mDvDanmu.release();
        }

        @Override
        public void createView() {
            rootView = (ViewGroup) View.inflate(TabTucaoPage.this.context, R.layout.head_tucao_pic, null);
        }

        @Override
        public void bindHead(final Activity activity, Object o) {
            super.bindHead(activity, o);
            // Reads the outer tucaoDetail rather than the object passed in, so tucaoDetail must
            // already hold the subject to show.
            mIvBg.setUrl(ImageUrls.getUrl(tucaoDetail.imgUrl, true));
            mDvDanmu.init("", tucaoDetail.id, false);

            mEtComment.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String content = s.toString().trim();
                    if (content.length() > 0) {
                        // The button's selected state records that the box holds non-blank text;
                        // the click handler checks this state.
                        mBtPublish.setSelected(true);
                    } else {
                        mBtPublish.setSelected(false);
                    }
                }
            });
            mBtPublish.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores taps while the button is not selected, or when the text is blank
                    // after trimming.
                    if (!mBtPublish.isSelected()) return;
                    String str = mEtComment.getText().toString().trim();
                    if (TextUtils.isEmpty(str)) return;
                    publishComment(str, tucaoDetail, mEtComment, mBtPublish);
                }
            });
        }

        /**
         * Posts the text as a comment on the subject, with toId and toUserId taken from the
         * subject itself. The button's text is swapped and clicks are blocked until the response
         * arrives, and both are restored whatever the outcome.
         */
        final void publishComment(final String content, TucaoDetailInfo info, final EditText etComment, final TextView btPublish) {
            KeyboardUtil.hideKeyboard(etComment);
            Map params = new HashMap();
            params.put("subjectId", "" + info.id);
            params.put("content", content);
            params.put("toId", info == null ? "0" : "" + info.id);
            params.put("toUserId", info == null ? "0" : "" + info.userId);
            btPublish.setText("发表中");
            btPublish.setClickable(false);
            ApiClient.request("/api/subject/publishComment/v1.json", pageTag, params, true, new ApiResponseInvoke() {
                @Override
                public void onSuccess(String response) {
                    JSONObject json = JSON.parseObject(response);
                    if (json.getIntValue("state") == 0) {
                        btPublish.setText("发表");
                        btPublish.setClickable(true);
                        etComment.setText("");
                        ToastUtil.show(context, "发表成功");
                        // Reloads comments from lastLoadTime. The count then comes from the
                        // response's top-level commentCount, or, when that is 0 or absent, from
                        // adding one to the local count: a local count of 7 with no count in the
                        // response gives 8.
                        loadCommentPage(lastLoadTime);
                        TucaoDetailInfo info = JSON.parseObject(response, TucaoDetailInfo.class);
                        if (info != null && info.commentCount != 0) {
                            headHolder.setCommentCount(info.commentCount);
                        } else {
                            ++tucaoDetail.commentCount;
                            headHolder.setCommentCount(tucaoDetail.commentCount);
                        }
                        // After 1000 ms, the text is also sent to the danmu view under the current
                        // user's id.
                        AppUtils.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                mDvDanmu.sendDanmu(AppUtils.getUserId(), content);
                                            }
                                        }
                                , 1000);
                    } else {
                        // A rejected publish clears the box, while a network failure below keeps
                        // the text.
                        etComment.setText("");
                        btPublish.setText("发表");
                        btPublish.setClickable(true);
                        ToastUtil.show(context, "发表失败");
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    btPublish.setText("发表");
                    btPublish.setClickable(true);
                    ToastUtil.show(context, "发表失败");
                }
            });
        }
    }

    /**
     * Head for video subjects: the player, a danmu overlay and a comment box. The box selects
     * mBtPublish when the trimmed text is non-empty.
     */
    class VideoHeadHolder extends BaseHeadHolder {
        @Bind(R.id.player)
        JCVideoPlayer mPlayer;
        @Bind(R.id.dv_danmu_video)
        MyDanmuView mDvDanmu;
        @Bind(R.id.et_tucaodetail_head_comment_video)
        EditText mEtComment;
        @Bind(R.id.bt_tucaodetail_head_publishtucao_video)
        TextView mBtPublish;
        @Bind(R.id.ll_container_head_video)
        RelativeLayout mLlContainer;
        @Bind(R.id.iv_bg)
        SimpleDraweeView mIvBg;
        @Bind(R.id.iv_icon_play)
        ImageView mIconPlay;

        public VideoHeadHolder() {
            createView();
            ButterKnife.bind(this, rootView);
        }

        @Override
        public void onResume() {
            // Each resume sets up the player and danmu again and shows the cover and play icon.
            refreshVideoInfo();
        }

        @Override
        public void onPause() {
            // Calls the player's a() and releases the danmu. handleDetailResponse makes the same
            // two calls when it drops the video head.
            mPlayer.a();
            mDvDanmu.release();
        }


        @Override
        public void createView() {
            rootView = (ViewGroup) View.inflate(TabTucaoPage.this.context, R.layout.head_tucao_video, null);
        }

        @Override
        public void bindHead(Activity activity, Object o) {
            super.bindHead(activity, o);
            refreshVideoInfo();
            mEtComment.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    mBtPublish.setSelected(s.toString().trim().length() > 0);
                }
            });
            mBtPublish.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!mBtPublish.isSelected()) return;
                    String str = mEtComment.getText().toString().trim();
                    if (TextUtils.isEmpty(str)) return;
                    publishComment(str, tucaoDetail, mEtComment);
                }
            });

        }

        private void refreshVideoInfo() {
            initPlayer();
            // The cover image and play icon are made visible on every call, so the head returns to
            // its cover state each time.
            mIvBg.setImageURI(ImageUrlUtils.getUri(tucaoDetail.imgUrl));
            mIvBg.setVisibility(View.VISIBLE);
            mIconPlay.setVisibility(View.VISIBLE);
        }


        private void initPlayer() {
            // The danmu view gets true as its third argument here, where the picture head passes
            // false.
            mDvDanmu.init("", tucaoDetail.id, true);
            // Passes the subject's mediaUrl and content to the player's a().
            mPlayer.a(tucaoDetail.mediaUrl
                    , tucaoDetail.content);
            mPlayer.setOnStateChangeListener(new JCVideoPlayer.OnStateChangeListener() {
                @Override
                public void onStateChange(int jcState) {
                }
            });
        }


        /**
         * Sends the same request and makes the same count and danmu updates as the picture head's
         * publishComment, but leaves the button's text and clickability unchanged.
         */
        final void publishComment(final String content, TucaoDetailInfo info, final EditText etComment) {
            KeyboardUtil.hideKeyboard(etComment);
            Map params = new HashMap();
            params.put("subjectId", "" + info.id);
            params.put("content", content);
            params.put("toId", info == null ? "0" : "" + info.id);
            params.put("toUserId", info == null ? "0" : "" + info.userId);
            ApiClient.request("/api/subject/publishComment/v1.json", pageTag, params, true, new ApiResponseInvoke() {
                @Override
                public void onSuccess(String response) {
                    JSONObject json = JSON.parseObject(response);
                    if (json.getIntValue("state") == 0) {
                        etComment.setText("");
                        ToastUtil.show(context, "发表成功");
                        loadCommentPage(lastLoadTime);
                        TucaoDetailInfo info = JSON.parseObject(response, TucaoDetailInfo.class);
                        if (info != null && info.commentCount != 0) {
                            headHolder.setCommentCount(info.commentCount);
                        } else {
                            ++tucaoDetail.commentCount;
                            headHolder.setCommentCount(tucaoDetail.commentCount);
                        }

                        AppUtils.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                mDvDanmu.sendDanmu(AppUtils.getUserId(), content);
                                            }
                                        }
                                , 1000);
                    } else {
                        etComment.setText("");
                        ToastUtil.show(context, "发表失败");
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    ToastUtil.show(context, "发表失败");
                }
            });
        }
    }


    /**
     * EventBus delivers each posted CommentCountEvent here on the main thread, through the
     * registration in initParams. Only the current subject reacts: after 2000 ms, loadMore reloads
     * the subject and then the comments from lastLoadTime.
     */
    public void onEventMainThread(CommentCountEvent event) {
        if (event.subjectId == subjectId) {
            AppUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadMore();
                }
            }, 2000);
        }
    }

    public void refreshData() {
        // Replace mode from the first page: the next non-empty comment response clears the list
        // before adding.
        loadMode = 2;
        loadCommentPage(0);
    }

    public void loadMore() {
        // Append mode: reloads the subject, and its callback then requests comments from
        // lastLoadTime.
        loadMode = 1;
        loadLatestSubject();
    }

    public static void findPage(MainActivity activity) {
        TabTucaoPage page = (TabTucaoPage) PageFactory.getPage(5, activity);
    }

}
