/*
 * Shows a full-screen comment popup for an audio item and posts the trimmed text to the voice
 * comment API. initView inflates the popup once, and show or showReply display it; showReply also
 * sets a reply target and fills in a reply prefix. Tapping confirm sends the request, opens a
 * progress dialog, and closes the popup. Every result callback closes that dialog and shows a
 * toast. A success parses the action counts and posts an AudioCountHolder on the EventBus, and a
 * login-required reply triggers one auto-login and a delayed resend.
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
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.drarelor.android.R;
import com.drarelor.android.kit.account.AccountHelper;
import com.drarelor.android.kit.domain.AudioActionCountInfo;
import com.drarelor.android.kit.domain.AudioCommentInfo;
import com.drarelor.android.kit.domain.AudioDetailInfo;
import com.drarelor.android.kit.event.AudioCountHolder;
import com.drarelor.android.kit.util.ClipboardUtil;
import com.drarelor.android.kit.util.DialogUtils;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AudioAddCommentPopwin {


	private Activity activity;
	private static final String TAG = "AddCommentPopwin";
	RelativeLayout rootLayout;
	PopupWindow popupWindow;
	ProgressDialog progressDialog;
	AudioDetailInfo audioDetail;
	/**
	 * The comment being answered, or null for a top-level comment. sendComment reads its toId and
	 * user.id each time it runs, so a delayed resend uses the value current at that moment.
	 */
	private AudioCommentInfo replyTo;
	private EditText commentInput;
	/**
	 * Holds the trimmed text taken at confirm, or the reply prefix written by showReply. The login
	 * retry resends whatever this holds when it fires.
	 */
	private String commentText;
	private boolean sending;
	/**
	 * Limits login-driven resends to one per confirm tap. Confirm resets it to false, and
	 * onLoginRequired sets it before retrying.
	 */
	private boolean loginRetried;

	public AudioAddCommentPopwin(Activity activity,
			AudioDetailInfo audioDetail) {
		super();
		this.activity = activity;
		this.audioDetail = audioDetail;
		initView();
	}

	/**
	 * The null check makes inflation and listener wiring happen once. Calls from show and
	 * showReply after construction leave the existing views and draft text alone.
	 */
	private void initView() {
		if (popupWindow == null) {
			RelativeLayout view = (RelativeLayout) View.inflate(UiUtils.getAppContext(),
					R.layout.popupwindow_article_addcomments, null);
			ImageView cancle = (ImageView) view
					.findViewById(R.id.iv_articledetail_addcomments_cancle);
			ImageView confirm = (ImageView) view
					.findViewById(R.id.iv_articledetail_addcomments);
			commentInput = (EditText) view
					.findViewById(R.id.et_article_addcomments);
			// Passing true makes the popup focusable so the EditText can take the soft keyboard.
			// The fully transparent background lets outside-touch dismissal work without drawing
			// anything.
			popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT, true);
			popupWindow.setOutsideTouchable(true);
			popupWindow.setBackgroundDrawable(new ColorDrawable(0x00));
			cancle.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (popupWindow.isShowing()) {
						ClipboardUtil.hideKeyboard(commentInput);
						popupWindow.dismiss();
					}
				}
			});
			confirm.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Whitespace-only input such as "   " trims to "" and shows the empty-comment
					// toast instead of sending.
					commentText = commentInput.getText().toString().trim();
					if (!TextUtils.isEmpty(commentText)) {
						loginRetried = false;
						sendComment();
						// The progress dialog is created after the request starts. The callbacks
						// dismiss it, so they rely on this field holding a dialog by the time they
						// run.
						progressDialog = DialogUtils.showProgressDialog(activity, "发送评论中");
						ClipboardUtil.hideKeyboard(commentInput);
						popupWindow.dismiss();

					} else {
						ToastUtils.show("评论不能为空");
					}

				}
			});
			commentInput.requestFocus();
		} 

	}

	
	private void sendComment() {
		Map<String, String> param = new HashMap<String, String>();
		param.put("voiceId",audioDetail.id+"");
		param.put("content", commentText);
		// With no reply target, both toId and toUserId are sent as "0".
		param.put("toId", replyTo == null?"0":""+replyTo.toId);
		param.put("toUserId", replyTo == null?"0":""+replyTo.user.id);

		NetFacade.request("/api/voice/comment/v1.json", TAG, param, true, new ResultCallback<JSONObject>() {

			@Override
			public void onSuccess(JSONObject result, String resultString) {
				com.j.prettylogger.Logger.info(resultString);
				commentInput.setText("");
				progressDialog.dismiss();
				ToastUtils.show("评论成功!");
				// fastjson maps the raw response text onto AudioActionCountInfo. Subscribers to
				// AudioCountHolder receive the updated counts.
				AudioActionCountInfo audioActionCount = com.alibaba.fastjson.JSON.parseObject(resultString, AudioActionCountInfo.class);
				EventBus.getDefault().post(new AudioCountHolder(audioActionCount));
			}

			@Override
			public void onEmpty() {
				super.onEmpty();
				commentInput.setText("");
				progressDialog.dismiss();
				ToastUtils.show("发布成功!");
				// An empty response still counts as success, but the holder carries null counts.
				EventBus.getDefault().post(new AudioCountHolder(null));
			}

			@Override
			public void onError(String errorMsg) {
				super.onError(errorMsg);
				progressDialog.dismiss();
				ToastUtils.show("评论失败,请重新评论!");
			}

			@Override
			public void onLoginRequired() {
				super.onLoginRequired();
				// Retries the same post after a fixed 5 second wait (5*1000 ms) on the assumption
				// that autoLogin has finished by then; a further login-required reply ends the
				// attempt as a failure.
				if (loginRetried) {
					return;
				}
				loginRetried = true;
				AccountHelper.autoLogin();
                UiUtils.postDelayed(new Runnable() {

					@Override
					public void run() {
						// This resend runs on the UI thread after 5000 ms and goes back through
						// the same callback, with loginRetried already true.
						sendComment();
					}
				}, 5*1000);
				
			}   

		});
	}

	/**
	 * replyTo stays set until a later plain show, which clears it so that post is a top-level
	 * comment.
	 */
	public void showReply(AudioCommentInfo reply) {
		initView();
		replyTo = reply;
		String originComment = commentInput.getText().toString().trim();
		// A draft that already mentions this nickname is kept, and the cursor moves to its end.
		// Otherwise the whole input is replaced by the prefix. For example, the nickname "Ann"
		// gives the 9-character prefix "回复 @Ann ：", and the cursor lands at index 9.
		if (!TextUtils.isEmpty(originComment) && originComment.contains(reply.user.nickname)) {
			commentInput.setSelection(originComment.length());
		} else {
			commentText = "回复 @" + reply.user.nickname + " ：";
			commentInput.setText(commentText);
			commentInput.setSelection(commentText.length());
		}
		// The keyboard is only requested when the popup goes from hidden to shown. Re-targeting an
		// already visible popup only changes the text.
		if (!popupWindow.isShowing()) {
			popupWindow.showAtLocation(activity.getWindow().getDecorView(),
					Gravity.CENTER, 0, 0);
			ClipboardUtil.showKeyboard(commentInput, activity);
		}
	}
	
	public void show() {
		replyTo = null;
		initView();
		String originComment = commentInput.getText().toString().trim();
		if (!TextUtils.isEmpty(originComment)) {
			commentInput.setSelection(originComment.length());
		} 
		if (!popupWindow.isShowing()) {
			popupWindow.showAtLocation(activity.getWindow().getDecorView(),
					Gravity.CENTER, 0, 0);
			ClipboardUtil.showKeyboard(commentInput, activity);
		}
	}

	/**
	 * This only closes the popup. Unlike the cancel button, it does not hide the keyboard.
	 */
	public void dismiss() {
		if (popupWindow != null) {
			if (popupWindow.isShowing()) {
				popupWindow.dismiss();
			}
		}
	}


}
