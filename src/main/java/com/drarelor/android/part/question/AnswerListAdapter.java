/*
 * Binds a question's answers and their comments into a two-level ExpandableListView: each answer
 * is a group row and each comment is a child row. The group row uses one of two layouts, chosen by
 * isSelf. isSelf is set by setQuestionDetail when the signed-in user wrote the question, and that
 * layout adds an adopt-best-answer control. At most three comments show per answer until the
 * reader taps the expand control on the last visible one. Taps on answers or comments go through
 * one lazily built AudioCommentPresenter that posts replies. The ListDataOps methods replace,
 * append or clear the shared answers list and then refresh the view.
 */
package com.drarelor.android.part.question;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;
import com.drarelor.android.activity.BigPicActvity;
import com.drarelor.android.kit.account.AccountHelper;
import com.drarelor.android.kit.account.QuestionManager;
import com.drarelor.android.kit.account.UserAccountManager;
import com.drarelor.android.kit.api.ApiEndpoints2;
import com.drarelor.android.kit.domain.NetSendCommentInfo;
import com.drarelor.android.kit.domain.QuestionDetailInfo;
import com.drarelor.android.kit.domain.question.NewQuestionAnswerInfo;
import com.drarelor.android.kit.hooks.ActionCallback;
import com.drarelor.android.kit.util.HtmlUtils;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.util.WebUtils;
import com.drarelor.android.kit.view.AudioCommentPresenter;
import com.drarelor.android.kit.view.BanSlidingGridView;
import com.drarelor.android.kit.view.QuestionOpposeButton;
import com.drarelor.android.kit.view.QuestionSupportButton;
import com.drarelor.android.kit.view.UserIdentityAvatarView;
import com.drarelor.newpack.mytoppack.ListDataOps;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;

import java.util.List;
import java.util.Map;

public class AnswerListAdapter extends BaseExpandableListAdapter implements ListDataOps {
    /**
     * 回答列表
     */
    private List<NewQuestionAnswerInfo> answers;
    /**
     * Question the answers belong to. Both answer holders read its bestAnswerId and id while
     * binding, so it must be set through setQuestionDetail before the first group row is drawn.
     */
    private QuestionDetailInfo questionDetail;
    private Activity activity;
    private boolean isCommentsLoading;
    private List<NewQuestionAnswerInfo.CommentsBean> commentList;
    /**
     * True when the signed-in user is the question's author. getGroupView reads it only when it
     * creates a new row, so a recycled row keeps the layout it was first made with.
     */
    boolean isSelf;
    /**
     * Shared reply input for every row. It stays null until ensureCommentInput first runs, so
     * callers must call that method before using it.
     */
    AudioCommentPresenter<NewQuestionAnswerInfo, NewQuestionAnswerInfo.CommentsBean> commentInput;
    /**
     * List this adapter feeds. getGroupView uses it to force each group open, and
     * updateAnswerFooter asks it whether a group is expanded.
     */
    ExpandableListView listView;
    /**
     * Set to true when any bound answer is the best one. No code here sets it back to false. While
     * it is true, the adopt label refuses further clicks.
     */
    private boolean isBestAdopted;

    /**
     * Returns the comment at the given child index; see getComment.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getComment(groupPosition, childPosition);
    }

    /**
     * Returns the answer at the given group index; see getAnswer.
     */
    @Override
    public Object getGroup(int groupPosition) {
        return getAnswer(groupPosition);
    }


    /**
     * Keeps the caller's list object itself, so later setAll and clear calls change that same list
     * in place.
     */
    public AnswerListAdapter(Activity activity, List<NewQuestionAnswerInfo> answers, ExpandableListView listView) {
        this.activity = activity;
        this.answers = answers;
        this.listView = listView;
    }

    public void setQuestionDetail(QuestionDetailInfo questionDetail) {
        this.questionDetail = questionDetail;
        // Compares the author's numeric id, turned into a string, with the session key. For
        // example, author id 42 becomes "42", and isSelf is true only if the session key is
        // exactly "42". A null detail or a null author gives false.
        if (questionDetail != null && questionDetail.user != null && (questionDetail.user.id + "").equals(UiUtils.getSessionKey())) {
            isSelf = true;
        } else {
            isSelf = false;
        }
    }

    @Override
    public int getGroupCount() {
        // A null list counts as no groups rather than failing.
        return answers == null ? 0 : answers.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Protects against a position past the end, for example after the list shrinks while the
        // view still asks about old rows.
        if (groupPosition >= answers.size()) {
            return 0;
        }
        // Caps the visible comments at three until the answer is expanded. Five comments with
        // isExpand false gives 3 rows, and with isExpand true gives 5. Two comments gives 2, and
        // null comments gives 0.
        return answers.get(groupPosition).comments == null ? 0 : answers.get(groupPosition).comments.size() > 3 ? answers.get(groupPosition).isExpand ? answers.get(groupPosition).comments.size() : 3 : answers.get(groupPosition).comments.size();
    }


    public NewQuestionAnswerInfo getAnswer(int groupPosition) {
        return answers.get(groupPosition);
    }

    /**
     * Indexes the full comments list. Indexes above 2 are only asked for once getChildrenCount
     * reports more rows, that is, once the answer is expanded.
     */
    public NewQuestionAnswerInfo.CommentsBean getComment(int groupPosition, int childPosition) {
        return answers.get(groupPosition).comments.get(childPosition);
    }


    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, so they move whenever the list changes. That is why
        // hasStableIds answers false.
        return groupPosition;
    }


    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }


    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ItemBinder holder = null;
        // Picks the layout when a row is first created: the self layout for the question's author,
        // the common one otherwise. The holder is kept in the view's tag so a recycled row can be
        // bound again without another inflate.
        if (convertView == null) {
            if (isSelf)
                holder = new SelfAnswerHolder();
            else
                holder = new CommonAnswerHolder();
            convertView = holder.rootView;
            convertView.setTag(holder);
        } else {
            if (convertView.getTag() instanceof ItemBinder) {
                holder = (ItemBinder) convertView.getTag();
            } else {
                ToastUtils.showDebug("convertView.getTag()....");
            }
        }
        // Opens every group as it is bound, so an answer's comments always show under it. This
        // runs before binding, so the holder's footer logic sees the group as expanded.
        listView.expandGroup(groupPosition);
        holder.onBindPosition(activity, getAnswer(groupPosition), groupPosition);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        CommentHolder holder = null;
        if (convertView == null) {
            holder = new CommentHolder();
            convertView = holder.rootView;
            convertView.setTag(holder);
        } else {
            if (convertView.getTag() instanceof CommentHolder) {
                holder = (CommentHolder) convertView.getTag();
            } else {
                ToastUtils.showDebug("convertView.getTag()....");
            }
        }
        //是否是该组最后一条评论
        int childrenCount = getChildrenCount(groupPosition);
        // isLast controls the comment's divider line, and isLastChild, which comes from the list
        // view, controls the expand control. A count of zero can never mark a row as last.
        boolean isLast = childrenCount != 0 && (childPosition == childrenCount - 1);
        holder.onBindAll(activity, getComment(groupPosition, childPosition), isLast, groupPosition, isLastChild);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    /**
     * Builds the colored comment line "nickname + text". In a plain comment the name and a colon
     * are colored. In a reply, both the commenter's name and the reply target are colored.
     */
    private SpannableStringBuilder buildCommentText(String content, String nickname) {
        SpannableStringBuilder ssb = null;
        if (content.startsWith("回复@") || content.startsWith("回复 @")) {
            // Assumes the reply target starts right after "回复@" in the joined string. For nickname
            // "Amy" this gives 3 + 3 = 6.
            int offStart = "回复@".length() + nickname.length();
            int offEnd;
            String stringSrc = nickname + content;
            // Trace for "回复@Bob:hi" with nickname "Amy": the joined string is "Amy回复@Bob:hi", the
            // colon is at 9, and the span 6 to 10 colors "Bob:". If there is no ASCII colon, the
            // full-width colon is tried next.
            offEnd = stringSrc.indexOf(":");
            if (offEnd == -1) {
                offEnd = stringSrc.indexOf("：");
            }
            ssb = new SpannableStringBuilder(stringSrc);
            int mainColor = activity.getResources().getColor(R.color.base);
            ssb.setSpan(new ForegroundColorSpan(mainColor), 0, nickname.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            // With the "回复 @" form the extra space moves the text by one. For "Amy回复 @Bob :hi",
            // offStart is 6 and the colon is at 11, so "@Bob :" is colored. If no colon is found,
            // or it comes before offStart, only the name is colored.
            if (offEnd != -1 && offEnd + 1 > offStart)
                ssb.setSpan(new ForegroundColorSpan(mainColor), offStart, offEnd + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            // A plain comment becomes "nickname:content". For "Amy" and "hello" the span 0 to 4
            // colors "Amy:".
            String stringSrc = nickname + ":" + content;
            ssb = new SpannableStringBuilder(stringSrc);
            int mainColor = activity.getResources().getColor(R.color.base);
            ssb.setSpan(new ForegroundColorSpan(mainColor), 0, nickname.length() + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return ssb;
    }




    /**
     * Shows the answer's bottom line when there are no comments, the answer is closed, or its
     * group is collapsed. It hides the line when comments are shown directly below.
     */
    private void updateAnswerFooter(NewQuestionAnswerInfo info, int groupPosition, View bottomLine) {
        if (info.comments == null || info.comments.size() == 0) {
            bottomLine.setVisibility(View.VISIBLE);
        } else {
            if (info.isClosed || !listView.isGroupExpanded(groupPosition)) {
                bottomLine.setVisibility(View.VISIBLE);
            } else {
                bottomLine.setVisibility(View.GONE);
            }

        }
    }

    private void bindFooter(NewQuestionAnswerInfo info, View footer) {

    }


    private void bindFooterAction(NewQuestionAnswerInfo info, int position, View footer) {
    }

    private void bindContent(TextView contentTv, NewQuestionAnswerInfo anInfo) {
        if(anInfo.content.endsWith("<p><br/></p>")){
            anInfo.content = anInfo.content.substring(0,anInfo.content.lastIndexOf("<p><br/></p>"));
        }
        WebUtils.setHtmlText(activity, anInfo.content,anInfo.imgList, contentTv);
    }

    @Override
    public void setAll(List list) {
        if (list != null) {
            if (answers == null) {
                answers = list;
                notifyDataSetChanged();
            } else {
                answers.clear();
                answers.addAll(list);
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public void addAll(List list) {
        if (list != null) {
            if (answers == null) {
                answers = list;
                notifyDataSetChanged();
            } else {
                answers.addAll(list);
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public void clear() {
        if (answers != null) {
            answers.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public void removeAt(int position) {

    }

    @Override
    public void add(Object o) {

    }

    /**
     * Answer row shown to the question's author. It adds a label that shows the adopted state or
     * lets the author adopt this answer as the best one.
     */
    class SelfAnswerHolder extends ItemBinder<NewQuestionAnswerInfo> {
        TextView nameView;
        TextView timeView;
        TextView contentView;
        public QuestionOpposeButton opposeButton;
        public QuestionSupportButton supportButton;
        TextView bestLabel; // 最佳答案
        TextView countView; // 回复数
        BanSlidingGridView gridView;
        UserIdentityAvatarView avatarView;
        private View bottomLine;


        @Override
        public void inflateView() {
            // Inflated with the application context and no parent. The finished view becomes
            // rootView, and getGroupView stores this holder in its tag.
            rootView = (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.item_question_answerlist_self, null);
            avatarView = (UserIdentityAvatarView) rootView.findViewById(R.id.iv_avatar);
            nameView = (TextView) rootView.findViewById(R.id.tv_question_answerer);
            timeView = (TextView) rootView.findViewById(R.id.tv_question_answeritem_updatetime);
            contentView = (TextView) rootView.findViewById(R.id.tv_answer_content);
            supportButton = (QuestionSupportButton) rootView.findViewById(R.id.qsb_support);
            opposeButton = (QuestionOpposeButton) rootView.findViewById(R.id.qob_oppose);
            bestLabel = (TextView) rootView.findViewById(R.id.tv_isbest);
            countView = (TextView) rootView.findViewById(R.id.tv_count);
            bottomLine = rootView.findViewById(R.id.bottomline);
            gridView = (BanSlidingGridView) rootView.findViewById(R.id.view_gv);


            // Enlarges the content text's touch target by 20, 10, 20 and 5 dp, passed in that
            // order, so taps near the text still start a reply.
            UiUtils.expandTouchArea(contentView, UiUtils.dp2px(20), UiUtils.dp2px(10), UiUtils.dp2px(20), UiUtils.dp2px(5));
        }


        @Override
        public void onBindPosition(Activity activity, final NewQuestionAnswerInfo info, final int position) {
            // Builds a new image adapter on every bind, so the grid always matches this answer's
            // imgList.
            ImageGridAdapter imageGridAdapter = new ImageGridAdapter(info.imgList);
            gridView.setAdapter(imageGridAdapter);
            if (info != null) {
                // Recomputes best from the question every time the row is bound, so a changed
                // bestAnswerId shows up on the next redraw.
                if (questionDetail.bestAnswerId == info.id) {
                    info.best = 1;
                } else {
                    info.best = 0;
                }
                updateAnswerFooter(info, position, bottomLine);
                bindFooter(info, bottomLine);

                countView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bindFooterAction(info, position, bottomLine);
                    }
                });
                if (info.comments == null || info.comments.size() == 0) {
                    bottomLine.setVisibility(View.VISIBLE);
                }

                // Tapping the row or its text replies to the answer once login and network checks
                // pass. The shared input is built first if it does not exist yet.
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Navigator.checkLoginAndNetwork(activity)) {
                            ensureCommentInput();
                            commentInput.replyToData(info);
                        }
                    }
                });
                contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Navigator.checkLoginAndNetwork(activity)) {
                            ensureCommentInput();
                            commentInput.replyToData(info);
                        }
                    }
                });

                countView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bindFooterAction(info, position, bottomLine);
                    }
                });

                // An answer with no user shows "匿名". Its avatar is set invisible, not gone, so the
                // layout keeps its spacing, and the name has no click action.
                if (info.user != null) {
                    avatarView.setVisibility(View.VISIBLE);
                    avatarView.setAvatar(activity, info.user.showRole + "", info.user.id+"", info.user.avatar, UiUtils.dp2px(30));
                    countView.setText(info.commentCount + "");
                    if (info.user != null) {
                        nameView.setText(info.user.nickname);
                    }
                    nameView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Navigator.openUserProfile(activity, info.user.showRole + "", info.user.id + "");
                        }
                    });
                } else {
                    nameView.setText("匿名");
                    nameView.setOnClickListener(null);
                    avatarView.setVisibility(View.INVISIBLE);
                }
                // Images are removed from the HTML before it is shown as text. The pictures in
                // imgList are shown in the grid instead.
                String newString = HtmlUtils.removeImages(info.content);
                contentView.setText(Html.fromHtml(newString));
                timeView.setText(AccountHelper.formatTimestamp(info.updateTime + ""));
                supportButton.setSupportCount("" + info.supportCount);
                opposeButton.setOpposeCount("" + info.opposeCount);
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });


                // isPraise uses 1 for supported, -1 for opposed and 0 for neither. Any other value
                // leaves the buttons as they were last bound. A logged-out viewer always sees both
                // buttons cleared.
                if (UserAccountManager.isLoggedIn()) {
                    if (1 == info.isPraise) {
                        supportButton.setHaveSupport(true);
                        opposeButton.setHaveOppose(false);
                    } else if (-1 == info.isPraise) {
                        opposeButton.setHaveOppose(true);
                        supportButton.setHaveSupport(false);
                    } else if (0 == info.isPraise) {
                        supportButton.setHaveSupport(false);
                        opposeButton.setHaveOppose(false);
                    }
                } else {
                    supportButton.setHaveSupport(false);
                    opposeButton.setHaveOppose(false);
                }
                supportButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Navigator.checkLoginAndNetwork(activity)) {
                            // Allows one vote per answer. If either button already shows a vote, a
                            // toast is shown and nothing is sent.
                            if (supportButton.isHaveSupport() || opposeButton.isHaveOppose()) {
                                ToastUtils.show("您已经赞同或反对该回答!");
                                return;
                            }
                            // Sends the vote with "1" to support. The button itself is passed
                            // along with the callback that updates the counts and isPraise on the
                            // shared info object.
                            QuestionManager.getInstance().supportAnswer(info.questionId, info.uid, info.id + "", "1", supportButton, new ActionCallback() {

                                @Override
                                public void onStart() {
                                    info.supportCount++;
                                    supportButton.setSupportCount("" + info.supportCount);
                                    info.isPraise = 1;
                                }

                                @Override
                                public void onFinish() {
                                    info.opposeCount++;
                                    opposeButton.setOpposeCount("" + info.opposeCount);
                                    info.isPraise = -1;
                                }
                            });
                        }
                    }
                });
                opposeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Navigator.checkLoginAndNetwork(activity)) {
                            if (supportButton.isHaveSupport() || opposeButton.isHaveOppose()) {
                                ToastUtils.show("您已经赞同或反对该回答!");
                                return;
                            }
                            // Same call as support, with "0" to oppose and the oppose button
                            // passed instead.
                            QuestionManager.getInstance().supportAnswer(info.questionId, info.uid, info.id + "", "0", opposeButton, new ActionCallback() {

                                @Override
                                public void onStart() {
                                    info.supportCount++;
                                    supportButton.setSupportCount("" + info.supportCount);

                                }

                                @Override
                                public void onFinish() {
                                    info.opposeCount++;
                                    opposeButton.setOpposeCount("" + info.opposeCount);

                                }
                            });
                        }
                    }
                });


                // best is always 1 or 0 at this point, because it was set from bestAnswerId above.
                // The adopted state also sets the adapter-wide isBestAdopted flag.
                if (info.best == 1) {
                    bestLabel.setSelected(true);
                    bestLabel.setText("已采纳");
                    isBestAdopted = true;
                } else if (info.best == 0) {
                    bestLabel.setSelected(false);
                    bestLabel.setText("采纳答案");
                }
                bestLabel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag is shared by all answers, so once any answer has been shown as
                        // adopted, no other answer can be adopted from this adapter.
                        if (isBestAdopted) {
                            ToastUtils.show("已经采纳过最佳答案");
                            return;
                        }
                        TextView bestLabel = (TextView) v;
                        // Passes the question id, answer id, the tapped label and the activity to
                        // setBestAnswer.
                        QuestionManager.getInstance().setBestAnswer(questionDetail.id + "", info.id + "", bestLabel, activity);
                    }
                });

            }
        }


    }


    /**
     * Grid adapter for an answer's pictures. getCount needs a non-null list. getItem returns null
     * and getItemId returns 0, so callers use the position to look items up.
     */
    static class ImageGridAdapter extends BaseAdapter {

        private final List<NewQuestionAnswerInfo.ImgListEntity> imageList;
        /**
         * Holds only the image view from the latest getView call.
         */
        SimpleDraweeView imageView;

        public ImageGridAdapter(List<NewQuestionAnswerInfo.ImgListEntity> imgList) {
            this.imageList = imgList;
        }

        @Override
        public int getCount() {
            return imageList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new cell on every call without reusing convertView.
            View view = View.inflate(UiUtils.getAppContext(), R.layout.item_questionitemgridview, null);
            imageView = (SimpleDraweeView) view.findViewById(R.id.iv_photo);
            // Loads a thumbnail by adding a fixed query suffix to each picture's src rather than
            // the full image.
            String thumbnailUrl = imageList.get(position).src + "?imageMogr2/thumbnail/280x280";
            imageView.setImageURI(Uri.parse(thumbnailUrl));
            return view;
        }

    }

    /**
     * Creates the shared reply presenter on first use. Every later call returns early, so all rows
     * share one input.
     */
    public void ensureCommentInput() {
        if (commentInput == null) {
            // The subclass supplies the send endpoint, the request fields and the reply target for
            // both kinds of tap.
            commentInput = new AudioCommentPresenter<NewQuestionAnswerInfo, NewQuestionAnswerInfo.CommentsBean>(activity) {

                @Override
                protected boolean isReplyEnabled() {
                    return true;
                }

                @Override
                protected String getSendUrl() {
                    return ApiEndpoints2.answerQuestion;
                }

                @Override
                protected void putParams(Map<String, String> params, NetSendCommentInfo info) {
                    // Puts the request's detail id, target id and text under the questionId,
                    // toAnswerId and content keys.
                    params.put("questionId", info.detailId);
                    params.put("toAnswerId", info.toCommentId);
                    params.put("content", info.comment);
                }

                @Override
                protected NetSendCommentInfo getCommentReplyInfo(NewQuestionAnswerInfo.CommentsBean data) {
                    // A comment without a user gives a null reply target. Otherwise the reply
                    // starts empty and targets this question, the comment's id, and its author's
                    // id and nickname.
                    return data.user==null?null:new NetSendCommentInfo("", questionDetail.id + "", data.id + "", data.user.id + "", data.user
                            .nickname);
                }

                @Override
                protected NetSendCommentInfo getDataReplyInfo(NewQuestionAnswerInfo bData, NewQuestionAnswerInfo.CommentsBean aComment) {
                    // Replying to an answer prefills "回复 @nickname :". That colon is what
                    // buildCommentText later finds to color the reply target. An answer without a
                    // user is replied to as 匿名.
                    String nickname = bData.user == null ? "匿名" : bData.user.nickname;
                    return new NetSendCommentInfo("回复 @" + nickname + " :", bData.questionId + "", bData.id + "", bData.uid + "", nickname);
                }
            };
        }

    }

    /**
     * Comment row under an answer. It colors the text, draws a divider after the last visible
     * comment, and offers the expand control.
     */
    class CommentHolder extends ItemBinder<NewQuestionAnswerInfo.CommentsBean> {
        /**
         * Row view for one comment under an answer. position in onBindAll is the group position
         * of that answer.
         */
        TextView contentView;
        View lineView;
        private TextView expandView;

        @Override
        public void inflateView() {
            rootView = (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.item_answer_commentslist_new, null);
            contentView = (TextView) rootView.findViewById(R.id.tv_content);
            lineView = rootView.findViewById(R.id.line);
            expandView = (TextView) rootView.findViewById(R.id.tv_expand);

        }

        @Override
        public void onBindAll(Activity activity, final NewQuestionAnswerInfo.CommentsBean commentsBean, boolean isLast, final int position, boolean isLastChild) {
            // Runs the base bind first, then fills this row's own views.
            super.onBind(activity, commentsBean);
            if (commentsBean != null) {
                // The HTML is stripped first, because buildCommentText works on plain text and
                // searches it for the colon.
                String commentContent = WebUtils.stripHtml(commentsBean.content);
                // A comment without a user is shown under the name 匿名.
                SpannableStringBuilder ssb = buildCommentText(commentContent, commentsBean.user == null ? "匿名" : commentsBean.user.nickname);// 评论内容
                // The expand control shows only on the last visible row of an answer with at least
                // four comments. With exactly three, all comments already fit and the control
                // stays hidden.
                if (isLastChild) {
                    if (answers.get(position).comments.size() < 4) {
                        expandView.setVisibility(View.GONE);
                    } else {
                        expandView.setVisibility(View.VISIBLE);
                    }
                } else {
                    expandView.setVisibility(View.GONE);
                }
                // Once the answer has been expanded, the control stays hidden even on its last
                // row.
                if (answers.get(position).isExpand) {
                    expandView.setVisibility(View.GONE);
                }
                expandView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Expands this answer, so getChildrenCount returns the full size. Five
                        // comments then become five rows, and the control goes away.
                        answers.get(position).isExpand = true;
                        notifyDataSetChanged();
                    }
                });
                contentView.setText(ssb);
                // The divider marks the end of this answer's visible comments.
                if (isLast) {
                    lineView.setVisibility(View.VISIBLE);
                } else {
                    lineView.setVisibility(View.GONE);
                }
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a comment replies to that comment. If its author is missing,
                        // getCommentReplyInfo gives a null target.
                        if (Navigator.checkLoginAndNetwork(activity)) {
                            ensureCommentInput();
                            commentInput.replyToComment(commentsBean);
                        }
                    }
                });
            }
        }
    }

    /**
     * Answer row shown to viewers other than the question's author. It marks the best answer with
     * an icon and shows no adopt control.
     */
    class CommonAnswerHolder extends ItemBinder<NewQuestionAnswerInfo> {
        public UserIdentityAvatarView avatarView;
        public ImageView bestIcon;
        public TextView nameView;
        public TextView timeView;
        public TextView contentView;
        public QuestionOpposeButton opposeButton;
        public QuestionSupportButton supportButton;
        public View bottomLine;
        LinearLayout imageContainer;
        BanSlidingGridView imageGrid;
        private TextView countView;

        @Override
        public void inflateView() {
            rootView = (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.item_question_answerlist_common, null);
            avatarView = (UserIdentityAvatarView) rootView.findViewById(R.id.civ_question_anwsers_item_avatar);
            bestIcon = (ImageView) rootView.findViewById(R.id.iv_thebest_answer);
            nameView = (TextView) rootView.findViewById(R.id.tv_question_answerer);
            timeView = (TextView) rootView.findViewById(R.id.tv_question_answeritem_updatetime);
            contentView = (TextView) rootView.findViewById(R.id.tv_answer_content);
            imageGrid = (BanSlidingGridView) rootView.findViewById(R.id.view_gv);
            supportButton = (QuestionSupportButton) rootView.findViewById(R.id.qsb_support);
            opposeButton = (QuestionOpposeButton) rootView.findViewById(R.id.qob_oppose);
            countView = (TextView) rootView.findViewById(R.id.tv_count);
            bottomLine = rootView.findViewById(R.id.bottomline);
            imageContainer = (LinearLayout) rootView.findViewById(R.id.ll_image);

            // Same 20, 10, 20, 5 dp touch enlargement as the author's layout.
            UiUtils.expandTouchArea(contentView, UiUtils.dp2px(20), UiUtils.dp2px(10), UiUtils.dp2px(20), UiUtils.dp2px(5));
        }

        @Override
        public void onBindPosition(Activity activity, final NewQuestionAnswerInfo info, final int position) {
            super.onBind(activity, info);
            ImageGridAdapter imageGridAdapter = new ImageGridAdapter(info.imgList);
            imageGrid.setAdapter(imageGridAdapter);
            // best is derived again from the question on each bind. Only the icon's visibility
            // depends on it here.
            if (questionDetail.bestAnswerId == info.id) {
                info.best = 1;
            } else {
                info.best = 0;
            }
            if (info.best == 1) {
                bestIcon.setVisibility(View.VISIBLE);
            } else {
                bestIcon.setVisibility(View.GONE);
            }
            bindFooter(info, bottomLine);
            countView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bindFooterAction(info, position, bottomLine);
                }
            });
            countView.setText("" + info.commentCount);
            // An anonymous answer is shown as "匿名" and its avatar is hidden.
            if (info.user != null) {
                nameView.setText(info.user.nickname);
                avatarView.setVisibility(View.VISIBLE);
                avatarView.setAvatar(activity, info.user.showRole + "", info.user.id + "", info.user.avatar, UiUtils.dp2px(30));
            } else {
                nameView.setText("匿名");
                avatarView.setVisibility(View.INVISIBLE);
            }
            // This layout shows the answer's creation time, while the author's layout shows its
            // update time.
            timeView.setText(AccountHelper.formatTimestamp(info.createTime + ""));

            String newString = HtmlUtils.removeImages(info.content);
            contentView.setText(Html.fromHtml(newString));
            supportButton.setSupportCount("" + info.supportCount);
            opposeButton.setOpposeCount("" + info.opposeCount);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Navigator.checkLoginAndNetwork(activity)) {
                        ensureCommentInput();
                        commentInput.replyToData(info);
                    }
                }
            });
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Navigator.checkLoginAndNetwork(activity)) {
                        ensureCommentInput();
                        commentInput.replyToData(info);
                    }
                }
            });

            // Opens a tapped picture full screen, sending the picture's src as "url" and an empty
            // "name". The tapped position indexes imgList, the same list the grid adapter shows.
            imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    NewQuestionAnswerInfo.ImgListEntity imgListEntity = info.imgList.get(position);
                    Intent bigPicIntent = new Intent(activity, BigPicActvity.class);
                    bigPicIntent.putExtra("url", imgListEntity.src);
                    bigPicIntent.putExtra("name","");
                    activity.startActivity(bigPicIntent);
                }
            });

            if (UserAccountManager.isLoggedIn()) {
                if (1 == info.isPraise) {
                    supportButton.setHaveSupport(true);
                    opposeButton.setHaveOppose(false);
                } else if (-1 == info.isPraise) {
                    opposeButton.setHaveOppose(true);
                    supportButton.setHaveSupport(false);
                } else if (0 == info.isPraise) {
                    supportButton.setHaveSupport(false);
                    opposeButton.setHaveOppose(false);
                }
            } else {
                supportButton.setHaveSupport(false);
                opposeButton.setHaveOppose(false);
            }
            nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the profile only when the answer has a user. Anonymous names do
                    // nothing when tapped.
                    if (info.user != null)
                        Navigator.openUserProfile(activity, info.user.showRole + "", info.user.id + "");
                }
            });

            supportButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Navigator.checkLoginAndNetwork(activity)) {
                        // Same one-vote guard as the author's layout: a vote already shown blocks
                        // a second one.
                        if (supportButton.isHaveSupport() || opposeButton.isHaveOppose()) {
                            ToastUtils.show("您已经赞同或反对该回答!");
                            return;
                        }
                        // Support vote, sent with "1" and the support button.
                        QuestionManager.getInstance().supportAnswer(info.questionId, info.uid, info.id + "", "1", supportButton, new ActionCallback() {

                            @Override
                            public void onStart() {
                                info.supportCount++;
                                info.isPraise = 1;
                                supportButton.setSupportCount("" + info.supportCount);
                            }

                            @Override
                            public void onFinish() {
                                info.opposeCount++;
                                opposeButton.setOpposeCount("" + info.opposeCount);
                                info.isPraise = -1;
                            }
                        });
                    }
                }
            });

            opposeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Navigator.checkLoginAndNetwork(activity)) {
                        if (supportButton.isHaveSupport() || opposeButton.isHaveOppose()) {
                            ToastUtils.show("您已经赞同或反对该回答!");
                            return;
                        }
                        // Oppose vote, sent with "0" and the oppose button.
                        QuestionManager.getInstance().supportAnswer(info.questionId, info.uid, info.id + "", "0", opposeButton, new ActionCallback() {

                            @Override
                            public void onStart() {
                                info.supportCount++;
                                info.isPraise = 1;
                                supportButton.setSupportCount("" + info.supportCount);
                            }

                            @Override
                            public void onFinish() {
                                info.opposeCount++;
                                opposeButton.setOpposeCount("" + info.opposeCount);
                                info.isPraise = -1;
                            }
                        });
                    }
                }
            });
        }

    }

    /**
     * Returns the default display's width in pixels, read from a freshly filled DisplayMetrics.
     */
    public int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        return metrics.widthPixels;
    }

}
