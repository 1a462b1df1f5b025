/*
 * Drives a single comment popup for a detail screen through the subclass hooks. A public entry
 * point resolves a NetSendCommentInfo target by trying its builder hooks in a fixed order. open
 * then stores the target, builds the popup on first use and shows it with a comment or reply hint.
 * The send button trims the text, hides the popup, shows a progress dialog and calls send, which
 * posts to the first non-null url with params from both fill hooks. Success or an empty reply
 * clears the input and posts a TokenHolder; release cancels pending requests by TAG.
 */
package com.drarelor.android.kit.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.drarelor.android.R;
import com.drarelor.android.kit.domain.NetSendCommentInfo;
import com.drarelor.android.kit.event.TokenHolder;
import com.drarelor.android.kit.util.ClipboardUtil;
import com.drarelor.android.kit.util.DialogUtils;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * The comment input popup for a detail screen: D is the item commented on, C a comment that can
 * be replied to. A screen overrides the hooks: whether commenting is on, the url, how to build the
 * target (NetSendCommentInfo) for a comment or a reply, and the request parameters. The hooks
 * stand under several names, as the screens name them; each screen overrides one of each. After a
 * comment is sent, a TokenHolder with the item's id tells the screens to reload.
 */
public class AudioCommentPresenter<D, C> {
    private static final String TAG = "AudioCommentPresenter";
    protected final Activity activity;
    private PopupWindow popupWindow;
    private EditText commentInput;
    private ProgressDialog progressDialog;
    /**
     * Holds the target of the latest successful open. send writes the typed text into this same
     * object, and a later open replaces it.
     */
    private NetSendCommentInfo target;

    public AudioCommentPresenter(Activity activity) {
        this.activity = activity;
    }

    // Whether commenting is open.
    protected boolean isCommentEnabled() { return false; }
    protected boolean canComment() { return false; }
    protected boolean isLoginRequired() { return false; }
    protected boolean isReplyEnabled() { return false; }

    // The endpoint the comment is posted to.
    protected String getCommentUrl() { return null; }
    protected String getApiUrl() { return null; }
    protected String getSendUrl() { return null; }

    // The request parameters for the target, whose comment holds the typed text.
    protected void fillParams(Map<String, String> params, NetSendCommentInfo info) { }
    protected void putParams(Map<String, String> params, NetSendCommentInfo info) { }

    // Target of a reply to a comment; null when it can't be built.
    protected NetSendCommentInfo createReplyInfo(C comment) { return null; }
    protected NetSendCommentInfo buildReplyInfo(C comment) { return null; }
    protected NetSendCommentInfo getCommentReplyInfo(C comment) { return null; }

    // Target of a comment on the item (comment null) or on one of its comments.
    protected NetSendCommentInfo createCommentInfo(D data, C comment) { return null; }
    protected NetSendCommentInfo buildCommentInfo(D data, C comment) { return null; }
    protected NetSendCommentInfo createSendInfo(D data, C comment) { return null; }
    protected NetSendCommentInfo buildSendInfo(D data, C comment) { return null; }
    protected NetSendCommentInfo getDataReplyInfo(D data, C comment) { return null; }

    /**
     * Commenting is on when any one of the four hooks says so. With all of them left false, every
     * open call does nothing.
     */
    private boolean enabled() {
        return isCommentEnabled() || canComment() || isLoginRequired() || isReplyEnabled();
    }

    /**
     * The first non-null of the three url hooks wins. If none is overridden, the url passed to
     * NetFacade is null.
     */
    private String url() {
        String url = getCommentUrl();
        if (url == null) url = getApiUrl();
        if (url == null) url = getSendUrl();
        return url;
    }

    /**
     * Hooks are tried in order and the first non-null result is used, so a screen that overrides
     * two of them only gets the earlier one. comment is always null on this path.
     */
    NetSendCommentInfo commentTarget(D data) {
        NetSendCommentInfo info = createCommentInfo(data, null);
        if (info == null) info = buildCommentInfo(data, null);
        if (info == null) info = createSendInfo(data, null);
        if (info == null) info = buildSendInfo(data, null);
        if (info == null) info = getDataReplyInfo(data, null);
        return info;
    }

    /**
     * Uses the same first-non-null rule as commentTarget, over the three reply hooks.
     */
    NetSendCommentInfo replyTarget(C comment) {
        NetSendCommentInfo info = createReplyInfo(comment);
        if (info == null) info = buildReplyInfo(comment);
        if (info == null) info = getCommentReplyInfo(comment);
        return info;
    }

    /**
     * Both hooks write into one map, so putParams runs second and overwrites any key that
     * fillParams also set.
     */
    Map<String, String> params(NetSendCommentInfo info) {
        Map<String, String> params = new HashMap<String, String>();
        fillParams(params, info);
        putParams(params, info);
        return params;
    }

    // Comment on the item.
    public void startComment(D data) { open(commentTarget(data)); }
    public void showCommentInput(D data) { startComment(data); }
    public void submitComment(D data) { startComment(data); }
    public void showInput(D data) { startComment(data); }
    public void show(D data) { startComment(data); }
    public void replyToData(D data) { startComment(data); }

    // Reply to a comment.
    public void startReply(C comment) { open(replyTarget(comment)); }
    public void reply(C comment) { startReply(comment); }
    public void replyToComment(C comment) { startReply(comment); }

    public NetSendCommentInfo getTarget() {
        return target;
    }

    private void open(NetSendCommentInfo info) {
        // A null target or disabled commenting makes the call a no-op and leaves the previous
        // target in place.
        if (info == null || !enabled()) return;
        target = info;
        initView();
        // A nickname that is empty or the string "0" means a comment on the item; any other value
        // is a reply, e.g. toNickName "abc" gives the hint "回复 @abc".
        boolean reply = !TextUtils.isEmpty(info.toNickName) && !"0".equals(info.toNickName);
        commentInput.setHint(reply ? "回复 @" + info.toNickName : "写评论...");
        // The popup is only shown when hidden, so opening again while it is visible just swaps the
        // target and the hint.
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            ClipboardUtil.showKeyboard(commentInput, activity);
        }
    }

    private void initView() {
        // The popup is built once per presenter and reused. Its listeners read target and
        // commentInput when tapped.
        if (popupWindow != null) return;
        View view = View.inflate(activity, R.layout.popupwindow_article_addcomments, null);
        commentInput = (EditText) view.findViewById(R.id.et_article_addcomments);
        popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00));
        view.findViewById(R.id.iv_articledetail_addcomments_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stop();
            }
        });
        view.findViewById(R.id.iv_articledetail_addcomments).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = commentInput.getText().toString().trim();
                // Whitespace-only input trims to empty and is rejected with a toast, and the popup
                // stays open.
                if (TextUtils.isEmpty(text)) {
                    ToastUtils.show("评论不能为空");
                    return;
                }
                ClipboardUtil.hideKeyboard(commentInput);
                // The popup closes before the request starts. The typed text stays in the field
                // until a send succeeds.
                popupWindow.dismiss();
                progressDialog = DialogUtils.showProgressDialog(activity, "发送评论中");
                send(text);
            }
        });
    }

    void send(String text) {
        // Captured in a final local, so the callback reports on this target even if a later open
        // replaces the field in the meantime.
        final NetSendCommentInfo info = target;
        info.comment = text;
        // Requests are grouped under TAG so that release can cancel them.
        NetFacade.request(url(), TAG, params(info), true, new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object result, String response) {
                sent(info, "评论成功!");
            }

            @Override
            public void onEmpty() {
                super.onEmpty();
                sent(info, "评论成功!");
            }

            @Override
            public void onError(String message) {
                super.onError(message);
                // On failure the input keeps its text, so reopening the popup lets the user send
                // it again.
                dismissProgress();
                ToastUtils.show("评论失败,请重新评论!");
            }
        });
    }

    private void sent(NetSendCommentInfo info, String message) {
        dismissProgress();
        // The input is cleared only on success.
        if (commentInput != null) commentInput.setText("");
        ToastUtils.show(message);
        EventBus.getDefault().post(new TokenHolder(info.detailId));
    }

    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
    }

    /** Hides the popup; typed text stays for the next show. */
    public void stop() {
        if (popupWindow != null && popupWindow.isShowing()) {
            ClipboardUtil.hideKeyboard(commentInput);
            popupWindow.dismiss();
        }
    }

    /** Hides the popup and drops a request still running. */
    public void release() {
        stop();
        dismissProgress();
        // TAG is static, so this cancels requests from every presenter instance, not just this
        // one.
        NetFacade.cancelRequests(TAG);
    }
}
