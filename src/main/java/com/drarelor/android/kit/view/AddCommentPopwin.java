/*
 * Builds a full-screen, focusable popup with a text field, a cancel icon and a send icon, and uses
 * it to post a reply to a question answer or to a comment on an answer. The constructor stores the
 * activity, the question id and an optional answer, then builds the popup once. showAnswer or
 * showReply later sets the reply target, pre-fills a "回复@nickname：" prefix and shows the popup in
 * the center of the screen with the keyboard. Pressing send checks the text, starts submitComment,
 * shows a progress dialog and closes the popup. The network callback then clears the text and
 * posts a CaptionHolder event on EventBus with the answer id.
 */
package com.drarelor.android.kit.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.drarelor.android.R;
import com.drarelor.android.kit.api.ApiEndpoints2;
import com.drarelor.android.kit.domain.QuestionAnswerDetailInfo;
import com.drarelor.android.kit.domain.question.AnswerCommentInfo;
import com.drarelor.android.kit.event.CaptionHolder;
import com.drarelor.android.kit.util.ClipboardUtil;
import com.drarelor.android.kit.util.DialogUtils;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 问答评论的popwindow
 */
public class AddCommentPopwin {

    private static final String TAG = "AddCommentPopwin";

    /**
     * Created once in initPopup and reused on every show, so a draft typed for one target stays in
     * the field until a send succeeds.
     */
    private EditText contentEdit;
    RelativeLayout rootLayout;

    PopupWindow popupWindow;
    View.OnClickListener clickListener;

    private Activity activity;
    /**
     * Holds the trimmed text read when send is pressed; showReply and showAnswer also write their
     * prefix into it.
     */
    private String content;
    private boolean submitting;
    /**
     * Created by the send handler right after submitComment starts the request; every callback of
     * that request dismisses it.
     */
    ProgressDialog progressDialog;

    QuestionAnswerDetailInfo answerDetail;
    private String questionId;
    /**
     * Sent as the "toAnswerId" parameter; showReply sets it to the answerId passed in, not to an
     * id taken from the comment.
     */
    private String toAnswerId;
    private AnswerCommentInfo answerComment;

    /**
     * answerDetail may be null; toAnswerId then stays null until showAnswer or showReply sets it.
     */
    public AddCommentPopwin(Activity activity, QuestionAnswerDetailInfo answerDetail, String questionId) {
        super();
        this.questionId = questionId;
        this.activity = activity;
        if (answerDetail != null) {
            this.answerDetail = answerDetail;
            this.toAnswerId = answerDetail.id;
        }
        initPopup();
    }

    /**
     * 初始化PopupWindow及其相关控件
     */
    private void initPopup() {
        // The popup and its listeners are built only once, even if initPopup is called again.
        if (popupWindow == null) {
            RelativeLayout addcommentRelative = (RelativeLayout) View
                    .inflate(UiUtils.getAppContext(),
                            R.layout.popupwindow_article_addcomments, null);
            ImageView cancleImg = (ImageView) addcommentRelative
                    .findViewById(R.id.iv_articledetail_addcomments_cancle);
            final ImageView sendImg = (ImageView) addcommentRelative
                    .findViewById(R.id.iv_articledetail_addcomments);
            contentEdit = (EditText) addcommentRelative.findViewById(R.id.et_article_addcomments);
            // Both dimensions are MATCH_PARENT, and focusable is true so the EditText inside can
            // receive keyboard input.
            popupWindow = new PopupWindow(addcommentRelative, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, true);
            popupWindow.setOutsideTouchable(true);
            // On older Android releases a PopupWindow only closes on an outside touch or the back
            // key if it has a background, so a transparent one is set.
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            cancleImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupWindow.isShowing()) {
                        ClipboardUtil.hideKeyboard(contentEdit);
                        popupWindow.dismiss();
                    }

                }
            });
            sendImg.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    content = contentEdit.getText().toString().trim();
                    // Rejects text that is empty after trimming.
                    if (TextUtils.isEmpty(content)) {
                        ToastUtils.show("回复不能为空");
                    } else if (answerComment != null && content.equals("回复@" + answerComment.user.nickname + "：")) {
                        ToastUtils.show("总得说点什么吧?");
                    } else if (answerDetail != null && content.equals("回复@" + answerDetail.user.nickname + "：")) {
                        ToastUtils.show("总得说点什么吧?");
                    } else {
                        // The request is started first; the progress dialog is then shown, and the
                        // keyboard is hidden before the popup closes.
                        submitComment();
                        progressDialog = DialogUtils.showProgressDialog(activity, "发送回复中");
                        ClipboardUtil.hideKeyboard(contentEdit);
                        popupWindow.dismiss();
                    }
                }
            });


            contentEdit.requestFocus();
        }
    }


    /**
     * Sends questionId, toAnswerId and content to the answerQuestion endpoint under the tag "add
     * ans". Both onSuccess and onEmpty are handled as a successful post.
     */
    private void submitComment() {
        Map<String, String> params = new HashMap<>();
        params.put("questionId", questionId);
        params.put("toAnswerId", toAnswerId);
        params.put("content", content);

        NetFacade.request(ApiEndpoints2.answerQuestion, "add ans", params, true, new ResultCallback() {

            @Override
            public void onSuccess(Object result, String reason) {
                // Clears the draft and the cached content of the target answer or comment, so the
                // next show starts with an empty reply.
                contentEdit.setText("");
                if (answerDetail != null) {
                    answerDetail.content = "";
                }
                if (answerComment != null) {
                    answerComment.content = "";
                }
                progressDialog.dismiss();
                ToastUtils.show("评论成功!");
                // The event carries the answer id when an answer detail is set, and falls back to
                // toAnswerId otherwise.
                EventBus.getDefault().post(new CaptionHolder(answerDetail != null ? answerDetail.id : toAnswerId));
            }

            @Override
            public void onError(String reason) {
                super.onError(reason);
                progressDialog.dismiss();
                ToastUtils.show("评论失败,请重新评论!");
            }

            // An empty response counts as success, with the same clean-up and event as onSuccess.
            @Override
            public void onEmpty() {
                super.onEmpty();
                progressDialog.dismiss();
                ToastUtils.show("评论成功!");
                contentEdit.setText("");
                if (answerDetail != null) {
                    answerDetail.content = "";
                }
                if (answerComment != null) {
                    answerComment.content = "";
                }

                EventBus.getDefault().post(new CaptionHolder(answerDetail != null ? answerDetail.id : toAnswerId));
            }
        });

    }


    /**
     * answerCommentInfo and its user must be non-null. The numeric questionId is turned into a
     * string by appending "".
     */
    public void showReply(AnswerCommentInfo answerCommentInfo, String answerId) {
        this.answerComment = answerCommentInfo;
        this.questionId = answerCommentInfo.questionId + "";
        this.toAnswerId = answerId;
        String s = contentEdit.getText().toString().trim();
        // Keeps an existing draft that already names this user and only moves the cursor to its
        // end. For example, "回复@Amy：hi" for nickname Amy stays, with the cursor at position 10.
        if (!TextUtils.isEmpty(s) && s.contains(answerCommentInfo.user.nickname)) {
            contentEdit.setSelection(s.length());
        } else {
            content = "回复@" + answerCommentInfo.user.nickname + "：";
            contentEdit.setText(content);
            contentEdit.setSelection(content.length());
        }

        // Shows the popup only when it is hidden, so calling this again while it is open just
        // changes the target and the text.
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            ClipboardUtil.showKeyboard(contentEdit, activity);
        }
    }

    /**
     * Works like showReply, but targets the answer itself: toAnswerId and questionId come from
     * answerDetail.
     */
    public void showAnswer(QuestionAnswerDetailInfo answerDetail) {
        this.answerDetail = answerDetail;
        this.toAnswerId = answerDetail.id;
        this.questionId = answerDetail.question_id;
        this.answerComment = answerComment;
        String s = contentEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(s) && s.contains(answerDetail.user.nickname)) {
            contentEdit.setSelection(s.length());
        } else {
            content = "回复@" + answerDetail.user.nickname + "：";
            contentEdit.setText(content);
            contentEdit.setSelection(content.length());
        }
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            ClipboardUtil.showKeyboard(contentEdit, activity);
        }
    }

    /**
     * Does nothing when the popup was never built or is already hidden.
     */
    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }


}
