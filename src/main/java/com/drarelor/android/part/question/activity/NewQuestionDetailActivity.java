/*
 * Shows one question's detail page: a header with title, category, asker, time and HTML
 * description, an expert-answer section, a paged list of other answers, and a footer for answering
 * or sharing. initViews reads the question id from the intent, builds the header and footer
 * holders and registers for sticky EventBus events. initData then hands a DetailDataSource of
 * request configs to DetailEventListController and starts loading. When a detail record reaches
 * bindData, it is stored in questionInfo, bound to the footer and share bar, passed to both answer
 * adapters, and an expert-answer request is fired. The header's answer counts (totalAnswerCount,
 * consultantCount, remainingAnswerCount) are written both by the header bind and by that request's
 * callbacks.
 */
package com.drarelor.android.part.question.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.j.prettylogger.Logger;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.kit.account.UserAccountManager;
import com.drarelor.android.kit.domain.NetSendCommentInfo;
import com.drarelor.android.kit.domain.QuestionDetailInfo;
import com.drarelor.android.kit.domain.ShareInfo;
import com.drarelor.android.kit.domain.question.NewQuestionAnswerInfo;
import com.drarelor.android.kit.event.CaptionHolder;
import com.drarelor.android.kit.event.DescriptionReloadEvent;
import com.drarelor.android.kit.event.TokenHolder;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.StringUtils;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.util.WebUtils;
import com.drarelor.android.kit.util.WebViewUtil;
import com.drarelor.android.kit.view.AudioCommentPresenter;
import com.drarelor.android.kit.view.ScrollDisabledExpanListView;
import com.drarelor.android.kit.view.ShareTitlebarView;
import com.drarelor.android.part.question.AnswerListAdapter;
import com.drarelor.newpack.detaillist.DetailDataSource;
import com.drarelor.newpack.detaillist.DetailEventListController;
import com.drarelor.newpack.mytoppack.ExpandableListHolder;
import com.drarelor.newpack.mytoppack.ListDataOps;
import com.drarelor.newpack.mytoppack.MyExpandableListview;
import com.drarelor.newpack.mytoppack.RequestConfig;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;
import com.drarelor.newpack.mytoppack.json.JsonUtils;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;
import com.drarelor.newpack.simplelist.ListItemSpacing;
import com.umeng.socialize.sso.UMSsoHandler;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 问题详情
 */

public class NewQuestionDetailActivity extends BaseActivity {

    public static final String TYPE_ONE = "1";
    public static final String TYPE_TWO = "2";

    private static final String TAG = "NewQuestionDetailActivity";
    protected int pageNo;
    protected WebView descriptionWebView;
    protected ShareTitlebarView shareTitlebar;
    protected String questionId;
    protected ExpandableListHolder listView;
    protected FrameLayout footBar;

    protected QuestionHeadHolder headHolder;

    protected DetailEventListController detailListController;
    protected DetailDataSource detailDataSource;
    protected ListItemSpacing listHelper;
    protected ItemBinder footHolder;


    /**
     * Created lazily by initAnswerSender on the first comment attempt and reused after that.
     */
    AudioCommentPresenter<QuestionDetailInfo, NewQuestionAnswerInfo> answerSender;
    AnswerListAdapter answerAdapter;
    AnswerListAdapter consultantAdapter;
    /**
     * Replaced wholesale by the list each answers load hands to createItem.
     */
    private List<NewQuestionAnswerInfo> otherAnswers;
    /**
     * Backs consultantAdapter; loadExpertAnswers clears and refills this same instance so the
     * adapter keeps seeing the current data.
     */
    private List<NewQuestionAnswerInfo> consultantAnswers;
    private boolean loaded;
    /**
     * The answer total from the detail record (answerNum); updateAnswerCount subtracts
     * consultantCount from it to get remainingAnswerCount.
     */
    private int totalAnswerCount;
    private int remainingAnswerCount;
    private int consultantCount;
    /**
     * The last bound detail record; the header click handlers read it, so they depend on bindData
     * having run.
     */
    private QuestionDetailInfo questionInfo;
    private boolean ownQuestion;

    @Override
    protected void initListeners() {
    }

    /**
     * Posting needs both a login and a network; when Navigator's check fails, no comment is
     * started.
     */
    private void sendComment(QuestionDetailInfo entity) {
        if (!Navigator.checkLoginAndNetwork(this)) return;
        initAnswerSender();
        answerSender.startComment(entity);
    }


    /**
     * Builds the comment presenter only once; createReplyInfo reads questionInfo when it is
     * called, so replies use whichever question was bound last.
     */
    private void initAnswerSender() {
        if (answerSender == null) {
            answerSender = new AudioCommentPresenter<QuestionDetailInfo, NewQuestionAnswerInfo>(this) {

                @Override
                protected boolean isCommentEnabled() {
                    return true;
                }

                @Override
                protected String getSendUrl() {
                    return "/api/question/sendQuestionComment/v1.json";
                }

                @Override
                protected void fillParams(Map<String, String> param, NetSendCommentInfo info) {
                    param.put("questionId", info.detailId);
                    param.put("content", info.comment);
                    // An empty or null recipient is sent as "0" rather than being left out.
                    param.put("toUserId", TextUtils.isEmpty(info.toUserId) ? "0" : info.toUserId);
                }

                @Override
                protected NetSendCommentInfo createReplyInfo(NewQuestionAnswerInfo toComment) {
                    // A reply needs the answer author's nickname, so an answer without a user
                    // yields null instead of comment info.
                    return toComment.user == null ? null : new NetSendCommentInfo("", questionInfo.id + "", toComment.id + "", toComment.uid + "", toComment.user.nickname);
                }

                @Override
                protected NetSendCommentInfo createCommentInfo(QuestionDetailInfo target, NewQuestionAnswerInfo toComment) {
                    NetSendCommentInfo result = null;
                    // With no answer given, the comment targets the question itself and is
                    // addressed to the asker via target.user.id; otherwise it replies to the
                    // answer's author, and an answer without a user leaves the result null.
                    if (toComment == null) {
                        Logger.log("1````````````````````````````````````````````````````````");
                        result = new NetSendCommentInfo("", target.id + "", "", target.user.id + "", "");
                    } else {
                        Logger.log("2````````````````````````````````````````````````````````");
                        if (toComment.user != null) {
                            result = new NetSendCommentInfo("", target.id + "", toComment.id + "", toComment.uid + "", toComment.user.nickname);
                        }
                    }
                    return result;
                }
            };
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_new_questiondetail);

        listView = (ExpandableListHolder) findViewById(R.id.lv_content);
        shareTitlebar = (ShareTitlebarView) findViewById(R.id.share_titlebar);
        footBar = (FrameLayout) findViewById(R.id.fl_footbar);
        listView.setDivider(null);

        // The question id comes from the "id" extra; when it is missing or empty, a fixed fallback
        // id is used so that the requests still carry one.
        this.questionId = getIntent().getStringExtra("id");
        if (TextUtils.isEmpty(questionId)) {
            questionId = "102";
        }
        // The header holder must exist before initData, because the request configs return it from
        // getAdapterType and its constructor sets up consultantAdapter, which bindData later uses.
        headHolder = new QuestionHeadHolder();

        descriptionWebView = headHolder.mWvDescription;

        // Link handling is set up only when the header actually holds a description WebView.
        if (descriptionWebView != null)
            WebViewUtil.setupLinkHandling(descriptionWebView);

        footHolder = createFootHolder();
        // The footer goes into its own bar rather than into the list.
        footBar.addView(footHolder.rootView);
        // Sticky registration also delivers the latest sticky event of each subscribed type
        // immediately; onDestroy undoes the registration.
        EventBus.getDefault().registerSticky(this);
        shareTitlebar.setShareInfo(questionId, 2, this);
    }

    protected int getPageType() {
        return 2;
    }

    @Override
    protected void initData() {
        // Both helpers come from overridable factories; createListHelper returns null here, so the
        // controller gets no spacing helper.
        detailDataSource = createDetailDataSource();
        listHelper = createListHelper();
        if (listView == null){
            ToastUtils.show("mMyListView is null!");
        }
        // startLoad starts the requests described by detailDataSource.
        detailListController = new DetailEventListController(listView, this,detailDataSource,listHelper);
        detailListController.setTitlebar(shareTitlebar);
        detailListController.startLoad();
    }

    /**
     * Fetches the expert answers for the current question and rebuilds the consultant section from
     * the result.
     */
    private void loadExpertAnswers() {
        Map<String, String> param = new HashMap<>();
        param.put("questionId", questionId);
        NetFacade.request("/api/question/expertAnswers/v1.json", TAG, param, true, new ResultCallback<JSONObject>() {

            @Override
            public void onSuccess(JSONObject result, String realJson) {
                headHolder.llConsultantContainer.setVisibility(View.VISIBLE);
                List<NewQuestionAnswerInfo> infoList = JsonUtils.fromJsonList(realJson, NewQuestionAnswerInfo.class);
                // The list is cleared and refilled in place rather than replaced, because
                // consultantAdapter holds this same list.
                consultantAnswers.clear();
                consultantAnswers.addAll(infoList);
                // With answerNum 5 and 2 expert answers, for example, the following
                // updateAnswerCount shows 3 remaining answers.
                consultantCount = consultantAnswers.size();
                headHolder.updateAnswerCount();
                consultantAdapter.notifyDataSetChanged();
                // The list height is recomputed from the adapter after the data change, so that
                // every expert answer is laid out.
                UiUtils.setExpandableListViewHeight(headHolder.lvConsultantAnswer, consultantAdapter);
                headHolder.tvConsultantCount.setText("专家解答( " + consultantAnswers.size() + " )");
            }

            // With no expert answers, the section is hidden and the count is zeroed, so the header
            // again shows the full total.
            @Override
            public void onEmpty() {
                super.onEmpty();
                consultantAnswers.clear();
                consultantAdapter.notifyDataSetChanged();
                headHolder.llConsultantContainer.setVisibility(View.GONE);
                consultantCount = 0;
                headHolder.updateAnswerCount();
            }

            @Override
            public void onError(String toastMsg) {
                super.onError(toastMsg);
                // An error hides the section only if nothing was loaded before, so a failed
                // refresh keeps earlier results on screen.
                if (consultantAnswers.size() == 0)
                    headHolder.llConsultantContainer.setVisibility(View.GONE);
            }
        });

    }

    public void onEventMainThread(CaptionHolder holder) {
        detailListController.refreshList();
    }

    /**
     * The null check covers an event that is delivered before initData has created the controller.
     */
    public void onEventMainThread(TokenHolder holder) {
        if (detailListController != null) {
            detailListController.refreshList();
        }
    }

    /**
     * Reloads whatever the description WebView last loaded.
     */
    public void onEventMainThread(DescriptionReloadEvent event) {
        headHolder.mWvDescription.reload();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Subclasses can swap the footer binder; initViews adds its rootView to the footer bar.
     */
    protected ItemBinder createFootHolder() {
        return new FootViewHolder();
    }

    protected ItemBinder createHeadHolder() {
        return new QuestionHeadHolder();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The share popup's SSO login returns through here, and the result is passed on to the
        // social service's handler for this request code, if one exists.
        super.onActivityResult(requestCode, resultCode, data);
        // Forward the result to the SSO handler
        if (shareTitlebar.getSharePopupWindow().shareManager != null) {
            UMSsoHandler ssoHandler = shareTitlebar.getSharePopupWindow().shareManager.getSocialService()
                    .getConfig().getSsoHandler(requestCode);
            if (ssoHandler != null) {
                ssoHandler.authorizeCallBack(requestCode, resultCode, data);
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is detached from its parent and emptied before destroy, so the view tree no
        // longer references it; this runs only when a description view was found.
        if (descriptionWebView != null) {
            ViewGroup parent = (ViewGroup) descriptionWebView.getParent();
            parent.removeView(descriptionWebView);
            descriptionWebView.removeAllViews();
            descriptionWebView.destroy();
        }

        // Pairs with registerSticky in initViews, so the bus stops delivering events to the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Footer binder: its root is inflated from foot_question, its view fields are filled by its
     * ViewBinder, and onBind connects the answer field to the current question.
     */
    class FootViewHolder extends ItemBinder<QuestionDetailInfo> {

        @Bind(R.id.et_questiondetail_addanswer)
        TextView mEtAddanswer;
        @Bind(R.id.iv_agree)
        ImageView ivAgree;
        @Bind(R.id.tv_agreecount)
        TextView tvAgreecount;
        @Bind(R.id.rl_agree)
        RelativeLayout rlAgree;
        @Bind(R.id.iv_share)
        ImageView ivShare;

        @Override
        public void inflateView() {
            rootView = (ViewGroup) View.inflate(UiUtils.getAppContext(),
                    R.layout.foot_question, null);
        }

        @Override
        public void onBind(final android.app.Activity activity, final QuestionDetailInfo info) {
            super.onBind(activity, info);
            // The agree area is always hidden in this footer.
            rlAgree.setVisibility(View.GONE);
            // The listener captures this bind's info, so each rebind replaces it with the newest
            // question.
            mEtAddanswer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendComment(info);
                }
            });
        }

        /**
         * Only the share icon has an action; a click on the agree area falls through the switch.
         */
        @OnClick({R.id.rl_agree, R.id.iv_share})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_share:
                    shareTitlebar.showSharePopup();
                    break;
            }
        }

    }

    /**
     * Header binder for the question itself; it also sets up the expert-answer list and its
     * adapter, which it shares with the activity through the consultantAnswers and
     * consultantAdapter fields.
     */
    class QuestionHeadHolder extends ItemBinder<QuestionDetailInfo> {

        @Bind(R.id.tv_questiondetail_title)
        TextView mTvTitle;
        @Bind(R.id.tv_articledetail_tag)
        TextView mTvTag;
        @Bind(R.id.wv_articledetail_description)
        public WebView mWvDescription;
        @Bind(R.id.tv_questiondetail_asker)
        TextView mTvAsker;
        @Bind(R.id.tv_questiondetail_createtime)
        TextView mTvCreatetime;
        @Bind(R.id.add_question)
        TextView mAddQuestion;
        @Bind(R.id.tv_questiondetail_answercount)
        TextView mTvAnswercount;
        @Bind(R.id.lv_consultant_answer)
        ScrollDisabledExpanListView lvConsultantAnswer;
        @Bind(R.id.tv_consultant_count)
        TextView tvConsultantCount;
        @Bind(R.id.ll_consultant_container)
        LinearLayout llConsultantContainer;

        /**
         * Creates the list and adapter shared with the activity and attaches the adapter to the
         * expert-answer list; because it writes those activity fields, any further instance
         * replaces them.
         */
        public QuestionHeadHolder() {
            consultantAnswers = new ArrayList<>();
            consultantAdapter = new AnswerListAdapter(NewQuestionDetailActivity.this, consultantAnswers, lvConsultantAnswer);
            lvConsultantAnswer.setGroupIndicator(null);// 去掉自带的向下箭头
            lvConsultantAnswer.setDivider(null);
            lvConsultantAnswer.setDividerHeight(0);
            lvConsultantAnswer.setAdapter(consultantAdapter);
        }

        public void onEmpty() {
        }

        @Override
        public void inflateView() {
            rootView = (ViewGroup) View.inflate(UiUtils.getAppContext(),
                    R.layout.head_question, null);
        }

        @Override
        public void onBind(android.app.Activity activity, QuestionDetailInfo info) {
            super.onBind(activity, info);
            // The add-question button appears only for a logged-in user whose session key equals
            // the asker's id as a string; in every other case it is hidden.
            if (UserAccountManager.isLoggedIn()) {
                if (info.user != null && (info.user.id + "").equals(UiUtils.getSessionKey())) {
                    mAddQuestion.setVisibility(View.VISIBLE);
                } else {
                    mAddQuestion.setVisibility(View.GONE);
                }
            } else {
                mAddQuestion.setVisibility(View.GONE);
            }
            if (null != info.user) {
                mTvAsker.setText(info.user.nickname);
            }
            mTvTitle.setText(info.title);
            mTvCreatetime.setText(StringUtils.formatSeconds(info.createTime + ""));
            // A literal "null" string counts as no category, the same as an empty one, and both
            // show the all-categories label.
            if (!TextUtils.isEmpty(info.categoryTitle) && !"null".equals(info.categoryTitle)) {
                mTvTag.setText("类别: " + info.categoryTitle);
            } else {
                mTvTag.setText("类别: 全部");
            }
            // The total is stored first, so that updateAnswerCount subtracts the expert answers
            // from the fresh value.
            totalAnswerCount = info.answerNum;
            updateAnswerCount();
            // Empty content hides the description; otherwise the HTML is loaded together with the
            // question's image list.
            if (TextUtils.isEmpty(info.content)) {
                mWvDescription.setVisibility(View.GONE);
            } else {
                WebUtils.loadHtmlWithImages(mWvDescription, info.content, info.imgList);
            }
        }

        /**
         * Both actions read questionInfo, so they assume that bindData has already stored the
         * detail record.
         */
        @OnClick({R.id.tv_questiondetail_asker, R.id.add_question})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_questiondetail_asker:
                    if (questionInfo.user != null) {
                        // Opens the asker's profile, passing the role and the id as strings.
                        Navigator.openUserProfile(NewQuestionDetailActivity.this, (questionInfo.user.showRole + "") + "", questionInfo.user.id + "");
                    }
                    break;
                case R.id.add_question:
                    // Supplementing the question requires login and network; the new screen
                    // receives the question id as the "questionId" extra.
                    if (Navigator.checkLoginAndNetwork(NewQuestionDetailActivity.this)) {
                        Intent intent = new Intent(NewQuestionDetailActivity.this,
                                QuestionAddActivity.class);
                        intent.putExtra("questionId", questionInfo.id + "");
                        startActivity(intent);
                    }
                    break;
            }
        }

        /**
         * Counts answers not written by experts: with answerNum 5 and 2 expert answers, remaining
         * is 3 and the label reads "更多回答 (3)"; with no expert answers the prefix is dropped,
         * giving "回答 (5)". When the total is smaller than the expert count, remainingAnswerCount
         * keeps its previous value.
         */
        public void updateAnswerCount() {
            if (totalAnswerCount >= consultantCount) {
                remainingAnswerCount = totalAnswerCount - consultantCount;
            }
            mTvAnswercount.setText((consultantCount == 0 ? "" : "更多") + "回答 (" + remainingAnswerCount + ")");
        }
    }

    /**
     * Returns no spacing helper; subclasses may supply one.
     */
    protected ListItemSpacing createListHelper() {
        return null;
    }

    /**
     * Builds the request configs and the data source that ties their results to this screen. Each
     * config is a POST keyed by questionId and tagged with TAG, and it returns the raw JSON text
     * to be parsed into its getItemClass type. getHeaders hands out the detail and other-answers
     * configs; expert answers are fetched by loadExpertAnswers once the detail is bound.
     */
    protected DetailDataSource createDetailDataSource() {
        RequestConfig detailConfig = new RequestConfig() {
            @Override
            public String getUrl() {
                return "/api/question/detail/v1.json";
            }

            @Override
            public Map getParams() {
                // Builds a fresh map on each call, reading questionId at that moment.
                Map<String, String> param = new HashMap<>();
                param.put("questionId", questionId);
                return param;
            }

            @Override
            public String getMethod() {
                return TAG;
            }

            @Override
            public boolean isPost() {
                return true;
            }

            @Override
            public ItemBinder getAdapterType() {
                return headHolder;
            }

            @Override
            public Class getItemClass() {
                return QuestionDetailInfo.class;
            }

            @Override
            public String parseResponse(JSONObject result, String realJson) {
                return realJson;
            }
        };
        RequestConfig consultantAnswersConfig = new RequestConfig() {
            @Override
            public String getUrl() {
                return "/api/question/expertAnswers/v1.json";
            }

            @Override
            public Map getParams() {
                Map<String, String> param = new HashMap<>();
                param.put("questionId", questionId);
                return param;
            }

            @Override
            public String getMethod() {
                return TAG;
            }

            @Override
            public boolean isPost() {
                return true;
            }


            @Override
            public ItemBinder getAdapterType() {
                return headHolder;
            }

            @Override
            public Class getItemClass() {
                return NewQuestionAnswerInfo.class;
            }

            @Override
            public String parseResponse(JSONObject result, String realJson) {
                return realJson;
            }

        };
        RequestConfig otherAnswersConfig = new RequestConfig() {
            @Override
            public String getUrl() {
                return "/api/question/otherAnswers/v1.json";
            }

            @Override
            public Map getParams() {
                Map<String, String> param = new HashMap<>();
                param.put("questionId", questionId);
                return param;
            }

            @Override
            public String getMethod() {
                return TAG;
            }

            @Override
            public boolean isPost() {
                return true;
            }


            @Override
            public ItemBinder getAdapterType() {
                return null;
            }

            @Override
            public Class getItemClass() {
                return NewQuestionAnswerInfo.class;
            }

            @Override
            public String parseResponse(JSONObject result, String realJson) {
                return realJson;
            }

            // Of these configs, only the other-answers request is paged.
            @Override
            public boolean isPaged() {
                return true;
            }


            // Turns an answers result into the list adapter: a null result becomes an empty list,
            // the inner ExpandableListView is reached by casting listView to MyExpandableListview,
            // and the new AnswerListAdapter is installed, kept in answerAdapter for bindData and
            // returned as the list's data operations.
            @Override
            public ListDataOps createItem(List result) {
                otherAnswers = result == null ? new ArrayList<NewQuestionAnswerInfo>() : result;
                ExpandableListView lv = ((MyExpandableListview) listView).listView;
                answerAdapter = new AnswerListAdapter(NewQuestionDetailActivity.this,
                        otherAnswers, lv);
                listView.setExAdapter(answerAdapter);
                listView.setDivider(null);
                lv.setGroupIndicator(null);// 去掉自带的向下箭头
                return answerAdapter;
            }
        };

        // Assigned to the field here as well as returned, so the assignment in initData stores the
        // same object.
        detailDataSource = new DetailDataSource() {
            @Override
            public RequestConfig[] getHeaders() {
                return new RequestConfig[]{detailConfig,otherAnswersConfig};
            }

            @Override
            public String getTitle() {
                return questionId;
            }

            @Override
            public void bindData(Object data) {
                // Only a detail record is handled; any other payload is ignored.
                if (data instanceof  QuestionDetailInfo) {
                    questionInfo= (QuestionDetailInfo) data;
                    // ownQuestion is true only when the asker's id as a string equals the session
                    // key.
                    if (questionInfo.user != null
                            && (questionInfo.user.id + "").equals(UiUtils.getSessionKey())) {
                        ownQuestion = true;
                    } else {
                        ownQuestion = false;
                    }
                    footHolder.onBind(NewQuestionDetailActivity.this, questionInfo);
                    shareTitlebar.setShareData(questionInfo);
                    // Both adapters receive the question; answerAdapter must already exist, which
                    // means createItem has to have run before this point.
                    answerAdapter.setQuestionDetail(questionInfo);
                    consultantAdapter.setQuestionDetail(questionInfo);
                    // Each detail record that is bound triggers a fresh expert-answer request.
                    loadExpertAnswers();
                }
            }

            @Override
            public ShareInfo toShareInfo(Object obj) {
                return null;
            }
        };
        return detailDataSource;
    }
}
