/*
 * Shows one article as a scrolling detail list: a header with the author, title, counts and HTML
 * body, then the comment list, then a footer bar for commenting, praising and sharing.
 * createDataSource posts two requests keyed by detailId. The detail result is bound through the
 * header holder and each comment through a new CommentHolder, and bindData then hands the article
 * to the footer. Comment sending goes through an AudioCommentPresenter that is made on first use:
 * comment rows and the footer both reach it through ensureCommentSender, and onStop and onDestroy
 * stop and release it. The footer's praise handler and onDestroy share the praising flag and the
 * TAG request tag.
 */
package com.drarelor.android.part.article;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.j.prettylogger.Logger;
import com.drarelor.android.R;
import com.drarelor.android.kit.account.AccountHelper;
import com.drarelor.android.kit.domain.ArticleDetailInfo;
import com.drarelor.android.kit.domain.NetSendCommentInfo;
import com.drarelor.android.kit.domain.NewArticleCommentInfo;
import com.drarelor.android.kit.domain.ShareInfo;
import com.drarelor.android.kit.util.DateTimeUtil;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.util.WebUtils;
import com.drarelor.android.kit.view.AudioCommentPresenter;
import com.drarelor.android.kit.view.FollowUnFollowButtonView;
import com.drarelor.android.kit.view.UserIdentityAvatarView;
import com.drarelor.newpack.detaillist.BaseDetailActivity;
import com.drarelor.newpack.detaillist.DetailDataSource;
import com.drarelor.newpack.mytoppack.MySimpleListview;
import com.drarelor.newpack.mytoppack.RequestConfig;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;
import com.drarelor.newpack.simplelist.ListItemSpacing;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ArticleDetailActivity extends BaseDetailActivity {
    /**
     * Holds the last article delivered to bindData; it stays null until the detail response
     * arrives.
     */
    private ArticleDetailInfo article;
    /**
     * ensureCommentSender creates this on first use and it is null before then, so callers run
     * that method first. onStop and onDestroy check for null because no comment may ever have been
     * started.
     */
    AudioCommentPresenter<ArticleDetailInfo, NewArticleCommentInfo> commentSender;
    /**
     * Stays true from a praise tap until that request fails or the login and network check refuses
     * it. Taps made while a praise request is pending therefore show the already-praised tip
     * instead of sending again.
     */
    private boolean praising;
    /**
     * Also serves as the tag passed with the praise request, the value both RequestConfigs return
     * from getMethod, and the tag onDestroy passes to NetFacade.cancelRequests.
     */
    private static final String TAG = "ArticleDetailActivity";

    @Override
    protected WebView createWebView() {
        // Casts headerItem to ArticleHeadHolder, which createHeaderItem supplies. The header's
        // onBind later loads the article's HTML into this same view.
        return ((ArticleHeadHolder) headerItem).wvContent;
    }

    @Override
    protected ItemBinder createFooterItem() {
        return new ArticleFootHolder();
    }

    @Override
    protected ItemBinder createHeaderItem() {
        return new ArticleHeadHolder();
    }

    @Override
    protected int getShareType() {
        // Stores the value in the inherited shareType field as well as returning it, so the field
        // holds 1 after the first call.
        shareType = 1;
        return shareType;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected ListItemSpacing createListDecor() {
        return null;
    }

    @Override
    protected DetailDataSource createDataSource() {
        // The detail request posts id=detailId and binds its ArticleDetailInfo result through the
        // shared header holder. parseResponse passes the raw response string through unchanged.
        RequestConfig detailRequest = new RequestConfig() {
            @Override
            public String getUrl() {
                return "/api/article/detail/v1.json";
            }

            @Override
            public Map getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("id", detailId);
                return map;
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
                return headerItem;
            }

            @Override
            public Class getItemClass() {
                return ArticleDetailInfo.class;
            }

            @Override
            public String parseResponse(JSONObject jsonObject, String s) {
                return s;
            }
        };
        // The comment request posts articleId=detailId and parses its items as
        // NewArticleCommentInfo. getAdapterType returns a new CommentHolder on every call, so each
        // call gets its own holder and views.
        RequestConfig commentRequest = new RequestConfig() {
            @Override
            public String getUrl() {
                return "/api/article/getArticleCommentList/v1.json";
            }

            @Override
            public Map getParams() {
                HashMap map = new HashMap();
                map.put("articleId", detailId);
                return map;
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
                return new CommentHolder();
            }

            @Override
            public Class getItemClass() {
                return NewArticleCommentInfo.class;
            }

            @Override
            public String parseResponse(JSONObject jsonObject, String s) {
                return s;
            }
        };
        dataSource = new DetailDataSource() {
            @Override
            public RequestConfig[] getHeaders() {
                // The requests are listed with the detail first and the comment list second.
                return new RequestConfig[]{detailRequest, commentRequest};
            }

            @Override
            public String getTitle() {
                return detailId;
            }

            // Only an ArticleDetailInfo is kept and passed to the footer, and any other object
            // reaching here is ignored. The footer's counts and praise state therefore come from
            // the detail response alone.
            @Override
            public void bindData(Object data) {
                if (data instanceof ArticleDetailInfo) {
                    article = (ArticleDetailInfo) data;
                    footerItem.onBind(ArticleDetailActivity.this,article);
                }

            }

            @Override
            public ShareInfo toShareInfo(Object data) {
                return null;
            }
        };
        return dataSource;
    }

    @Override
    protected void initListeners() {

    }

    /**
     * Builds the presenter once and reuses it, so later calls do nothing. The footer's
     * startComment and a comment row's startReply both depend on this having run first.
     */
    private void ensureCommentSender() {
        if (commentSender == null) {
            commentSender = new AudioCommentPresenter<ArticleDetailInfo, NewArticleCommentInfo>(this) {
                @Override
                protected boolean isCommentEnabled() {
                    return true;
                }

                @Override
                protected String getSendUrl() {
                    return "/api/article/sendArticleComment/v1.json";
                }

                @Override
                protected void fillParams(Map<String, String> map, NetSendCommentInfo netSendCommentInfo) {
                    map.put("content", netSendCommentInfo.comment);
                    map.put("articleId", netSendCommentInfo.detailId);
                    map.put("toUid", netSendCommentInfo.toUserId);
                }

                @Override
                protected NetSendCommentInfo createReplyInfo(NewArticleCommentInfo oldComment) {
                    return new NetSendCommentInfo("", detailId, oldComment.articleId + "", oldComment.uid + "", oldComment.nickName);
                }

                @Override
                protected NetSendCommentInfo createSendInfo(ArticleDetailInfo articleDetailInfo, NewArticleCommentInfo oldComment) {
                    // With no earlier comment, the recipient is the article's author, or an empty
                    // id when the article has no user. With an earlier comment, the message goes
                    // to that comment's uid and nickname, while the article id still comes from
                    // articleDetailInfo.
                    return oldComment == null ? new NetSendCommentInfo("", articleDetailInfo.id+"", "", articleDetailInfo.user == null ? "" : articleDetailInfo.user.id+"", "")
                            : new NetSendCommentInfo("", articleDetailInfo.id+"",  oldComment.articleId + "", oldComment.uid + "", oldComment.nickName);
                }
            };
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // commentSender is still null when no comment or reply was started on this screen, hence
        // the check.
        if (commentSender != null) {
            commentSender.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (commentSender != null) {
            commentSender.release();
        }
        // Cancels pending requests made under TAG, such as a praise request still in flight.
        NetFacade.cancelRequests(TAG);
    }


    /**
     * Header holder whose fields its ViewBinder fills from the head_article layout; onBind then
     * fills those views from the article detail.
     */
    class ArticleHeadHolder extends ItemBinder<ArticleDetailInfo> {

        @Bind(R.id.ff_articledetail_header_avatar)
        UserIdentityAvatarView avatarView;
        @Bind(R.id.tv_articledetail_header_author)
        TextView tvAuthor;
        @Bind(R.id.item_articledetail_header_submittime)
        TextView submittime;
        @Bind(R.id.followview)
        FollowUnFollowButtonView followview;
        @Bind(R.id.rl_titleview)
        RelativeLayout rlTitleview;
        @Bind(R.id.tv_articledetail_title)
        TextView tvTitle;
        @Bind(R.id.tv_articledetail_viewcount)
        TextView tvViewcount;
        @Bind(R.id.tv_articledetail_category)
        TextView tvCategory;
        @Bind(R.id.wv_articledetail_content)
        public WebView wvContent;
        @Bind(R.id.tv_articledetail_showallcommentcount)
        TextView tvCommentcount;


        @Override
        public void inflateView() {
            // Inflates with the application context and no parent, so the layout parameters on the
            // XML root are not applied at inflation.
            rootView = (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.head_article, null);
        }


        @Override
        public void onBind(Activity activity, ArticleDetailInfo info) {
            super.onBind(activity, info);
            // A null article leaves every header view as it was.
            if (info != null) {
                // With no user, the author name falls back to the anonymous label, and the avatar,
                // follow button and profile click are not set up at all.
                if (null == info.user) {
                    tvAuthor.setText("匿名用户");
                } else {
                    if (TextUtils.isEmpty(info.user.nickname)) {
                        tvAuthor.setText("匿名用户");
                    } else {
                        tvAuthor.setText(info.user.nickname);
                    }
                    // Passes the role and id as strings and a size of 90 dp converted to pixels.
                    avatarView.setAvatar(activity, info.user.showRole + "", info.user.id + "", info.user.avatar, UiUtils.dp2px(90));
                    // the author's own article shows no follow button
                    if ((info.user.id + "").equals(UiUtils.getSessionKey())) {
                        followview.setVisibility(View.GONE);
                    } else {
                        followview.setup(info.user.id + "", info.user.isFollow, activity);
                    }
                    tvAuthor.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Navigator.openUserProfile(activity, info.user.showRole, info.user.id + "");
                        }
                    });
                }
                submittime.setText(AccountHelper.formatTimestamp(info.createTime + ""));
                tvTitle.setText(info.title);
                // Counts are shown with fixed prefixes; for example, viewCount 12 gives "阅读: 12"
                // and commentCount 3 gives "全部评论 ( 3 )".
                tvViewcount.setText("阅读: " + info.viewCount);
                tvCategory.setText("类别: " + info.category);
                String s = info.commentCount + "";

                tvCommentcount.setText("全部评论 ( " + s + " )");
                // Sends the HTML body and its image list to WebUtils.loadHtmlWithImages, filling
                // the web view that createWebView hands to the base class.
                WebUtils.loadHtmlWithImages(wvContent, info.content, info.imgList);
            }
        }


        @Override
        public void onBindData(ArticleDetailInfo data) {
            super.onBindData(data);
        }

    }



    /**
     * Row for one comment. Unlike the other holders, it finds its views with findViewById in
     * inflateView, so these fields are set only after inflateView runs.
     */
    class CommentHolder extends ItemBinder<NewArticleCommentInfo> {

        public UserIdentityAvatarView avatarView;
        public TextView authorView;
        public TextView timeView;
        public TextView contentView;


        @Override
        public void inflateView() {
            rootView = (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.item_articledetail_commentslist, null);
            avatarView = (UserIdentityAvatarView) rootView.findViewById(R.id.iv_avatar);
            authorView = (TextView) rootView.findViewById(R.id.tv_articledetail_header_author);
            timeView = (TextView) rootView.findViewById(R.id.item_articledetail_header_submittime);
            contentView = (TextView) rootView.findViewById(R.id.tv_articledetail_commentcontent);
        }

        @Override
        public void onBind(final Activity activity, final NewArticleCommentInfo comment) {
            super.onBind(activity, comment);
            if (comment != null) {
                // Passes the role as a string tag alongside the avatar URL; tapping the avatar
                // opens the commenter's profile by role and uid.
                this.avatarView.setAvatarUrlAndTag(comment.avatar, comment.showRole + "");
                this.avatarView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Navigator.openUserProfile(activity, comment.showRole + "", comment.uid + "");
                    }
                });
                this.authorView.setText(comment.nickName);
                this.authorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        avatarView.setAvatarUrlAndTag(comment.avatar, comment.showRole + "");
                    }
                });
                contentView.setText(comment.content);
                // createTime is in seconds (an int holds no milliseconds); formatMinuteTimestamp
                // takes milliseconds, e.g. 1500000000 becomes 1500000000000.
                timeView.setText(DateTimeUtil.formatMinuteTimestamp(comment.createTime * 1000L));

                // tapping a comment starts a reply to it
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ensureCommentSender();
                        commentSender.startReply(comment);
                    }
                });
            }

        }
    }


    /**
     * Footer bar with the comment count, praise count, add-comment and share controls. Its
     * ViewBinder fills the fields from the footbar_article layout and also routes share clicks to
     * onClick.
     */
    class ArticleFootHolder extends ItemBinder<ArticleDetailInfo> {
        @Bind(R.id.tv_articledetail_addcomment)
        TextView tvAddcomment;
        @Bind(R.id.tv_articledetail_commentscount)
        ImageView tvArticledetailCommentscount;
        @Bind(R.id.tv_articledetail_commtents_count_bottom)
        TextView tvCommtentsCount;
        @Bind(R.id.iv_articledetail_agreecount)
        ImageView ivArticledetailAgreecount;
        @Bind(R.id.tv_articledetail_agreecount)
        TextView tvAgreecount;
        @Bind(R.id.ll_articledetail_bottom)
        LinearLayout llArticledetailBottom;
        @Bind(R.id.ll_articledetail_commentscount)
        LinearLayout ll_articledetail_commentscount;
        @Bind(R.id.rl_share)
        RelativeLayout rlShare;

        @Override
        public void inflateView() {
            rootView = (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.footbar_article, null);
        }


        @Override
        public void onBind(Activity activity, final ArticleDetailInfo info) {
            super.onBind(activity, info);
            tvCommtentsCount.setText(info.commentCount + "");
            tvAgreecount.setText(info.praiseCount + "");
            ll_articledetail_commentscount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The list scrolls only when it is a MySimpleListview whose adapter holds more
                    // than two entries. For example, with 3 entries the tap selects position 1;
                    // with 2 or fewer it does nothing.
                    if (listView instanceof MySimpleListview) {
                        MySimpleListview listview = (MySimpleListview) listView;
                        int count = listview.listView.getAdapter().getCount();
                        Logger.log(count+"getAdapter().getCount()");
                        if(count>2){
                            listview.listView.setSelection(1);
                        }
                    }
                }
            });
            tvAddcomment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The comment box opens only after Navigator.checkLoginAndNetwork approves
                    // this activity.
                    if (Navigator.checkLoginAndNetwork(ArticleDetailActivity.this)) {
                        ensureCommentSender();
                        commentSender.startComment(info);
                    }
                }
            });
            // An article that is already praised (praised == 1) gets a selected icon and no click
            // listener, so tapping the icon does nothing.
            if (1 == info.praised) {
                ivArticledetailAgreecount.setSelected(true);
            } else {
                ivArticledetailAgreecount.setSelected(false);
                ivArticledetailAgreecount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checks both the server-reported flag and the local in-flight flag, so a
                        // second tap before the first response arrives is refused.
                        if (1 == info.praised || praising) {
                            ToastUtils.showTip("您已经赞过啦");
                            return;
                        } else {
                            praising = true;
                        }
                        if (Navigator.checkLoginAndNetwork(activity)) {
                            Map params = new HashMap();
                            params.put("articleId", detailId);
                            // The article author's id is sent as toUid, or an empty string for an
                            // anonymous article.
                            params.put("toUid", info.user == null ? "" : info.user.id + "");
                            // A success and an empty response are handled the same way. The count
                            // goes up locally (for example, 4 becomes 5), the icon is selected,
                            // the listener is removed and praised is set to 1, with no reload from
                            // the server.
                            NetFacade.request("/api/article/praise/v1.json", TAG, params, true
                                    , new ResultCallback() {
                                        @Override
                                        public void onSuccess(Object data, String extra) {
                                            ToastUtils.showToast("点赞成功！");
                                            info.praiseCount++;
                                            tvAgreecount.setText(info.praiseCount+"");
                                            ivArticledetailAgreecount.setSelected(true);
                                            ivArticledetailAgreecount.setOnClickListener(null);
                                            info.praised = 1;
                                        }

                                        @Override
                                        public void onError(String message) {
                                            super.onError(message);
                                            // Only an error clears praising, which lets the user
                                            // tap again; after a success it stays true alongside
                                            // praised = 1.
                                            praising = false;
                                        }

                                        @Override
                                        public void onEmpty() {
                                            super.onEmpty();
                                            ToastUtils.showToast("点赞成功！");
                                            info.praiseCount++;
                                            tvAgreecount.setText(info.praiseCount+"");
                                            ivArticledetailAgreecount.setSelected(true);
                                            ivArticledetailAgreecount.setOnClickListener(null);
                                            info.praised = 1;
                                        }
                                    });
                        } else {
                            praising = false;
                        }
                    }
                });
            }
        }

        @OnClick(R.id.rl_share)
        public void onClick() {
            shareTitlebar.showSharePopup();
        }
    }
}
