/*
 * Shows one subject with a media header, a list header and a paged comment list, and lets the user
 * post short comments from the header. initData sets the request URLs and registers with EventBus,
 * then loadDetail fetches the subject. Its success runs applyDetail, which picks a video or
 * picture header by detail.type, and then loadComments(0). Comments are paged by a cursor: the
 * last createTime of each page becomes lastTime for the next request. The type field carries the
 * subject id into every request and event filter, and detail is shared by all holders. onShow and
 * onHide prepare and release the header's player and danmaku, and onDestroy unregisters from
 * EventBus.
 */
package com.drarelor.android.part.tucao;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.j.prettylogger.Logger;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.base.BaseDebugPage;
import com.drarelor.android.base.BaseView;
import com.drarelor.android.debug.DebugItem;
import com.drarelor.android.kit.domain.tucao.TucaoCommentInfo;
import com.drarelor.android.kit.domain.tucao.TucaoDetailInfo;
import com.drarelor.android.kit.event.CommentClickEvent;
import com.drarelor.android.kit.event.DimensionPair;
import com.drarelor.android.kit.event.danmu.DanmuCommentsEvent;
import com.drarelor.android.kit.event.danmu.DanmuSendEvent;
import com.drarelor.android.kit.event.danmu.DanmuReloadEvent;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageListener;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageManager;
import com.drarelor.android.kit.util.ClipboardUtil;
import com.drarelor.android.kit.util.DateTimeUtil;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.NetworkUtils;
import com.drarelor.android.kit.util.StringUtils;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.util.WebUtils;
import com.drarelor.android.kit.view.RightTextTitlebarView;
import com.drarelor.android.kit.view.ShareTitlebarView;
import com.drarelor.android.kit.view.TucaoAddCommentPopwin;
import com.drarelor.android.kit.view.TucaoHotView;
import com.drarelor.android.kit.view.TucaoPraiseView;
import com.drarelor.android.kit.view.UserIdentityAvatarView;
import com.drarelor.android.part.danmu.DanmuUtils;
import com.drarelor.android.part.danmu.MyDanmuView;
import com.drarelor.newpack.image.ImageLoader2;
import com.drarelor.newpack.image.MyImageView;
import com.drarelor.newpack.mytoppack.MySimpleListview;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;
import com.drarelor.newpack.mytoppack.adapter.ItemListAdapter;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;

import com.drarelor.newpack.mytoppack.json.JsonUtils;

import de.greenrobot.event.EventBus;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TucaoPage extends BaseView {

    /**
     * Sent as pageSize and also used as the last-page test: a page shorter than 300 ends the list,
     * and load-more only requests once at least 300 comments are held.
     */
    protected static final int PAGE_SIZE = 300;
    /**
     * Static, so all instances share the tag set in initData; the detail, comment and publish
     * requests pass it.
     */
    protected static String requestTag;
    private FrameLayout headContainer;
    private VideoHeadHolder videoHead;
    private PicHeadHolder picHead;
    private boolean videoHeadShown;
    private RelativeLayout toolbarContainer;
    /**
     * Raw list of parsed comments behind commentAdapter; it is cleared on each first-page load and
     * appended to on later pages.
     */
    protected List commentList;
    protected ItemListAdapter commentAdapter;
    protected MySimpleListview listView;
    /**
     * Set by pull-to-refresh and cleared by whichever comment callback arrives, which also stops
     * the refresh animation.
     */
    protected boolean refreshing;
    protected String detailUrl;
    protected String commentListUrl;
    protected Map detailParams;
    protected Map commentParams;
    protected Class commentClass;
    protected Class detailClass;
    protected ShareTitlebarView shareTitlebar;
    protected RightTextTitlebarView titlebar;
    protected boolean commentsLoaded;
    protected LinearLayout contentLayout;
    protected FrameLayout footBar;
    protected DebugItem footer;
    /**
     * Set by applyDetail from the subject response; the header holders read this field, and
     * publishComment increments its commentCount.
     */
    protected TucaoDetailInfo detail;
    protected TucaoHeadHolder headHolder;
    public ImageView backButton;
    /**
     * Cursor for paging: the createTime of the last comment in the latest page, sent as lastTime
     * by load-more. A value of 0 asks for the first page.
     */
    protected long lastTime;
    private List<TucaoDetailInfo> hotTucaos = new ArrayList<TucaoDetailInfo>();
    LoadingPageManager loadingPage;
    /**
     * Comment popup, built lazily by bindDetail for the current detail and rebuilt when
     * applyDetail switches subjects; comment taps open replies in it.
     */
    TucaoAddCommentPopwin detailView;
    ProgressDialog progressDialog;
    private ImageView previousButton;
    /**
     * Counts loaded pages: reset to 0 on a first-page load, then incremented once per page.
     */
    protected int pageCount=0;
    private boolean suppressLoading = false;
    public TucaoPage(Activity activity) {
        super(activity);
    }

    public TucaoPage(Activity activity, int type, boolean enabled) {//type tucao id
        super(activity, type, enabled);
    }

    /**
     * Fills the URL and params fields and creates the list header holder; it has to run before any
     * request, because loadDetail reads detailUrl and loadComments reads commentParams.
     */
    protected void initParams() {//内容API
        detailUrl = "/api/subject/subjectDetail/v1.json";
        detailParams = new HashMap<String, String>();
        detailParams.put("subjectId", type + "");
        commentListUrl = "/api/subject/commentList/v1.json";
        commentParams = new HashMap<String, String>();
        commentParams.put("subjectId", type + "");
        commentClass = TucaoCommentInfo.class;
        detailClass = TucaoDetailInfo.class;
        headHolder = new TucaoHeadHolder();

        // Subscribes this page to DimensionPair and CommentClickEvent through its
        // onEventMainThread methods; onDestroy removes the subscription.
        EventBus.getDefault().register(this);
        // An enabled page hides the hot view, so it never shows hot subjects.
        headHolder.setHotHidden(this.enabled);
    }

    @Override
    protected void initView() {
        // Inflates the page layout and looks up every view that initData and the list code use, so
        // it has to run before initData.
        container = (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.base_activity_tucao, null);
        listView = (MySimpleListview) container.findViewById(R.id.lv_content);
        shareTitlebar = (ShareTitlebarView) container.findViewById(R.id.share_titlebar);
        titlebar = (RightTextTitlebarView) container.findViewById(R.id.titlebar);
        footBar = (FrameLayout) container.findViewById(R.id.fl_footbar);
        contentLayout = (LinearLayout) container.findViewById(R.id.ll_container);
        headContainer = (FrameLayout) container.findViewById(R.id.fl_head_tucao);
        toolbarContainer = (RelativeLayout) container.findViewById(R.id.fl_toolbar_container);
        toolbarContainer.setClickable(false);
        toolbarContainer.setVisibility(View.GONE);
        previousButton = (ImageView) container.findViewById(R.id.iv_previous);
        backButton = (ImageView) container.findViewById(R.id.iv_back);
        backButton.setVisibility(View.VISIBLE);
        // Only a page that is not enabled shows the previous button, which opens the subject
        // categories; an enabled page hides it, just as it hides the hot view.
        if (!enabled){
            previousButton.setVisibility(View.VISIBLE);
            previousButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigator.openTucaoCategories(activity);
                }
            });
        }else {
            previousButton.setVisibility(View.GONE);
        }
        footer = createFooter(footBar);
    }
    /**
     * The default returns null, so footer stays null unless a subclass overrides this to build
     * something into footBar.
     */
    protected DebugItem createFooter(FrameLayout footBar) {
        return null;
    }


    public void onAttach(Activity activity) {
    }

    protected void setupTitlebar(RightTextTitlebarView titlebar) {
        titlebar.setTitle("吐槽");
        titlebar.hideLeftImage();
        titlebar.setRightImage(R.drawable.icon_tucao_ago);
        titlebar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openTucaoCategories(activity);
            }
        });
    }

    protected boolean isTitlebarVisible() {
        return true;
    }

    @Override
    protected void initData() {
        // Resets the paging cursor so the first comment request starts from the top.
        lastTime = 0L;
        initParams();
        // requestTag must be set before setupLoading, which issues the detail request at once when
        // the network is up.
        requestTag = "tucaopage";
        setupLoading();
        setupListView();

        // The list header goes in after setupListView has set the adapter on listView.
        listView.addHeader(headHolder.rootView);
    }

    @Override
    protected void initListener() {

    }

    /**
     * Wraps contentLayout once; later calls reuse the same manager. With no network it shows retry
     * without requesting. Otherwise it loads the detail (and hot subjects when not enabled) and
     * shows the loading view.
     */
    private void setupLoading() {
        if (loadingPage == null) {
            loadingPage = LoadingPageManager.wrap(contentLayout, new LoadingPageListener() {
                @Override
                public void setRetryEvent(View view) {
                    //添加重试点击和监听
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The retry view repeats the same branch as the first load below: with
                            // no network it only prompts, otherwise the requests go out again and
                            // loading shows.
                            if (!NetworkUtils.isConnected(UiUtils.getAppContext())) {
                                NetworkUtils.promptNoNetwork(activity);
                            } else {//这里重新请求数据了
                                loadDetail();
                                if (!enabled) {
                                    loadHotTucao();
                                }
                                loadingPage.showLoading();//show pager loading
                            }
                        }
                    });
                }
            });
        }
        if (!NetworkUtils.isConnected(UiUtils.getAppContext())) {
            loadingPage.showRetry();

        } else {
            loadDetail();
            if (!enabled) {
                loadHotTucao();
            }
            loadingPage.showLoading();//show pager loading

        }
    }


    /**
     * Builds the adapter over commentList with one CommentHolder per row and wires the list
     * callbacks: refresh and retry reload from lastTime 0, and load-more continues from the
     * cursor.
     */
    private void setupListView() {
        commentList = new ArrayList();
        commentAdapter = new ItemListAdapter(commentList, activity) {
            @Override
            protected ItemBinder createHolder() {
                return new CommentHolder();
            }
        };
        listView.setDividerHeight(0);
        listView.setAdapter(commentAdapter);

        listView.setMyListener(new MySimpleListview.ListActionListener() {
            @Override
            public void onRefresh(ListView listView) {
                refreshing = true;
                loadComments(0);
            }

            @Override
            public void onLoadMore(ListView listView) {
                // Example: 300 comments held means the last page was full, so the next one is
                // requested from lastTime; 120 held means the list already ended, and only the
                // footer state is set.
                if (commentAdapter != null && commentList.size() >= PAGE_SIZE) {
                    //show load more
                    loadComments(lastTime);
                } else if (commentAdapter != null && commentList.size() < PAGE_SIZE) {
                    //show load end
                    TucaoPage.this.listView.showFootLoading();
                }
            }

            @Override
            public void onFling(ListView listView) {
            }

            @Override
            public void onIdle(ListView listView) {
            }

            @Override
            public void onRetry() {
                loadComments(0);
            }


        });
    }

    /**
     * Requests the subject detail with a fresh params map keyed by the current type, rather than
     * with detailParams.
     */
    protected void loadDetail() {
        final Map params = new HashMap<String, String>();
        params.put("subjectId", type + "");
        NetFacade.request(detailUrl, requestTag, params, true, new ResultCallback<JSONObject>() {
            @Override
            public void onEmpty() {
                super.onEmpty();
                if (suppressLoading){
                    suppressLoading = false;
                }else {
                    loadingPage.showRetry();
                }
            }

            @Override
            public void onContentDeleted() {
                // A deleted subject shows retry, tells the user, and closes the activity after
                // 1000 ms.
                loadingPage.showRetry();
                ToastUtils.show("对不起,内容已删除!");
                UiUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        activity.finish();
                    }
                }, 1000);
            }

            @Override
            public void onSuccess(JSONObject data, String msg) {
                if (suppressLoading){
                    suppressLoading = false;
                }
                // The subject is read as a JSON string under data.subject and parsed by
                // applyDetail. Comments load only after that, so loadComments sees the updated
                // type and detail.
                String detailJson = data.optJSONObject("data").optString("subject");
                applyDetail(detailJson);
                loadComments(0);
                loadingPage.showContent();
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                if (suppressLoading){
                    suppressLoading = false;
                }else {
                    loadingPage.showRetry();
                }

            }
        });

    }

    /**
     * Fetches the first three hot subjects into the list header; an empty or failing response
     * hides the hot view instead.
     */
    private void loadHotTucao() {
        Map params = new HashMap<String, String>();
        params.put("pageIndex", "1");
        params.put("pageSize", "3");
        NetFacade.request("/api/subject//hotSubjects/v1.json", "hottucao", params, true, new ResultCallback() {
            @Override
            public void onSuccess(Object data, String msg) {
                // The list is parsed from msg, not from data, and bindHotList decides visibility
                // from its size.
                hotTucaos = JsonUtils.fromJsonList(msg, TucaoDetailInfo.class);
                headHolder.bindHotList(activity, hotTucaos);
            }

            @Override
            public void onEmpty() {
                super.onEmpty();
                headHolder.setHotHidden(true);
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                headHolder.setHotHidden(true);
            }
        });
    }


    /**
     * Merges a freshly parsed subject into detail, keeps type equal to its id, swaps the media
     * header to match its kind and rebinds the list header.
     */
    private void applyDetail(String detailJson) {
        TucaoDetailInfo parsedDetail = JsonUtils.fromJson(detailJson, TucaoDetailInfo.class);
        // Three cases. The first load takes the parsed object. The same id only copies
        // commentCount, so holders keep their object. A different id replaces detail, rebuilds the
        // comment popup and posts DanmuReloadEvent.
        if (detail == null) {//第一次加载
            detail = parsedDetail;
            type = detail.id;//赋值给Page的id作为全局
        } else {
            if (detail.id == parsedDetail.id) {//刷新吐槽数
                detail.commentCount = parsedDetail.commentCount;
            } else {
                detail = parsedDetail;
                type = detail.id;//赋值给Page的id作为全局
                // Another subject: the comment popup is rebuilt for it, and listeners are told
                // through DanmuReloadEvent.
                detailView = new TucaoAddCommentPopwin(activity,detail);
                EventBus.getDefault().post(new DanmuReloadEvent());
            }
        }
        type = parsedDetail.id;

        // detail.type 2 uses the video header, and 1 or 0 the picture header; any other value
        // leaves the current header in place. Each header is built only when none of its kind
        // exists, so a later detail of the same kind does not rebind it.
        if (detail.type == 2) {//视频
            if (videoHead == null) {
                videoHeadShown = true;
                videoHead = new VideoHeadHolder();
                // Clearing headContainer before adding keeps one media header on screen; the
                // picture holder is dropped afterwards.
                headContainer.removeAllViews();
                headContainer.addView(videoHead.container);
                videoHead.bindData(activity,detail);
            }
            if (picHead!=null){
                picHead = null;
            }
        }
        else if (detail.type == 1 || detail.type == 0){
            if (picHead ==null){
                videoHeadShown = false;
                headContainer.removeAllViews();
                picHead = new PicHeadHolder();
                picHead.bindData(activity,detail);
                headContainer.addView(picHead.container);
            }
            // Leaving video mode releases the player and danmaku before dropping the holder, so
            // playback stops with it.
            if (videoHead!=null){
                videoHead.mPlayer.release();
                videoHead.mDvDanmu.releaseDanmaku();
                videoHead = null;
            }

        }
        headHolder.bindDetail(activity, detail);

    }

    /**
     * The parameter shadows the lastTime field: 0 asks for the first page and clears the list on
     * success, and any other value appends the next page. commentParams is shared and overwritten
     * on each call.
     */
    protected void loadComments(final long lastTime) {
        commentParams.put("subjectId", type + "");
        commentParams.put("lastTime", lastTime + "");
        Logger.debug("mLastTime  request:" + lastTime, new Object[0]);
        commentParams.put("pageSize", PAGE_SIZE + "");
        if (type == 0) {
            loadingPage.showRetry();
        }

        NetFacade.request(commentListUrl, requestTag, commentParams, true, new ResultCallback<JSONObject>() {
            @Override
            public void onEmpty() {
                // An empty response shows content only if nothing is listed yet, ends a pending
                // refresh and sets the list footer.
                if (commentList.size() == 0) {
                    loadingPage.showContent();
                }
                if (refreshing) {
                    refreshing = false;
                    listView.stopRefresh();
                }
                //list view foot end
                listView.showFootLoading();
                super.onEmpty();
            }

            @Override
            public void onSuccess(JSONObject data, String msg) {
                // The comment array comes from msg as a string, not from the data object.
                String commentListJson = msg.toString();
                //顶部刷新回来的
                if (refreshing) {
                    // refreshing is cleared here, so the reset below depends on lastTime == 0,
                    // which every refresh passes.
                    refreshing = false;
                    listView.stopRefresh();
                }
                loadingPage.showContent();
                headHolder.bindDetail(activity, detail);
                List pageComments;
                pageComments = JsonUtils.fromJsonList(commentListJson, commentClass);
                // Only TucaoCommentInfo pages move the cursor. Example: a page whose last item has
                // createTime T makes the next load-more send lastTime=T.
                if (commentClass.equals(TucaoCommentInfo.class) && pageComments != null && !pageComments.isEmpty()) {
                    TucaoCommentInfo commentInfo = (TucaoCommentInfo) pageComments.get(pageComments.size()-1);
                    TucaoPage.this.lastTime = commentInfo.createTime;
                    Logger.debug("mLastTime  get:" + TucaoPage.this.lastTime, new Object[0]);
                }
                if (pageComments != null) {
                    if (refreshing || lastTime == 0) {
                        commentList.clear();
                        refreshing = false;
                        pageCount = 0;
                    }
                    commentList.addAll(pageComments);

                    // Each page that parses republishes the whole accumulated list with the
                    // subject id and saves it as XML, not just the new page.
                    EventBus.getDefault().post(new DanmuCommentsEvent(commentList, type));
                    //缓存评论列表
                    DanmuUtils.saveCommentsAsXml(commentList,type);

                    pageCount++;
                    commentAdapter.notifyDataSetChanged();
                    // A short page is the last one: 120 items under a PAGE_SIZE of 300 shows the
                    // end footer with the total count.
                    if (pageComments.size() < PAGE_SIZE) {//最后一页
                        //数据加载完毕
                        listView.showFootEnd(commentList.size());
                    }


                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                ToastUtils.showDebug("onError");
                // A failed refresh only stops the spinner. Otherwise retry replaces the page only
                // when no comment is shown yet, so a failed load-more keeps the list.
                if (refreshing) {
                    refreshing = false;
                    listView.stopRefresh();
                } else if (commentList.size() == 0) {
                    loadingPage.showRetry();
                }
            }
        });
    }


    /**
     * Handles the DimensionPair posted after a comment is published; when its y equals this page's
     * type, comments reload after 2000 ms.
     */
    public void onEventMainThread(DimensionPair event) {
        if (event.y==type){
            UiUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshComments();
                }
            },2000);
        }
    }

    /**
     * A tapped comment row (CommentHolder) opens the comment popup as a reply to that comment;
     * only the page listing that comment answers, since every page stays registered.
     */
    public void onEventMainThread(CommentClickEvent event) {
        if (commentList.contains(event.comment)) {
            detailView.showReply(event.comment);
        }
    }

    /**
     * Always restarts from the first page, replacing the list.
     */
    public void refreshComments() {
        loadComments(0);
    }

    @Override
    public void onShow() {
        // Each time the page is shown, the comment list is reloaded from the top, then the
        // existing media header is prepared.
        refreshComments();
        headHolder.onResume();
        if (videoHead != null) {
            videoHead.prepare();
        }
        if (picHead!=null){
            picHead.prepare();
        }
    }

    @Override
    public void onHide() {
        // Hiding releases the media header's player or danmaku; onShow prepares them again.
        headHolder.onPause();
        if (videoHead != null) {
            videoHead.execute();
        }
        if (picHead!=null){
            picHead.execute();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (detailView != null) EventBus.getDefault().unregister(detailView); // the comment popup registers when built
    }

    /**
     * Holds the list header above the comments: the subject name, the total comment count and the
     * hot subject view. The constructor inflates and binds at once, so the fields are usable as
     * soon as it exists.
     */
    class TucaoHeadHolder {//head view holder of listview
        public ViewGroup rootView;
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
            rootView = (ViewGroup) View.inflate(activity, R.layout.view_tucao_detail_head, null);
            ButterKnife.bind(this,rootView);
        }


        /**
         * True hides the hot view and false shows it.
         */
        public void setHotHidden(boolean hidden) {
            if (hidden) {
                mTucaoHot.setVisibility(View.GONE);
            } else {
                mTucaoHot.setVisibility(View.VISIBLE);
            }
        }


        /**
         * An enabled page always hides the hot view. Otherwise the view shows only with a
         * non-empty list, though setDetails is still called with a null or empty one.
         */
        public void bindHotList(Activity activity, List<TucaoDetailInfo> hotTucaos) {

            if (enabled) {
                setHotHidden(true);
            } else {
                if (hotTucaos == null || hotTucaos.size() == 0) {
                    setHotHidden(true);//热点数据没数据也隐藏
                } else {
                    setHotHidden(false);
                }
                mTucaoHot.setDetails(hotTucaos, activity);
            }


        }

        /**
         * Updates the name and count text on every call, but creates the comment popup only the
         * first time a non-null detail arrives.
         */
        public void bindDetail(Activity activity, TucaoDetailInfo detail) {
            if (detail != null) {
                mTvTucaodetailHeadTheme.setText(detail.name);
                mTvTucaodetailHeadShowallcommentcount.setText("全部吐槽( " + detail.commentCount + " )");

                if (detailView == null) {
                    detailView = new TucaoAddCommentPopwin(activity,detail);
                }
            }
        }

        /**
         * Needs detail to be non-null; it writes the count back into the shared detail.
         */
        public void setCommentCount(int commentCount) {
            detail.commentCount = commentCount;
            mTvTucaodetailHeadShowallcommentcount.setText("全部吐槽( " + detail.commentCount + " )");
        }
    }


    /**
     * Binds one comment row; inflateView finds its fields once and onBind reuses them.
     */
    class CommentHolder extends ItemBinder<TucaoCommentInfo> {
        public TextView authorView;
        public TextView timeView;
        public TextView contentView;
        UserIdentityAvatarView avatarView;
        public TucaoPraiseView praiseView;
        @Override
        public void inflateView() {
            rootView = (ViewGroup) View.inflate(TucaoPage.this.activity, R.layout.item_tucao_commentslist, null);
            authorView = (TextView) rootView.findViewById(R.id.tv_articledetail_header_author);
            timeView = (TextView) rootView.findViewById(R.id.item_articledetail_header_submittime);
            contentView = (TextView) rootView.findViewById(R.id.tv_articledetail_commentcontent);
            avatarView = (UserIdentityAvatarView) rootView.findViewById(R.id.iv_avatar);
            praiseView = (TucaoPraiseView) rootView.findViewById(R.id.item_praise);

        }

        @Override
        public void onBind(final Activity activity,final TucaoCommentInfo comment) {
            super.onBind(activity, comment);
            if (comment != null) {
                praiseView.setComment(comment,activity);
                // comment.user must be non-null here, since its role, id, avatar and nickname are
                // read directly.
                avatarView.setAvatar(activity,comment.user.showRole+"",comment.user.id+"",comment.user.avatar,0);
                this.authorView.setText(comment.user.nickname);
                this.timeView.setText(DateTimeUtil.formatMinuteTimestamp(comment.createTime));
                this.contentView.setText(comment.content);
                avatarView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Navigator.openUserProfile(activity,comment.user.showRole+"",comment.user.id+"");
                    }
                });
                authorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Navigator.openUserProfile(activity,comment.user.showRole+"",comment.user.id+"");
                    }
                });
                // A row tap is broadcast as CommentClickEvent; the page whose commentList holds
                // the comment opens the reply popup.
                this.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new CommentClickEvent(comment));
                    }
                });
            }
        }
    }




    /**
     * Video header: a player with danmaku over it, a cover image, a play icon and a comment box.
     * prepare sets up the player again and execute releases it with the danmaku, so onShow and
     * onHide pair them.
     */
    class VideoHeadHolder extends BaseDebugPage {
        @Bind(R.id.player)
        TucaoVideoPlayer mPlayer;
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
        @Bind(R.id.iv_back)
        ImageButton ivBack;
        public VideoHeadHolder() {
            // initView must run first, so that container exists when ButterKnife binds the fields
            // inside it.
            initView();
            ButterKnife.bind(this,container);

        }

        @Override
        public void prepare() {
            setupPlayer();
        }

        @Override
        public void execute() {
            mPlayer.release();
            mDvDanmu.releaseDanmaku();
        }

        @Override
        public void initView() {
            container = (ViewGroup) View.inflate(TucaoPage.this.activity, R.layout.head_tucao_video, null);
        }

        @Override
        public void bindData(final Activity activity, Object data) {
            super.bindData(activity, data);
            setupPlayer();
            ivBack.setVisibility(View.VISIBLE);
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
            mBtPublish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                // Posting needs login and network, a trimmed non-empty text and at most 20
                // characters; the box is cleared before the request is sent.
                if (Navigator.checkLoginAndNetwork( activity)){
                    String content = mEtComment.getText().toString().trim();
                    if (TextUtils.isEmpty(content)){
                        ToastUtils.show("输入为空!");
                    }else {
                        if (content.length()>20){
                            ToastUtils.show("吐槽不要超过20个字");
                        }else {
                            mEtComment.setText("");
                            publishComment(content,detail,mEtComment,mBtPublish);
                        }

                    }
                }
                }
            });
        }

        /**
         * Points the player at detail.mediaUrl, shows the cover and play icon, and starts danmaku
         * for detail.id. The listener keeps the cover and danmaku in step with the player's state
         * changes.
         */
        private void setupPlayer() {
            mPlayer.setUp(detail.mediaUrl, JCVideoPlayer.SCREEN_LAYOUT_LIST, detail.content);
            mIvBg.setImageURI(WebUtils.parseUri(detail.imgUrl));
            mIvBg.setVisibility(View.VISIBLE);
            mIconPlay.setVisibility(View.VISIBLE);
            mDvDanmu.initialize("", detail.id, true);
            mPlayer.setOnStateChangeListener(new TucaoVideoPlayer.OnStateChangeListener() {
                @Override
                public void onStateChange(int oldState, int newState) {
                    Logger.debug("oldstate:" + oldState + "--newstate:" + newState, new Object[0]);
                    // State 0 with no network resets the player and hides the cover. With network
                    // it starts danmaku unless the previous state was 4, and hides the cover.
                    if (newState == 0) {
                        if (!NetworkUtils.isConnected(TucaoPage.this.activity)) {
                            ToastUtils.show("没有网络，请设置");
                            mPlayer.release();
                            mPlayer.setUp(detail.mediaUrl, JCVideoPlayer.SCREEN_LAYOUT_LIST, detail.content);
                            mDvDanmu.releaseDanmaku();
                            mIvBg.setVisibility(View.INVISIBLE);
                            mIconPlay.setVisibility(View.INVISIBLE);
                        } else {
                            if (oldState != 4){
                                mDvDanmu.startDanmaku();
                            }
                            mIvBg.setVisibility(View.INVISIBLE);
                            mIconPlay.setVisibility(View.INVISIBLE);
                        }

                    } else if (newState == 2) {
                        // State 2 pauses danmaku and keeps the cover hidden.
                        mDvDanmu.pause();
                        mIvBg.setVisibility(View.INVISIBLE);
                        mIconPlay.setVisibility(View.INVISIBLE);
                    } else if (newState == 4) {
                        // reset the player unless it was already in this state
                        if (oldState != 4) {
                            mPlayer.release();
                            mPlayer.setUp(detail.mediaUrl, JCVideoPlayer.SCREEN_LAYOUT_LIST, detail.content);
                            mDvDanmu.releaseDanmaku();
                            mIvBg.setVisibility(View.VISIBLE);
                            mIconPlay.setVisibility(View.VISIBLE);
                        }
                    } else if (newState == 1) {
                        // State 1 starts danmaku and leaves the cover as it is.
                        mDvDanmu.startDanmaku();
                    }
                }
            });
        }

        /**
         * The button shows a busy label and stays unclickable until onSuccess, onEmpty or onError
         * restores it; onLoginRequired leaves it as it is.
         */
        private void publishComment(String comment, TucaoDetailInfo detail, final EditText editText, final TextView textView) {//发表吐槽
            ClipboardUtil.hideSoftInput(editText);
            Map map = new HashMap<String, String>();
            map.put("subjectId", detail.id + "");
            map.put("content", comment);
            map.put("toId", detail == null ? "0" : (detail.id + ""));
            map.put("toUserId", detail == null ? "0" : (detail.userId + ""));
            textView.setText("发表中");
            textView.setClickable(false);
            NetFacade.request("/api/subject/publishComment/v1.json", requestTag, map, true, new ResultCallback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject data, String msg) {
                    Logger.log(msg);
                    editText.setText("");
                    textView.setText("发送");
                    textView.setClickable(true);
                    ToastUtils.show("吐槽成功!");
                    // Only a numeric reply updates counts. The header goes from n to n+1 using the
                    // local detail.commentCount, not the returned number, and the new count is
                    // posted sticky with the id before the danmaku line is sent. Example: 41
                    // becomes 42.
                    if (StringUtils.isDigits(msg)) {
                        ToastUtils.showDebug("总吐槽:" + Integer.parseInt(msg));
                        headHolder.mTvTucaodetailHeadShowallcommentcount.setText("全部吐槽( " + ++detail.commentCount + " )");
                        EventBus.getDefault().postSticky(new DimensionPair(detail.id,detail.commentCount));
                        String nickname = BaseApplication.getUserProfile().nickName;
                        String formatedComment = DanmuUtils.formatCommentLine(nickname,comment);
                        EventBus.getDefault().post(new DanmuSendEvent(detail.id, formatedComment, BaseApplication.getUserProfile().avatar));
                    }
                }

                @Override
                public void onEmpty() {
                    super.onEmpty();
                    editText.setText("");
                    textView.setText("发送");
                    textView.setClickable(true);
                    ToastUtils.show("吐槽成功!");
                }

                @Override
                public void onError(String error) {
                    super.onError(error);
                    ToastUtils.show("吐槽失败,请重新发送!");
                    textView.setText("发送");
                    textView.setClickable(true);
                    // On failure the text goes back into the box, so it can be sent again.
                    editText.setText(comment);
                }

                @Override
                public void onLoginRequired() {
                    super.onLoginRequired();
                }
            });
        }
    }
    /**
     * Picture header: a background image with danmaku over it and the same comment box as the
     * video header. prepare resumes danmaku and execute releases it.
     */
    class PicHeadHolder extends BaseDebugPage{
        @Bind(R.id.iv_bg)
        MyImageView mIvBg;
        @Bind(R.id.dv_danmu)
        MyDanmuView mDvDanmu;
        @Bind(R.id.et_tucaodetail_head_comment)
        EditText mEtComment;
        @Bind(R.id.bt_tucaodetail_head_publishtucao)
        TextView mBtPublish;
        @Bind(R.id.ll_container_head_pic)
        RelativeLayout mLlContainer;
        @Bind(R.id.iv_back)
        ImageButton ivBack;
        public PicHeadHolder() {
            initView();
            ButterKnife.bind(this,container);

        }

        @Override
        public void prepare() {
            mDvDanmu.resumeDanmaku();
        }

        @Override
        public void execute() {
            mDvDanmu.releaseDanmaku();
        }

        @Override
        public void initView() {
            container = (ViewGroup) View.inflate(TucaoPage.this.activity, R.layout.head_tucao_pic, null);
        }

        @Override
        public void bindData(final Activity activity, Object data) {
            super.bindData(activity, data);

            ivBack.setVisibility(View.VISIBLE);
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });

            mIvBg.setUrl(ImageLoader2.buildUrl(detail.imgUrl,true));
            mDvDanmu.initialize("", detail.id, false);
            mEtComment.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // count is the length of text about to be replaced, so this warns only when
                    // more than 20 characters are replaced at once; the click handler enforces the
                    // real limit.
                    if (count>20){
                        ToastUtils.show("吐槽不要超过20个字");
                    }
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            mBtPublish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same checks as the video header, but the box is cleared only after a
                    // successful or empty reply.
                    if (Navigator.checkLoginAndNetwork(activity)) {
                        String content = mEtComment.getText().toString().trim();
                        if (TextUtils.isEmpty(content)) {
                            ToastUtils.show("输入为空!");
                        } else {
                            if (content.length()>20){
                                ToastUtils.show("吐槽不要超过20个字");
                            }else {
                                publishComment(content, detail, mEtComment);
                            }

                        }
                    }
                }
            });

        }
        private void publishComment(String comment, TucaoDetailInfo detail, final EditText editText) {//发表吐槽
            final Dialog dialog = com.hss01248.dialog.c_2.a(TucaoPage.this.activity, "吐槽中", true, false).a();
            ClipboardUtil.hideSoftInput(editText);
            Map map = new HashMap<String, String>();
            map.put("subjectId", detail.id + "");
            map.put("content", comment);
            map.put("toId", detail == null ? "0" : (detail.id + ""));
            map.put("toUserId", detail == null ? "0" : (detail.userId + ""));
            NetFacade.request("/api/subject/publishComment/v1.json", requestTag, map, true, new ResultCallback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject data, String msg) {
                    Logger.log(msg);
                    com.hss01248.dialog.c_2.a(new DialogInterface[]{dialog});
                    editText.setText("");
                    ToastUtils.show("吐槽成功!");
                    // Same count update as the video header: the local commentCount is incremented
                    // and posted, then the danmaku line is sent.
                    if (StringUtils.isDigits(msg)) {
                        ToastUtils.showDebug("总吐槽:" + Integer.parseInt(msg));
                        headHolder.mTvTucaodetailHeadShowallcommentcount.setText("全部吐槽( " + ++detail.commentCount + " )");
                        EventBus.getDefault().postSticky(new DimensionPair(detail.id,detail.commentCount));
                        String nickname = BaseApplication.getUserProfile().nickName;
                        String formatedComment = DanmuUtils.formatCommentLine(nickname,comment);
                        EventBus.getDefault().post(new DanmuSendEvent(detail.id, formatedComment, BaseApplication.getUserProfile().avatar));
                    }
                }

                @Override
                public void onEmpty() {
                    super.onEmpty();
                    com.hss01248.dialog.c_2.a(new DialogInterface[]{dialog});
                    editText.setText("");
                    dialog.dismiss();
                    ToastUtils.show("吐槽成功!");
                }

                @Override
                public void onError(String error) {
                    super.onError(error);
                    com.hss01248.dialog.c_2.a(new DialogInterface[]{dialog});
                    // The input is left as typed after a failure, so it can be sent again.
                    ToastUtils.show("吐槽失败,请重新发送!");
                }

                @Override
                public void onLoginRequired() {
                    super.onLoginRequired();
                    com.hss01248.dialog.c_2.a(new DialogInterface[]{dialog});
                }
            });
        }

    }
}
