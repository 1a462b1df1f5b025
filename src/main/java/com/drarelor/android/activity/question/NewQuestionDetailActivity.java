/*
 * Shows one question with its answers. initView inflates the screen, reads the question id from
 * the "id" extra, builds the header and foot holders, mounts the foot view and subscribes to
 * question events. initList then builds the answer data source and hands the list, data source and
 * header helper to DetailList, which starts loading. The header holder fills in title, category,
 * answer count and description from a QuestionDetailInfo and stores it in questionInfo, which its
 * click handler reads for the asker link and the add-question screen. Added-question or
 * updated-question events refresh the list, and onDestroy tears down the description WebView and
 * unsubscribes.
 */
package com.drarelor.android.activity.question;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.data.DataCache;
import com.drarelor.android.domain.QuestionDetailInfo;
import com.drarelor.android.domain.question.NewQuestionAnswerInfo;
import com.drarelor.android.event.QuestionAddedEvent;
import com.drarelor.android.event.QuestionUpdatedEvent;
import com.drarelor.android.manager.FeatureSwitch;
import com.drarelor.android.utils.AppUtils;
import com.drarelor.android.utils.AvatarLoader;
import com.drarelor.android.utils.ImageUrlUtils;
import com.drarelor.android.utils.ShareHelper;
import com.drarelor.android.utils.StringUtils;
import com.drarelor.android.utils.ToastUtils;
import com.drarelor.android.utils.WebViewUtils;
import com.drarelor.android.kit.view.ShareTitlebarView;
import com.drarelor.android.view.CommentListController;
import com.drarelor.newpack.detaillist.DetailAdapter;
import com.drarelor.newpack.detaillist.DetailList;
import com.drarelor.newpack.mytoppack.BaseHolder;
import com.drarelor.newpack.mytoppack.MyListView;
import com.drarelor.newpack.simplelist.ListHeader;
import com.umeng.socialize.sso.UMSsoHandler;

import de.greenrobot.event.EventBus;

import java.util.List;

public class NewQuestionDetailActivity extends BaseActivity {
    /**
     * Id of the shown question, taken from the "id" extra and also passed to the share title bar.
     */
    protected String questionId;
    // 分享服务
    protected ShareHelper shareService;
    private boolean initialized;
    /**
     * Created lazily by ensureLoader, and only after the login check in loadDetail passes.
     */
    CommentListController<QuestionDetailInfo,NewQuestionAnswerInfo>loader;


    protected MyListView listView;

    QuestionDetailInfo questionInfo;
    boolean loaded;
    List<NewQuestionAnswerInfo> answers;
    DataCache dataCache;
    private static final String TAG = "NewQuestionDetailActivity";
    public static final String PAGE_TYPE_FIRST = "1";
    public static final String PAGE_TYPE_SECOND = "2";
    protected ShareTitlebarView shareTitlebar;
    protected FrameLayout footBar;
    protected ListHeader simpleListHelper;
    protected DetailList detailList;
    protected WebView webDescription;
    protected DetailAdapter detailDataSource;
    protected BaseHolder headHolder;
    protected BaseHolder footHolder;
    protected int pageType;
    @Override
    protected void initData() {
    }


    /**
     * An inner, non-static class, so bind and onClick can write and read the activity's
     * questionInfo and start activities from the activity.
     */
    class QuestionHeadHolder extends BaseHolder<QuestionDetailInfo> {
        @Bind(R.id.tv_questiondetail_title)
        TextView mTvTitle;
        @Bind(R.id.tv_articledetail_tag)
        TextView mTvTag;
        @Bind(R.id.wv_articledetail_description)
        WebView mWvDescription;
        @Bind(R.id.tv_questiondetail_asker)
        TextView mTvAsker;
        @Bind(R.id.tv_questiondetail_createtime)
        TextView mTvCreatetime;
        @Bind(R.id.add_question)
        TextView mAddQuestion;
        @Bind(R.id.tv_questiondetail_answercount)
        TextView mTvAnswercount;

        @Override
        public void createView() {
            rootView = (ViewGroup) View.inflate(AppUtils.getContext(), R.layout.head_question, null);
        }

        @Override
        public void bind(Activity activity, QuestionDetailInfo bean) {
            super.bind(activity, bean);
            // Stored on the activity so that onClick, which receives only a view, can reach the
            // bound question.
            questionInfo = bean;
            // The add-question view shows only when the feature switch is on and the asker is the
            // logged-in user. Ids are compared as strings: a user id of 42 becomes "42" and must
            // equal getUserId() exactly. With no user, the view is hidden.
            if(FeatureSwitch.isEnabled() && bean.user != null && (bean.user.id + "").equals(AppUtils.getUserId())){
                mAddQuestion.setVisibility(View.VISIBLE);
            }else{
                mAddQuestion.setVisibility(View.GONE);
            }
            if(bean.user != null) {
                mTvAsker.setText(bean.user.nickname);
            }
            mTvTitle.setText(bean.title);
            mTvCreatetime.setText(StringUtils.formatTime(bean.createTime + ""));

            // A missing category, or one that arrived as the literal text "null", shows the
            // all-categories label instead of "类别: null".
            if (TextUtils.isEmpty(bean.categoryTitle) || "null".equals(bean.categoryTitle)) {
                mTvTag.setText("类别: 全部");
            } else {
                mTvTag.setText("类别: " + bean.categoryTitle);
            }
            // With answerNum 5 this reads "全部回答 (5)".
            mTvAnswercount.setText("全部回答 (" + bean.answerNum + ")");


            // Empty content hides the WebView; otherwise the content and its image list are
            // rendered into it.
            if (TextUtils.isEmpty(bean.content)) {
                mWvDescription.setVisibility(View.GONE);
            } else {
                ImageUrlUtils.loadContent(mWvDescription, bean.content, bean.imgList);
            }
        }

        @OnClick({R.id.tv_questiondetail_asker, R.id.add_question})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_questiondetail_asker:
                    // This reads the activity field questionInfo, which bind sets to the bean. The
                    // user may be absent, so it is checked first.
                    if(questionInfo.user != null) {
                        // The role and the id are both passed as strings built by concatenation.
                        AvatarLoader.openUserHome(NewQuestionDetailActivity.this, (questionInfo.user.showRole + 0) + "", questionInfo.user.id + "");
                    }
                    break;
                case R.id.add_question:
                    {
                        // Only a user who passes the login check opens QuestionAddActivity, which
                        // reads the id from the "questionId" extra.
                        if(AvatarLoader.checkLogin(NewQuestionDetailActivity.this)){
                            Intent intent =new Intent(NewQuestionDetailActivity.this,QuestionAddActivity.class);
                            intent.putExtra("questionId",questionInfo.id+"");
                            startActivity(intent);
                        }
                    }
                    break;
            }
        }
    }

    private void loadDetail(QuestionDetailInfo detailInfo) {
        // Nothing happens unless the login check passes; then the loader is created if needed and
        // given the detail.
        if(AvatarLoader.checkLogin(this)){
            ensureLoader();
            loader.setDetail(detailInfo);

        }
    }

    private void ensureLoader() {
        if(loader == null) {
            loader = new s(this,this);
        }
    }

    @Override
    protected void initView() {
        // The layout must be set first, because every findViewById below looks in it.
        setContentView(R.layout.activity_new_questiondetail);
        listView = (MyListView) findViewById(R.id.lv_content);
        shareTitlebar = (ShareTitlebarView) findViewById(R.id.share_titlebar);
        footBar = (FrameLayout) findViewById(R.id.fl_footbar);

        listView.setDivider(null);

        questionId = getIntent().getStringExtra("id");
        // A missing or empty "id" extra falls back to a fixed id, so questionId is never empty
        // afterwards.
        if (TextUtils.isEmpty(questionId)) {
            questionId = "102";
        }
        headHolder = new QuestionHeadHolder();
        // WebView的初始化
        webDescription = ((QuestionHeadHolder) headHolder).mWvDescription;
        if (webDescription != null) {
            WebViewUtils.init(webDescription);
        }
        footHolder = createFootHolder();
        // The foot holder's root view goes into the fixed footbar layout rather than into the
        // list.
        footBar.addView(footHolder.rootView);
        // registerSticky also delivers the latest QuestionAddedEvent or QuestionUpdatedEvent
        // already posted as sticky, calling onEventMainThread right away if one exists; onDestroy
        // unregisters.
        EventBus.getDefault().registerSticky(this);
        shareTitlebar.setup(questionId, 2, this);
    }

    protected int getViewType() {
        return 2;
    }

    @Override
    protected void initList() {
        // The data source and list helper come from overridable factory methods. createListHelper
        // returns null here, so DetailList gets no header helper unless a subclass supplies one.
        detailDataSource = createDetailDataSource();
        simpleListHelper = createListHelper();
        if (listView == null)
            ToastUtils.show("mMyListView is null!");
        detailList = new DetailList(listView, this, detailDataSource, simpleListHelper);
        detailList.setTitlebar(shareTitlebar);
        detailList.start();
    }

    /**
     * Whenever a QuestionAddedEvent or QuestionUpdatedEvent is posted, the list reloads on the
     * main thread.
     */
    public void onEventMainThread(QuestionAddedEvent event) {
        detailList.refresh();
    }
    public void onEventMainThread(QuestionUpdatedEvent event) {
        detailList.refresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    protected BaseHolder createFootHolder() {
        return new FootViewHolder();
    }

    protected BaseHolder createHeadHolder() {
        return new QuestionHeadHolder();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share service's SSO handler for this request code, if there is one, receives the
        // result so its authorization can complete; with no share service, nothing is forwarded.
        if (shareService != null) {
            UMSsoHandler ssoHandler = shareService.getController().getConfig()
                    .getSsoHandler(requestCode);
            if (ssoHandler != null) {
                ssoHandler.authorizeCallBack(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (shareService != null) {
            shareService.getController().getConfig().cleanListeners();
        }

        // The WebView is removed from its parent and stripped of its child views before destroy,
        // so it is no longer attached when it is released.
        if (webDescription != null) {
            ((ViewGroup) webDescription.getParent()).removeView(webDescription);
            webDescription.removeAllViews();
            webDescription.destroy();
        }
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

    class FootViewHolder extends BaseHolder<QuestionDetailInfo> {
        @Bind(R.id.et_questiondetail_addanswer)
        TextView mEtAddanswer;

        @Override
        public void createView() {
            rootView = (ViewGroup) View.inflate(AppUtils.getContext(), R.layout.foot_question, null);
        }

        @Override
        public void bind(Activity activity, QuestionDetailInfo bean) {
            super.bind(activity, bean);
            // A new listener is set on each bind so that it carries the bean just bound.
            mEtAddanswer.setOnClickListener(new w(this, bean));
        }
    }

    protected ListHeader createListHelper() {
        return null;
    }

    /**
     * Builds the answer data source and listener and wraps them, with this activity, into the
     * adapter. The result is stored in detailDataSource and also returned, and initList assigns it
     * again.
     */
    protected DetailAdapter createDetailDataSource() {
        t answerDataSource = new t(this);
        u answerListener = new u(this);
        detailDataSource = new v(this, answerDataSource, answerListener);
        return detailDataSource;
    }
}
