/*
 * Shows one question and its answers on top of BaseDetailActivity, which this class supplies with
 * a list adapter, a head holder for the question and a foot holder that opens the answer page. The
 * head holder stores the bound question in questionInfo, and its click handler reads it back
 * later, so bindData must run before those clicks are handled. Each answer holder removes HTML
 * from the answer text, shows the logged-in user's vote, and sends vote and accept clicks to the
 * inherited adapter, cast to QuestionAnswerAdapter. Login checks through FeatureSwitch and
 * AvatarLoader decide which controls are shown and which pages open.
 */
package com.drarelor.android.activity.question;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;
import com.drarelor.android.domain.QuestionAnswerInfo;
import com.drarelor.android.domain.QuestionDetailInfo;
import com.drarelor.android.h.DisplayUtils;
import com.drarelor.android.h.FeatureSwitch;
import com.drarelor.android.p.AvatarLoader;
import com.drarelor.android.p.AppUtils;
import com.drarelor.android.p.ImageUrlUtils;
import com.drarelor.android.p.StringUtils;
import com.drarelor.android.view.QuestionOpposeButton;
import com.drarelor.android.view.QuestionSupportButton;
import com.drarelor.android.view.CommentListController;
import com.drarelor.newpack.detaillist.BaseDetailActivity;
import com.drarelor.newpack.detaillist.DetailAdapter;
import com.drarelor.newpack.image.ImageUrls;
import com.drarelor.newpack.mytoppack.BaseHolder;
import com.drarelor.newpack.simplelist.ListHeader;

public class QuestionDetailActivity extends BaseDetailActivity {

    public static final String TYPE_DEFAULT = "1";
    public static final String TYPE_ALTERNATE = "2";

    private static final String TAG = "NewQuestionDetailActivity";
    /**
     * Set by QuestionHeadHolder.bindData and read by its onClick; it is null until the head has
     * been bound.
     */
    QuestionDetailInfo questionInfo;
    /**
     * Created lazily by initPopupView; null until that method has run.
     */
    CommentListController<QuestionDetailInfo, QuestionAnswerInfo> answerPopup;

    boolean popupShown;
    /**
     * Comes from the "isOpenPop" intent extra and is false when the caller leaves the extra out.
     */
    boolean openPopOnStart;


    @Override
    protected void parseIntent() {
        // The base class parses the intent first, and then this class reads its own extra.
        super.parseIntent();
        openPopOnStart = getIntent().getBooleanExtra("isOpenPop", false);
    }

    @Override
    protected int getListType() {
        return 2;
    }

    @Override
    protected ListHeader createHeaderAdapter() {
        // Returns null, so no header adapter is supplied; the question itself is drawn by the
        // holder that createHeadHolder returns.
        return null;
    }
    
    @Override
    protected DetailAdapter createListAdapter() {
        // The adapter is also kept in the inherited adapter field, because every vote and accept
        // handler below casts that field to QuestionAnswerAdapter. Both callbacks are given this
        // activity.
        adapter = new QuestionAnswerAdapter(this, new QuestionDetailCallback(this), new AnswerListCallback(this));
        return adapter;
    }

    @Override
    protected BaseHolder createHeadHolder() {
        return new QuestionHeadHolder();
    }

    @Override
    protected BaseHolder createFootHolder() {
        return new FootViewHolder();
    }

    @Override
    protected WebView getDescriptionView() {
        // The cast depends on createHeadHolder returning a QuestionHeadHolder. The result is null
        // until that holder's views have been bound.
        return ((QuestionHeadHolder) headHolder).mWvDescription;
    }


    @Override
    protected void onPostLoad() {
    }


    /**
     * Creates the controller on the first call only; later calls keep the same instance.
     */
    private void initPopupView() {
        if (answerPopup == null)
            answerPopup = new AnswerPopupController(this, this);
    }


    /**
     * 自己投的回答
     */
    class SelfAnswerHolder extends BaseHolder<QuestionAnswerInfo> {

        /**
         * Works both as a label and as the button that accepts this answer.
         */
        TextView bestTag;
        TextView updateTime;
        TextView answerer;
        SimpleDraweeView avatar;
        TextView content;
        ImageView consultantTag;
        public QuestionSupportButton supportButton;
        public QuestionOpposeButton opposeButton;
        TextView commentCount;

        /**
         * Inflates the self-answer layout with the application context and no parent, then caches
         * each child view. bindData uses these fields, so this method must run first.
         */
        @Override
        public void inflateView() {
            rootView = (ViewGroup) View.inflate(AppUtils.getContext(), R.layout.item_question_answerlist_self, null);
            avatar = (SimpleDraweeView) rootView.findViewById(R.id.civ_question_anwsers_item_avatar);
            answerer = (TextView) rootView.findViewById(R.id.tv_question_answerer);
            updateTime = (TextView) rootView.findViewById(R.id.tv_question_answeritem_updatetime);
            content = (TextView) rootView.findViewById(R.id.tv_answer_content);
            supportButton = (QuestionSupportButton) rootView.findViewById(R.id.qsb_support);
            opposeButton = (QuestionOpposeButton) rootView.findViewById(R.id.qob_oppose);
            bestTag = (TextView) rootView.findViewById(R.id.tv_isbest);
            consultantTag = (ImageView) rootView.findViewById(R.id.item_iv_consultant_tag);
            commentCount = (TextView) rootView.findViewById(R.id.tv_count);
        }

        @Override
        public void bindData(Activity activity, final QuestionAnswerInfo data) {
            // A null answer leaves every view as it was.
            if (null != data) {
                // When the answer has a user, this branch sets the consultant tag, avatar, name,
                // comment count and profile clicks. When it has none, only the tag is hidden and
                // the name is set to anonymous, so the comment count is not updated in that case.
                if (null != data.user) {

                    //专家标签
                    if (DisplayUtils.isConsultant(data.user.show_role)) {
                        consultantTag.setVisibility(View.VISIBLE);
                    } else {
                        consultantTag.setVisibility(View.GONE);
                    }

                    // Joining the count with an empty string makes setText receive text rather
                    // than a number.
                    commentCount.setText("" + data.comment_count);
                    //头像和用户昵称
                    if (null != data.user) {
                        avatar.setImageURI(ImageUrls.getUri(data.user.avatar128));
                        answerer.setText(data.user.nickname);
                    }

                    avatar.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Adding an empty string turns show_role and id into the string
                            // arguments that openUserPage takes.
                            AvatarLoader.openUserPage(QuestionDetailActivity.this,
                                    "" + (data.user.show_role + 0), "" + data.user.id);
                        }
                    });
                    answerer.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AvatarLoader.openUserPage(QuestionDetailActivity.this,
                                    "" + (data.user.show_role + 0), "" + data.user.id);
                        }
                    });

                } else {
                    consultantTag.setVisibility(View.GONE);
                    answerer.setText("匿名");
                }

                //更新时间
                updateTime.setText(DisplayUtils.formatTime(data.update_time));
                //回答内容
                String noHtmlcontent = data.content.replaceAll("\\<.*?\\>", "").replace("&nbsp;", "");
                // Tags are removed with a non-greedy match, so "<b>hi</b>&nbsp;x" becomes "hix"; a
                // null content throws here.
                content.setText(noHtmlcontent);//把html标签去除

                //赞同反对按钮
                supportButton.setSupportCount(data.support);
                opposeButton.setOpposeCount(data.oppose);

                // An empty listener makes the whole row clickable, but a tap on the row does
                // nothing.
                rootView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                // Vote state is shown only to a logged-in user. "support" or "oppose" highlights
                // that button and clears the other one. The literal string "null" clears both. Any
                // other value, including a Java null, leaves both buttons as they were. When the
                // user is logged out, both buttons are cleared.
                if (FeatureSwitch.isLoggedIn()) {
                    if ("support".equals(data.isSupport)) {
                        supportButton.setHaveSupport(true);
                        opposeButton.setHaveOppose(false);
                    } else if ("oppose".equals(data.isSupport)) {
                        opposeButton.setHaveOppose(true);
                        supportButton.setHaveSupport(false);
                    } else if ("null".equals(data.isSupport)) {
                        supportButton.setHaveSupport(false);
                        opposeButton.setHaveOppose(false);
                    }
                } else {
                    supportButton.setHaveSupport(false);
                    opposeButton.setHaveOppose(false);
                }

                // The second id argument joins the current question id and data.question_uid as
                // text. For example, "12" and 7 give "127". The answer id and the answerer id are
                // passed as strings.
                supportButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((QuestionAnswerAdapter) adapter).onSupportClick(v, data, "2",
                                AppUtils.getQuestionId() + "" + data.question_uid,
                                "" + data.id, "" + data.users.id);
                    }
                });
                opposeButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((QuestionAnswerAdapter) adapter).onDisagreeClick(v, data, "2",
                                AppUtils.getQuestionId() + "" + data.question_uid,
                                "" + data.id,
                                "" + data.users.id);
                    }
                });

                // When best is 1, the tag shows the accepted state and its click handler is
                // removed. When best is 0, the tag offers to accept the answer. Any other value
                // leaves the tag unchanged.
                if (data.best == 1) {
                    bestTag.setSelected(true);
                    bestTag.setText("已采纳");
                    bestTag.setOnClickListener(null);
                } else if (data.best == 0) {
                    bestTag.setSelected(false);
                    bestTag.setText("采纳答案");
                    bestTag.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The question id is read from AppUtils at click time, not from this
                            // answer's data.
                            String questionId = AppUtils.getQuestionId();
                            String answerId = data.id + "";
                            String answerUserId = data.users.id + "";
                            ((QuestionAnswerAdapter) adapter).onTheGoodClick(QuestionDetailActivity.this, questionId, answerId, answerUserId);
                        }
                    });
                }
            }
        }
    }

    /**
     * 普通回答
     */
    class CommonAnswerHolder extends BaseHolder<QuestionAnswerInfo> {
        /**
         * Shown only when the answer is the accepted one (best == 1); hidden in every other case.
         */
        public ImageView bestImage;
        public TextView updateTime;
        public TextView answerer;
        public SimpleDraweeView avatar;
        public TextView content;
        public QuestionSupportButton supportButton;
        public QuestionOpposeButton opposeButton;
        public ImageView consultantTag;
        private TextView commentCount;

        @Override
        public void inflateView() {
            // Same view ids as the self-answer layout, except the accepted marker, which is an
            // image here instead of a text tag.
            rootView = (ViewGroup) View.inflate(AppUtils.getContext(), R.layout.item_question_answerlist_common, null);

            avatar = (SimpleDraweeView) rootView.findViewById(R.id.civ_question_anwsers_item_avatar);
            bestImage = (ImageView) rootView.findViewById(R.id.iv_thebest_answer);
            answerer = (TextView) rootView.findViewById(R.id.tv_question_answerer);
            updateTime = (TextView) rootView.findViewById(R.id.tv_question_answeritem_updatetime);
            content = (TextView) rootView.findViewById(R.id.tv_answer_content);

            supportButton = (QuestionSupportButton) rootView.findViewById(R.id.qsb_support);
            opposeButton = (QuestionOpposeButton) rootView.findViewById(R.id.qob_oppose);

            consultantTag = (ImageView) rootView.findViewById(R.id.item_iv_consultant_tag);
            commentCount = (TextView) rootView.findViewById(R.id.tv_count);
        }

        @Override
        public void bindData(Activity activity, final QuestionAnswerInfo data) {
            // Calls the base bindData first. Unlike SelfAnswerHolder, it has no null check on data
            // before reading data.best.
            super.bindData(activity, data);

            //最佳答案标签
            if (data.best == 1) {
                bestImage.setVisibility(View.VISIBLE);
            } else {
                bestImage.setVisibility(View.GONE);
            }
            // The comment count is set whether or not the answer has a user, unlike in
            // SelfAnswerHolder.
            commentCount.setText("" + data.comment_count);

            //专家标签
            if (null != data.user){
                // The consultant tag shows only when a user exists and DisplayUtils.isConsultant
                // accepts their show_role; otherwise it is hidden.
                if (DisplayUtils.isConsultant(data.user.show_role)) {
                    consultantTag.setVisibility(View.VISIBLE);
                } else {
                    consultantTag.setVisibility(View.GONE);
                }
            } else {
                consultantTag.setVisibility(View.GONE);
            }

            //用户头像
            String useravator = "";
            if(null!=data.user){
                useravator = data.user.avatar128;
            }
            avatar.setImageURI(ImageUrls.getUri(useravator));

            //用户名
            if(null!=data.user){
                // The name falls back to anonymous when the answer has no user, matching
                // SelfAnswerHolder.
                answerer.setText(data.user.nickname);
            } else {
                answerer.setText("匿名");
            }

            //回答时间
            updateTime.setText(DisplayUtils.formatTime(data.create_time));

            //回答内容
            String noHtmlcontent = data.content.replaceAll("\\<.*?\\>", "").replace("&nbsp;", "");
            content.setText(noHtmlcontent);//把html标签去除

            supportButton.setSupportCount(data.support);
            opposeButton.setOpposeCount(data.oppose);

            // As in SelfAnswerHolder, a tap on the row is handled and does nothing.
            rootView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            // Same vote-state rules as SelfAnswerHolder: only "support", "oppose" and the literal
            // "null" change the buttons while logged in.
            if (FeatureSwitch.isLoggedIn()) {
                if ("support".equals(data.isSupport)) {
                    supportButton.setHaveSupport(true);
                    opposeButton.setHaveOppose(false);
                } else if ("oppose".equals(data.isSupport)) {
                    opposeButton.setHaveOppose(true);
                    supportButton.setHaveSupport(false);
                } else if ("null".equals(data.isSupport)) {
                    supportButton.setHaveSupport(false);
                    opposeButton.setHaveOppose(false);
                }
            } else {
                supportButton.setHaveSupport(false);
                opposeButton.setHaveOppose(false);
            }

            // These handlers open the user page only when the answer has a user.
            avatar.setOnClickListener(new OnClickListener() {
                // The profile handlers check data.user again at click time, so an answer without a
                // user just ignores the tap.
                @Override
                public void onClick(View v) {
                    if (null != data.user) {
                        AvatarLoader.openUserPage(QuestionDetailActivity.this,
                                "" + (data.user.show_role + 0), "" + data.user.id);
                    }
                }
            });
            answerer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != data.user) {
                        AvatarLoader.openUserPage(QuestionDetailActivity.this,
                                "" + (data.user.show_role + 0), "" + data.user.id);
                    }
                }
            });
            // Vote handlers take the same arguments as in SelfAnswerHolder, including the joined
            // question id.
            supportButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((QuestionAnswerAdapter) adapter).onSupportClick(v, data, "2",
                            AppUtils.getQuestionId() + "" + data.question_uid,
                            "" + data.id, "" + data.users.id);
                }
            });
            opposeButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((QuestionAnswerAdapter) adapter).onDisagreeClick(v, data, "2",
                            AppUtils.getQuestionId() + "" + data.question_uid,
                            "" + data.id,
                            "" + data.users.id);
                }
            });
        }
    }

    /**
     * 问题详情头部布局的数据交互以及处理
     */
    class QuestionHeadHolder extends BaseHolder<QuestionDetailInfo> {
        /**
         * These fields are filled by the matching ViewBinder when binding runs and set back to
         * null by its unbind.
         */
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
        public void inflateView() {
            // Only inflates the layout. Linking these fields to views is left to the ViewBinder.
            rootView = (ViewGroup) View.inflate(AppUtils.getContext(), R.layout.head_question, null);
        }

        @Override
        public void bindData(Activity activity, QuestionDetailInfo data) {
            super.bindData(activity, data);
            // Stores the bound question on the activity so onClick, which receives only the
            // clicked view, can reach the question's user and id.
            questionInfo = data;

            // The add button shows only for a logged-in user whose AppUtils.getUserId() equals the
            // question's user id as text. For example, user id 42 matches "42". Every other case
            // hides it.
            if (FeatureSwitch.isLoggedIn()){
                if (data.user!=null){
                    if (("" + data.user.id).equals(AppUtils.getUserId())) {
                        mAddQuestion.setVisibility(View.VISIBLE);
                    }else{
                        mAddQuestion.setVisibility(View.GONE);
                    }
                }else{
                    mAddQuestion.setVisibility(View.GONE);
                }
            }else{
                mAddQuestion.setVisibility(View.GONE);
            }

            // With no user, the asker text is left unchanged.
            if (data.user!=null){
                mTvAsker.setText(data.user.nickname);
            }
            mTvTitle.setText(data.title);
            mTvCreatetime.setText(StringUtils.formatDate("" + data.createTime));
            // A missing category, including the literal string "null", is shown as all categories.
            if (TextUtils.isEmpty(data.categoryTitle) || "null".equals(data.categoryTitle)) {
                mTvTag.setText("类别: " + "全部");
            }else{
                mTvTag.setText("类别: " + data.categoryTitle);
            }

            // For example, answerNum 3 shows "全部回答 (3)".
            mTvAnswercount.setText("全部回答 (" + data.answerNum + ")");

            // An empty description hides the web view; otherwise the HTML and its image list are
            // loaded into it.
            if (TextUtils.isEmpty(data.content)){
                mWvDescription.setVisibility(View.GONE);
            }else{
                ImageUrlUtils.loadHtml(mWvDescription, data.content, data.imgList);
            }
        }

        /**
         * The ViewBinder calls this method through its debouncing listeners, and the view id
         * selects the branch.
         */
        @OnClick({R.id.tv_questiondetail_asker, R.id.add_question})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_questiondetail_asker:
                    // Reads the activity's questionInfo, which bindData sets to the question shown.
                    if (questionInfo.user != null){
                        AvatarLoader.openUserPage(QuestionDetailActivity.this,
                                "" + (questionInfo.user.showRole + 0), "" + questionInfo.user.id);
                    }
                    break;
                case R.id.add_question:
                    // Goes on only when checkLogin returns true. It then opens QuestionAddActivity
                    // with the question id as a string extra.
                    if (AvatarLoader.checkLogin(QuestionDetailActivity.this)) {
                        Intent intent = new Intent(QuestionDetailActivity.this, QuestionAddActivity.class);
                        intent.putExtra("questionId",""+questionInfo.id);
                        startActivity(intent);
                    }
                    break;
            }
        }
    }

    /**
     * 进入回答问题页面
     */
    final void openAnswerPage() {
        // Goes on only when checkLogin returns true. It takes the id from the inherited questionId
        // field rather than from questionInfo.
        if (AvatarLoader.checkLogin(this)) {
            Intent intent = new Intent(this, AnswerQuestionActivity.class);
            intent.putExtra("questionId",questionId);
            startActivity(intent);
        }
    }

    /**
     * Footer holder whose only action is to open the answer page; its mEtAddanswer field is filled
     * by the FootViewHolder ViewBinder.
     */
    class FootViewHolder extends BaseHolder<QuestionDetailInfo> {
        @Bind(R.id.et_questiondetail_addanswer)
        TextView mEtAddanswer;

        @Override
        public void inflateView() {
            rootView = (ViewGroup) View.inflate(AppUtils.getContext(), R.layout.foot_question, null);
        }

        @Override
        public void bindData(Activity activity, QuestionDetailInfo data) {
            super.bindData(activity, data);
            // The listener is attached in bindData, so tapping the footer does nothing until data
            // has been bound.
            mEtAddanswer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    openAnswerPage();
                }
            });
        }
    }

}
