/*
 * Shows one tucao subject as a page: a header with title, hot subjects and comment count, a
 * picture or video head chosen by subject type, and a comment list. Loading runs as a chain:
 * loadDetail fetches the subject, applyDetail stores it and sets type to its id, loadHotTucao
 * fills the hot strip, and loadComments fetches comments for subjectId type. loadMode, set before
 * each chain, decides whether a failure shows the loading page's error or only stops the list
 * refresh, and whether rows are replaced or appended. The page registers on EventBus in initFields
 * and unregisters in onDestroy. Both heads publish comments that update the shared header count
 * and post danmu events.
 */
package com.drarelor.android.part.tucao;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.drarelor.android.activity.MainActivity;
import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.base.BaseDebugPage;
import com.drarelor.android.base.BaseView;
import com.drarelor.android.debug.DebugItem;
import com.drarelor.android.kit.event.DimensionPair;
import com.drarelor.android.kit.event.TucaoCommentClickEvent;
import com.drarelor.android.kit.event.danmu.DanmuCommentsEvent;
import com.drarelor.android.kit.event.danmu.DanmuSendEvent;
import com.drarelor.android.kit.event.danmu.DanmuReloadEvent;
import com.drarelor.android.kit.domain.tucao.TucaoCommentInfo;
import com.drarelor.android.kit.domain.tucao.TucaoDetailInfo;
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

import de.greenrobot.event.EventBus;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 吐槽主页
 */
public class TabTucaoPage extends BaseView {
    private ImageView previousButton;
    private FrameLayout headContainer;
    /**
     * After applyDetail has handled a type 0, 1 or 2 subject, at most one of videoHead and picHead
     * is non-null, matching detail.type. onShow and onHide drive whichever one exists.
     */
    private VideoHeadHolder videoHead;
    private PicHeadHolder picHead;
    private boolean isVideoHead;
    private ImageView backButton;

    ProgressDialog progressDialog;
    TucaoAddCommentPopwin detailDialog;
    /**
     * Built once in initData over container2; its content, loading and error states mark the
     * outcome of the first load chain.
     */
    LoadingPageManager loadingPage;

    public TabTucaoPage(Activity activity, int type) {
        super(activity, type);
    }

    public TabTucaoPage(MainActivity activity) {
        super(activity);
    }

    @Override
    public void onShow() {
        super.onShow();
        // Each time the page is shown, the first comment page is reloaded from lastTime 0 in
        // MODE_RELOAD. headHolder comes from initFields, so initData must have run before onShow.
        refreshAll();
        headHolder.onShow();
        if (videoHead != null) {
            // For the video head, prepare goes back to the cover through showCover. For the
            // picture head, it starts the danmu.
            videoHead.prepare();
        }
        if (picHead != null) {
            picHead.prepare();
        }

    }

    @Override
    public void onHide() {
        headHolder.onHide();
        if (videoHead != null) {
            // execute calls mPlayer.a() and stops the video danmu; the picture head only stops its
            // danmu.
            videoHead.execute();
        }
        if (picHead != null) {
            picHead.execute();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initFields; after this the page no longer receives
        // DimensionPair events.
        EventBus.getDefault().unregister(this);
        if (detailDialog != null) EventBus.getDefault().unregister(detailDialog); // the comment popup registers when built
    }

    //***********************评论列表************************************************
    protected TucaoDetailInfo detail;
    /**
     * Static, so every instance shares one value; initData sets it, and it is passed as the
     * request tag for detail, comment and publish requests.
     */
    protected static String pageTag;
    /**
     * Backing list of the adapter. loadComments clears it on refresh and appends to it on load
     * more, and the same list object is posted in DanmuCommentsEvent and cached by DanmuUtils.
     */
    protected List comments;
    protected ItemListAdapter adapter;
    protected MySimpleListview listView;

    protected String detailUrl;//吐槽详情地址
    protected String commentListUrl;//评论列表地址
    protected Map detailParams;//详情参数
    protected Map commentParams;//评论列表参数
    protected Class commentClass;//评论列表里的实体类
    protected Class detailClass;//吐槽详情里的实体类

    protected TucaoHeadHolder headHolder;//头部holder

    /**
     * createTime of the last row of the most recent comment page, sent as lastTime on the next
     * load more. initData resets it to 0.
     */
    protected long lastCreateTime;//评论列表要用到的上次创建参数

    /**
     * Each comment request asks for 300 rows. A reply with fewer rows marks the end, and
     * onLoadMore only requests another page while at least 300 rows are held.
     */
    protected static final int PAGE_SIZE = 300;//数据加载个数


    /**
     * Every later load reads these fields instead of constants: loadDetail uses detailUrl and
     * detailParams, and loadComments uses commentListUrl, commentParams and commentClass for
     * parsing.
     */
    protected void initFields() {
        detailUrl = "/api/subject/latestSubject/v1.json";
        detailParams = new HashMap<>();
        commentListUrl = "/api/subject/commentList/v1.json";
        commentParams = new HashMap<>();
        commentClass = TucaoCommentInfo.class;
        detailClass = TucaoDetailInfo.class;
        // The TucaoHeadHolder constructor inflates its layout with activity right away, so
        // activity must already be set when initFields runs.
        headHolder = new TucaoHeadHolder();
        // Registration is what lets onEventMainThread(DimensionPair) receive posts on the main
        // thread.
        EventBus.getDefault().register(this);
    }

    protected ShareTitlebarView shareTitlebar;
    protected RightTextTitlebarView titlebar;

    protected void setupRightTitlebar(RightTextTitlebarView titlebar) {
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

    protected boolean commentable;

    protected LinearLayout container2;

    protected FrameLayout footBar;

    /**
     * 初始化view
     */
    @Override
    protected void initView() {
        // The page root is inflated with the application context, while CommentHolder and the head
        // holders inflate with the activity.
        container = (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.base_activity_tucao, null);
        listView = (MySimpleListview) container.findViewById(R.id.lv_content);
        shareTitlebar = (ShareTitlebarView) container.findViewById(R.id.share_titlebar);
        titlebar = (RightTextTitlebarView) container.findViewById(R.id.titlebar);
        footBar = (FrameLayout) container.findViewById(R.id.fl_footbar);
        container2 = (LinearLayout) container.findViewById(R.id.ll_container);
        // applyDetail swaps the picture or video head view into this frame.
        headContainer = (FrameLayout) container.findViewById(R.id.fl_head_tucao);

        previousButton = (ImageView) container.findViewById(R.id.iv_previous);
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openTucaoCategories(activity);
            }
        });

        backButton = (ImageView) container.findViewById(R.id.iv_back);
        // The back button is hidden; the previous button above is the way out of this page, and it
        // opens the tucao categories.
        backButton.setVisibility(View.GONE);
    }

    protected boolean isCommentable() {
        return true;
    }

    protected DebugItem footbar;


    protected DebugItem createFootbar(FrameLayout layout) {
        return null;
    }


    public void initTitlebar(Activity a) {
        titlebar.hideRightViews();
        titlebar.setLeftVisiable(a);
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        lastCreateTime = 0;
        // Order matters: initFields creates headHolder and the parameter maps, and initListView
        // creates the list and adapter. Only after both can the header be added to the list.
        initFields();
        pageTag = "tucaopage";
        initListView();

        //设置头部
        if (headHolder == null) {
            // A subclass whose initFields leaves headHolder null fails here with a clear message
            // instead of at addHeader.
            throw new RuntimeException("headViewHolder  is null ! please init it");
        }
        listView.addHeader(headHolder.rootView);

        // The loading page is created only once, so a repeated initData keeps the existing manager
        // and its retry listener.
        if (loadingPage == null) {
            loadingPage = LoadingPageManager.generate(container2, new LoadingPageListener() {

                @Override
                public void setRetryEvent(View retryView) {
                    //如果页面加载失败 点击此View以后 再次加载页面
                    retryView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Without network, a retry tap only shows the network dialog.
                            // Otherwise it restarts the chain at loadDetail, leaving loadMode
                            // unchanged, and shows the loading state while the request runs.
                            if (!NetworkUtils.isNetworkAvailable(UiUtils.getAppContext())) {
                                NetworkUtils.showNetworkDialog(activity);
                            } else {

                                loadDetail();
                                loadingPage.showLoading();
                            }
                        }
                    });
                }
            });
        }
    }

    @Override
    protected void initListener() {
    }

    public void onEventMainThread(final DimensionPair pair) {
        // Only a pair whose y equals type, the current subject id, triggers a reload; all other
        // pairs are ignored. The reload is refreshAll, run 2000 ms after the event.
        if (pair.y == type) {
            UiUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshAll();
                }
            }, 2000);
        }

    }

    //********************************自定义适配器**************************************

    class CommentHolder extends ItemBinder<TucaoCommentInfo> {
        /**
         * One row of the comment list, created by the adapter's createHolder. inflateView builds
         * the row views and onBind fills them from a TucaoCommentInfo.
         */
        public UserIdentityAvatarView avatar;
        public TextView author;
        public TextView time;
        public TextView content;
        public ImageView iconZan;
        public TucaoPraiseView praise;

        @Override
        public void inflateView() {
            // Inflated with the outer page's activity, not the activity later passed to onBind.
            rootView = (ViewGroup) View.inflate(TabTucaoPage.this.activity, R.layout.item_tucao_commentslist, null);
            avatar = (UserIdentityAvatarView) rootView.findViewById(R.id.iv_avatar);
            author = (TextView) rootView.findViewById(R.id.tv_articledetail_header_author);
            time = (TextView) rootView.findViewById(R.id.item_articledetail_header_submittime);
            content = (TextView) rootView.findViewById(R.id.tv_articledetail_commentcontent);
            praise = (TucaoPraiseView) rootView.findViewById(R.id.item_praise);
        }

        @Override
        public void onBind(final Activity activity, final TucaoCommentInfo comment) {
            // A null comment returns right after super.onBind, so none of the row's views are set
            // or given listeners.
            super.onBind(activity, comment);
            if (comment == null) {
                return;
            }
            praise.setComment(comment, activity);
            // showRole is turned into a String by appending "". The avatar and the author name
            // both open the same user profile, using role and user id as strings.
            avatar.setAvatarUrlAndTag(comment.user.avatar, comment.user.showRole + "");
            author.setText(comment.user.nickname);
            time.setText(DateTimeUtil.formatMinuteTimestamp(comment.createTime));
            content.setText(comment.content);

            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigator.openUserProfile(activity, comment.user.showRole + "", comment.user.id + "");
                }
            });
            author.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigator.openUserProfile(activity, comment.user.showRole + "", comment.user.id + "");
                }
            });


            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the row posts TucaoCommentClickEvent with this comment; this page
                    // itself has no subscriber method for it.
                    EventBus.getDefault().post(new TucaoCommentClickEvent(comment));
                }
            });

        }


    }

    /**
     * 填充评论列表
     */
    private void initListView() {
        // The adapter is built around this exact list, so loadComments must mutate it in place and
        // call notifyDataSetChanged instead of replacing it.
        comments = new ArrayList();

        adapter = new ItemListAdapter(comments, activity) {
            @Override
            protected ItemBinder createHolder() {
                return new CommentHolder();
            }
        };
        listView.setDividerHeight(0);
        listView.setAdapter(adapter);
        listView.setMyListener(new MySimpleListview.ListActionListener() {
            @Override
            public void onRefresh(ListView listview) {
                // Pull to refresh restarts the whole chain in MODE_PULL: detail, then hot
                // subjects, then comments.
                refreshDetail();
            }

            @Override
            public void onIdle(ListView lv) {

            }

            @Override
            public void onFling(ListView lv2) {

            }

            @Override
            public void onLoadMore(ListView lv) {
                // With 300 rows held, the next page is requested from lastCreateTime in
                // MODE_LOAD_MORE. With 120 rows held, no request is made and only showFootLoading
                // is called.
                if (adapter != null && comments.size() >= PAGE_SIZE) {
                    loadMode = MODE_LOAD_MORE;
                    loadComments(lastCreateTime);
                } else if (adapter != null && comments.size() < PAGE_SIZE) {
                    listView.showFootLoading();
                }
            }

            @Override
            public void onRetry() {
                // Retry follows the same path as pull to refresh.
                refreshDetail();
            }
        });
    }


    /**
     * loadMode records what started the current chain. MODE_INIT is only the starting value;
     * refreshAll, refreshDetail and load more set the others before their requests.
     */
    protected static final int MODE_INIT = 0;
    protected static final int MODE_PULL = 1;
    protected static final int MODE_RELOAD = 2;
    protected static final int MODE_LOAD_MORE = 3;

    protected int pageCount = 0;
    private int loadMode = MODE_INIT;

    private List<TucaoDetailInfo> hotTucaos = new ArrayList<>();

    /**
     * Asks for page 1 of hot subjects with pageSize 3. Success and empty replies both continue to
     * loadComments(0), while an error ends the chain there.
     */
    private void loadHotTucao() {
        Map params = new HashMap();
        params.put("pageIndex", "1");
        params.put("pageSize", "3");
        NetFacade.request("/api/subject//hotSubjects/v1.json", "hottucao", params, true, new ResultCallback() {
            @Override
            public void onEmpty() {
                super.onEmpty();
                if (loadMode == MODE_INIT) {
                    loadingPage.showContent();
                }
                // Passing true sets the hot view to GONE, so an empty reply hides the strip.
                headHolder.setHotVisible(true);
                loadComments(0);
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                if (loadMode == MODE_INIT) {
                    loadingPage.showError();
                }
            }

            @Override
            public void onSuccess(Object result, String arg1) {
                // The raw reply string arg1 is parsed, not the result object.
                hotTucaos = com.alibaba.fastjson.JSON.parseArray(arg1, TucaoDetailInfo.class);
                headHolder.bindHotTucao(activity, hotTucaos);
                // Passing false sets the hot view to VISIBLE.
                headHolder.setHotVisible(false);
                loadingPage.showContent();
                loadComments(0);
            }
        });
    }

    protected void loadDetail() {
        // On success, data.subject is read as a JSON string, merged by applyDetail, and then the
        // chain continues with loadHotTucao.
        NetFacade.request(detailUrl, pageTag, detailParams, true, new ResultCallback<JSONObject>() {
            @Override
            public void onEmpty() {
                super.onEmpty();

                // During MODE_INIT the whole page switches to its error state; in any other mode
                // only the list's refresh indicator is stopped.
                if (loadMode == MODE_INIT) {
                    loadingPage.showError();
                } else {
                    listView.stopRefresh();
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);

                if (loadMode == MODE_INIT) {
                    loadingPage.showError();
                } else {
                    listView.stopRefresh();
                }
            }

            @Override
            public void onSuccess(JSONObject result, String arg1) {
                String detail = result.optJSONObject("data").optString("subject");
                applyDetail(detail);
                loadHotTucao();
            }

            @Override
            public void onContentDeleted() {
                // A deleted subject shows the error state and a toast, then finishes the activity
                // 1000 ms later if it is still set.
                loadingPage.showError();
                ToastUtils.show("对不起,内容已删除!");
                UiUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (activity != null) {
                            activity.finish();
                        }
                    }
                }, 1000);
            }


        });

    }

    /**
     * Merges a freshly loaded subject into the page. For the same id only commentCount is updated,
     * so the existing head and dialog are kept. A different id replaces the detail and the comment
     * dialog and posts DanmuReloadEvent. type always ends up as the subject id, which comment
     * loading and event filtering use.
     */
    private void applyDetail(String detailJson) {
        TucaoDetailInfo temp = com.alibaba.fastjson.JSON.parseObject(detailJson, TucaoDetailInfo.class);
        // False on the first load, because detail is null, and false when the id repeats. It
        // decides below whether an existing head is rebound. Example: detail id 7 and new id 9
        // give true; new id 7 gives false and keeps the head as it is.
        boolean subjectChanged = detail != null && detail.id != temp.id;
        //详情presenter第一次为空不需要刷新
        if (detail == null) {
            detail = temp;
            type = detail.id;
        } else {
            //presenter不为空代表进入了下一层吐槽  以及下一条吐槽  刷新detail
            if (detail.id == temp.id) {
                detail.commentCount = temp.commentCount;
            } else {
                detail = temp;
                type = detail.id;
                detailDialog = new TucaoAddCommentPopwin(activity, detail);
                EventBus.getDefault().post(new DanmuReloadEvent());
            }
        }
        type = temp.id;
        // The subject id is also stored application-wide in BaseApplication.currentSubjectId.
        BaseApplication.currentSubjectId = type;

        //判断视频头部还是图文头部
        if (detail.type == 2) {
            if (videoHead == null) {
                isVideoHead = true;
                videoHead = new VideoHeadHolder();
                // The frame is emptied first so it holds only one head view at a time.
                headContainer.removeAllViews();
                headContainer.addView(videoHead.rootView);
                videoHead.bindData(activity, detail);
            } else if (subjectChanged) {
                // Before rebinding to the new subject, execute calls mPlayer.a() and stops the old
                // danmu.
                videoHead.execute();
                videoHead.bindData(activity, detail);
            }
            if (picHead != null) {
                picHead = null;
            }
        } else if (detail.type == 1 || detail.type == 0) {
            if (picHead == null) {
                isVideoHead = false;
                headContainer.removeAllViews();
                picHead = new PicHeadHolder();
                picHead.bindData(activity, detail);
                headContainer.addView(picHead.rootView);
            } else if (subjectChanged) {
                picHead.bindData(activity, detail);
            }
            if (videoHead != null) {
                // When switching from video to picture, the player's a() is called and the danmu
                // is stopped before the video holder is dropped.
                videoHead.mPlayer.a();
                videoHead.mDvDanmu.stop();
                videoHead = null;
            }
        }
        // Runs on every merge, so the title and count text update even when the head itself is
        // kept.
        headHolder.bindDetail(activity, detail);
    }

    /**
     * 从后台拉去评论
     */
    protected void loadComments(final long lastTime) {
        // The shared commentParams map is overwritten on each call with lastTime, pageSize 300 and
        // subjectId equal to type.
        commentParams.put("lastTime", lastTime + "");
        commentParams.put("pageSize", PAGE_SIZE + "");
        commentParams.put("subjectId", type + "");
        NetFacade.request(commentListUrl, pageTag, commentParams, true, new ResultCallback<JSONObject>() {
            @Override
            public void onError(String error) {
                super.onError(error);
                // In MODE_INIT an error calls refreshAll, which switches to MODE_RELOAD and
                // retries from lastTime 0. A second error then only stops the refresh, because the
                // mode is no longer MODE_INIT.
                ToastUtils.showDebug("onError");
                if (loadMode != MODE_INIT) {
                    listView.stopRefresh();
                } else {
                    refreshAll();
                }
            }

            @Override
            public void onEmpty() {
                // An empty reply shows the content state only if no rows are held yet.
                if (comments.size() == 0) {
                    loadingPage.showContent();
                }
                if (loadMode != MODE_INIT) {
                    listView.stopRefresh();
                }
                // Rows are replaced unless this is a load more with a nonzero cursor.
                // MODE_LOAD_MORE with lastTime 1500 keeps the held rows; MODE_RELOAD, or lastTime
                // 0, clears them.
                if (loadMode != MODE_LOAD_MORE || lastTime == 0) {
                    comments.clear();
                    adapter.notifyDataSetChanged();
                }
                listView.showFootEnd(comments.size());
                super.onEmpty();
            }

            @Override
            public void onSuccess(JSONObject result, String arg1) {
                String json = arg1.toString();
                loadingPage.showContent();

                List list = com.alibaba.fastjson.JSON.parseArray(json, commentClass);

                // Only when the entity is TucaoCommentInfo does the last row's createTime become
                // the cursor. Rows ending at createTime 1500 make the next load more send
                // lastTime=1500.
                if (commentClass.equals(TucaoCommentInfo.class)) {
                    TucaoCommentInfo info = (TucaoCommentInfo) list.get(list.size() - 1);
                    lastCreateTime = info.createTime;
                }

                // The refresh indicator is stopped only on this replacing path; appending leaves
                // it alone.
                if (loadMode != MODE_LOAD_MORE || lastTime == 0) {
                    comments.clear();
                    listView.stopRefresh();
                }
                if (list != null) {
                    comments.addAll(list);
                    // The whole accumulated list, not just this page, is posted and cached under
                    // the subject id type.
                    EventBus.getDefault().post(new DanmuCommentsEvent(comments, type));
                    DanmuUtils.cacheComments(comments, type);
                    adapter.notifyDataSetChanged();
                    // A full page of 300 rows keeps the foot in the loading state for load more,
                    // while 120 rows show the end foot with the total count.
                    if (list.size() < PAGE_SIZE) {
                        listView.showFootEnd(comments.size());
                    } else {
                        listView.showFootLoading();
                    }
                }
            }
        });
    }

    /**
     * Reloads only the first comment page, without fetching the detail again. onShow and matching
     * DimensionPair events both call it.
     */
    public void refreshAll() {
        loadMode = MODE_RELOAD;
        loadComments(0);

    }

    /**
     * Pull mode re-runs the full chain starting from the detail.
     */
    public void refreshDetail() {
        loadMode = MODE_PULL;
        loadDetail();
    }

    /**
     * Unlike the retry view, a missing network here shows the error page instead of the network
     * dialog.
     */
    private void reloadPage() {
        // 判断网络
        if (!NetworkUtils.isNetworkAvailable(UiUtils.getAppContext())) {
            loadingPage.showError();
        } else {

            loadDetail();
            loadingPage.showLoading();
        }
    }

    public static void launch(MainActivity activity) {
    }

    /**
     * Header added to the comment list in initData. It holds the subject title, the hot subject
     * strip and the total comment count, and its fields are filled by ButterKnife.bind in
     * initView.
     */
    class TucaoHeadHolder {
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
            initView();
        }

        public void onShow() {

        }

        public void onHide() {

        }

        public void initView() {
            rootView = (ViewGroup) View.inflate(activity, R.layout.view_tucao_detail_head, null);
            ButterKnife.bind(this, rootView);
        }

        public void setHotVisible(boolean isShow) {
            // The flag has the opposite sense to the visibility: true sets mTucaoHot to GONE and
            // false makes it VISIBLE.
            if (isShow) {
                mTucaoHot.setVisibility(View.GONE);
            } else {
                mTucaoHot.setVisibility(View.VISIBLE);
            }

        }

        public void bindHotTucao(Activity activity, List<TucaoDetailInfo> hotTucaos) {
            // Inside TheTucaoDetailActivity the hot strip is always hidden and the theme row gets
            // a white background. Elsewhere the strip is hidden for a null or empty list,
            // otherwise shown, and the list goes to TucaoHotView.
            if (activity instanceof TheTucaoDetailActivity) {
                setHotVisible(true);
                mLlTucaodetailHeadTheme.setBackgroundColor(Color.WHITE);
            } else {
                if (hotTucaos == null || hotTucaos.size() == 0) {
                    setHotVisible(true);
                } else {
                    setHotVisible(false);
                }
                mTucaoHot.setDetails(hotTucaos, activity);
            }
        }

        public void bindDetail(Activity activity, TucaoDetailInfo detail) {
            if (detail != null) {

                mTvTucaodetailHeadTheme.setText(detail.name);
                mTvTucaodetailHeadShowallcommentcount.setText("全部吐槽( " + detail.commentCount + " )");
                // The comment popup is created only once here; applyDetail builds a new one when
                // the subject id changes.
                if (detailDialog == null) {
                    detailDialog = new TucaoAddCommentPopwin(activity, detail);
                }
            }
        }

        public void updateCommentCount(int commentCount) {
            // Writes into the page's current detail, so this needs detail to be loaded first.
            detail.commentCount = commentCount;
            mTvTucaodetailHeadShowallcommentcount.setText("全部吐槽( " + detail.commentCount + " )");
        }
    }

    /**
     * Picture head with a background image, a danmu overlay and a comment box with a publish
     * button. prepare and execute start and stop the danmu and are driven by onShow and onHide.
     */
    class PicHeadHolder extends BaseDebugPage {
        @Bind(R.id.ll_container_head_pic)
        RelativeLayout mLlContainer;
        @Bind(R.id.iv_bg)
        MyImageView mIvBg;
        @Bind(R.id.dv_danmu)
        MyDanmuView mDvDanmu;
        @Bind(R.id.et_tucaodetail_head_comment)
        EditText mEtComment;
        @Bind(R.id.bt_tucaodetail_head_publishtucao)
        TextView mBtPublish;

        public PicHeadHolder() {
            initView();
            // initView must run first because bind searches rootView for the annotated ids.
            ButterKnife.bind(this, rootView);
        }

        @Override
        public void prepare() {

            mDvDanmu.start();
        }

        @Override
        public void execute() {
            mDvDanmu.stop();
        }

        @Override
        public void initView() {
            rootView = (ViewGroup) View.inflate(TabTucaoPage.this.activity, R.layout.head_tucao_pic, null);
        }

        @Override
        public void bindData(final Activity activity, Object data) {
            super.bindData(activity, data);
            // The image and danmu setup read the page's detail field, not the data argument.
            mIvBg.setUrl(ImageLoader2.getUrl(detail.imgUrl, true));
            // The video head passes true in this same position of setup.
            mDvDanmu.setup("", detail.id, false);


            mEtComment.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    if (count > 20) {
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
                    if (!Navigator.checkLoginAndNetwork(activity)) {
                        return;
                    }
                    // The 20-character limit is checked after trim, so "  abc  " counts as 3. A
                    // 21-character entry is refused with a toast and stays in the box.
                    String s = mEtComment.getText().toString().trim();
                    if (TextUtils.isEmpty(s)) {
                        ToastUtils.show("输入为空!");
                        return;
                    }
                    if (s.length() > 20) {
                        ToastUtils.show("吐槽不要超过20个字");
                        return;
                    }
                    // The box is cleared before the request; if the request fails,
                    // publishComment's onError puts the text back.
                    mEtComment.setText("");
                    publishComment(s, detail, mEtComment, mBtPublish);
                }
            });
        }
    }

    /**
     * 发表一个吐槽
     */
    private void publishComment(final String s, final TucaoDetailInfo tucaoDetailInfo, final EditText editText, final TextView bt_publish) {
        // Used by the picture head. The button shows the sending text and is made unclickable
        // until onEmpty, onError or onSuccess restores it.
        ClipboardUtil.hideSoftInput(editText);
        Map params = new HashMap();
        params.put("subjectId", tucaoDetailInfo.id + "");
        params.put("content", s);
        //无对象时两个字段为0
        params.put("toId", (tucaoDetailInfo == null ? "0" : tucaoDetailInfo.id + ""));
        params.put("toUserId", (tucaoDetailInfo == null ? "0" : tucaoDetailInfo.userId + ""));
        bt_publish.setText("发表中");
        bt_publish.setClickable(false);
        NetFacade.request("/api/subject/publishComment/v1.json", pageTag, params, true, new ResultCallback<JSONObject>() {
            @Override
            public void onEmpty() {
                super.onEmpty();
                editText.setText("");
                bt_publish.setText("发送");
                bt_publish.setClickable(true);
                ToastUtils.show("吐槽成功!");
            }

            @Override
            public void onLoginRequired() {
                super.onLoginRequired();
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                ToastUtils.show("吐槽失败,请重新发送!");
                bt_publish.setText("发送");
                bt_publish.setClickable(true);
                editText.setText(s);
            }

            @Override
            public void onSuccess(JSONObject result, String arg1) {
                Logger.json(arg1);
                bt_publish.setText("发送");
                bt_publish.setClickable(true);
                editText.setText("");
                ToastUtils.show("吐槽成功!");
                // The count and danmu are updated only for a reply made of digits. Example: with
                // commentCount 41, the header shows "全部吐槽( 42 )" and a sticky DimensionPair is
                // posted with the subject id and 42.
                if (StringUtils.isDigits(arg1)) {
                    int commentCount = Integer.parseInt(arg1);
                    ToastUtils.showDebug("总吐槽:" + commentCount);
                    headHolder.mTvTucaodetailHeadShowallcommentcount.setText("全部吐槽( " + (++tucaoDetailInfo.commentCount) + " )");
                    // postSticky keeps this event so that a subscriber registering later still
                    // receives the last pair.
                    EventBus.getDefault().postSticky(new DimensionPair(tucaoDetailInfo.id, tucaoDetailInfo.commentCount));
                    String danmu = DanmuUtils.formatDanmu(BaseApplication.getUserProfile().nickName, s);
                    // The danmu text is built from the current user's nickname and the sent
                    // comment, and it is posted with the user's avatar for this subject id.
                    EventBus.getDefault().post(new DanmuSendEvent(tucaoDetailInfo.id, danmu, BaseApplication.getUserProfile().avatar));
                }
            }
        });
    }


    /**
     * Video head with a cover image and play icon over a player and a danmu view. prepare returns
     * to the cover, and execute calls mPlayer.a() and stops the danmu.
     */
    class VideoHeadHolder extends BaseDebugPage {
        @Bind(R.id.ll_container_head_video)
        RelativeLayout mLlContainer;
        @Bind(R.id.dv_danmu_video)
        MyDanmuView mDvDanmu;
        @Bind(R.id.et_tucaodetail_head_comment_video)
        EditText mEtComment;
        @Bind(R.id.bt_tucaodetail_head_publishtucao_video)
        TextView mBtPublish;
        @Bind(R.id.player)
        JCVideoPlayer mPlayer;
        @Bind(R.id.iv_bg)
        SimpleDraweeView mIvBg;
        @Bind(R.id.iv_icon_play)
        ImageView mIconPlay;

        public VideoHeadHolder() {
            initView();
            // As with the picture head, inflation must come before bind.
            ButterKnife.bind(this, rootView);
        }

        @Override
        public void prepare() {
            showCover();
        }

        @Override
        public void execute() {
            mPlayer.a();
            mDvDanmu.stop();
        }

        @Override
        public void initView() {
            rootView = (ViewGroup) View.inflate(TabTucaoPage.this.activity, R.layout.head_tucao_video, null);
        }

        @Override
        public void bindData(final Activity activity, Object data) {
            super.bindData(activity, data);
            // Binding starts from the cover state, through the same path that prepare uses.
            showCover();
            mBtPublish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!Navigator.checkLoginAndNetwork(activity)) {
                        return;
                    }
                    String s = mEtComment.getText().toString().trim();
                    if (TextUtils.isEmpty(s)) {
                        ToastUtils.show("输入为空!");
                        return;
                    }
                    if (s.length() > 20) {
                        ToastUtils.show("吐槽不要超过20个字");
                        return;
                    }
                    // Uses the holder's own publishComment, which leaves the text in the box until
                    // a success or empty reply clears it.
                    publishComment(s, detail, mEtComment);
                }
            });
        }

        private void showCover() {
            // setupPlayer runs on every showCover, then the cover image and play icon are made
            // visible.
            setupPlayer();
            mIvBg.setImageURI(WebUtils.parseUri(detail.imgUrl));
            mIvBg.setVisibility(View.VISIBLE);
            mIconPlay.setVisibility(View.VISIBLE);
        }

        private void setupPlayer() {
            // The danmu is set up for the current subject id with true, where the picture head
            // passes false.
            mDvDanmu.setup("", detail.id, true);
            mPlayer.a(detail.mediaUrl, detail.content);
            mPlayer.setOnStateChangeListener(new JCVideoPlayer.a_2() {
                @Override
                public void a(int oldState, int newState) {
                    Logger.log("oldstate:" + oldState + "--newstate:" + newState, new Object[0]);

                    // 播放器状态: 0 空闲, 1 准备中, 2 播放中, 4 播放完成
                    if (newState == 0) {
                        if (!NetworkUtils.isNetworkAvailable(TabTucaoPage.this.activity)) {
                            ToastUtils.show("没有网络，请设置");
                            mPlayer.a();
                            mPlayer.a(detail.mediaUrl, detail.content);
                            mDvDanmu.stop();
                            mIvBg.setVisibility(View.INVISIBLE);
                            mIconPlay.setVisibility(View.INVISIBLE);
                        } else {
                            if (oldState != 4) {
                                mDvDanmu.pause();
                            }
                            mIvBg.setVisibility(View.INVISIBLE);
                            mIconPlay.setVisibility(View.INVISIBLE);
                        }
                    } else if (newState == 2) {
                        // Playing resumes the danmu and hides the cover and icon.
                        mDvDanmu.resume();
                        mIvBg.setVisibility(View.INVISIBLE);
                        mIconPlay.setVisibility(View.INVISIBLE);
                    } else if (newState == 4) {
                        // The oldState guard keeps the reset to one run if state 4 is reported
                        // again. The reset calls a() and a(url, content), stops the danmu and
                        // shows the cover.
                        if (oldState != 4) {
                            mPlayer.a();
                            mPlayer.a(detail.mediaUrl, detail.content);
                            mDvDanmu.stop();
                            mIvBg.setVisibility(View.VISIBLE);
                            mIconPlay.setVisibility(View.VISIBLE);
                        }
                    } else if (newState == 1) {
                        // Preparing pauses the danmu.
                        mDvDanmu.pause();
                    }
                }
            });

        }

        /**
         * 发表一个吐槽
         */
        private void publishComment(final String s, final TucaoDetailInfo tucaoDetailInfo, final EditText editText) {
            // Unlike the page's variant, this one does not touch the publish button, and on error
            // it leaves the typed text in the box for a resend.
            ClipboardUtil.hideSoftInput(editText);
            Map params = new HashMap();
            params.put("subjectId", tucaoDetailInfo.id + "");
            params.put("content", s);
            //无对象时两个字段为0
            params.put("toId", (tucaoDetailInfo == null ? "0" : tucaoDetailInfo.id + ""));
            params.put("toUserId", (tucaoDetailInfo == null ? "0" : tucaoDetailInfo.userId + ""));
            NetFacade.request("/api/subject/publishComment/v1.json", pageTag, params, true, new ResultCallback<JSONObject>() {
                @Override
                public void onEmpty() {
                    super.onEmpty();
                    editText.setText("");
                    ToastUtils.show("吐槽成功!");
                }

                @Override
                public void onLoginRequired() {
                    super.onLoginRequired();
                }

                @Override
                public void onError(String error) {
                    super.onError(error);
                    ToastUtils.show("吐槽失败,请重新发送!");
                }

                @Override
                public void onSuccess(JSONObject result, String arg1) {

                    Logger.json(arg1);
                    editText.setText("");
                    ToastUtils.show("吐槽成功!");
                    if (StringUtils.isDigits(arg1)) {
                        int commentCount = Integer.parseInt(arg1);
                        ToastUtils.showDebug("总吐槽:" + commentCount);
                        headHolder.mTvTucaodetailHeadShowallcommentcount.setText("全部吐槽( " + (++tucaoDetailInfo.commentCount) + " )");
                        EventBus.getDefault().postSticky(new DimensionPair(tucaoDetailInfo.id, tucaoDetailInfo.commentCount));
                        String danmu = DanmuUtils.formatDanmu(BaseApplication.getUserProfile().nickName, s);
                        EventBus.getDefault().post(new DanmuSendEvent(tucaoDetailInfo.id, danmu, BaseApplication.getUserProfile().avatar));
                    }
                }
            });
        }

    }


}
