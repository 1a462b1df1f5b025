/*
 * Shows a full-screen popup for posting or replying to a comment on a subject and sends it to the
 * subject comment API. Confirm rejects empty text and text longer than 20 characters. Otherwise it
 * sends the request, shows a progress dialog and closes the popup. A numeric success body is
 * posted on the EventBus as a DimensionPair of subject id and new comment id. A login-required
 * reply triggers auto-login and, after 5 seconds, either a resend or a hand-off to Navigator. The
 * constructor registers the object on the EventBus as a sticky subscriber.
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
import com.drarelor.android.kit.account.UserAccountManager;
import com.drarelor.android.kit.domain.tucao.TucaoCommentInfo;
import com.drarelor.android.kit.domain.tucao.TucaoDetailInfo;
import com.drarelor.android.kit.event.CommentHolder;
import com.drarelor.android.kit.event.DimensionPair;
import com.drarelor.android.kit.account.AccountHelper;
import com.drarelor.android.kit.util.DialogUtils;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.StringUtils;
import com.drarelor.android.kit.util.ClipboardUtil;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TucaoAddCommentPopwin {


	private Activity activity;
	public static final String TAG = "tucaoComment";
	RelativeLayout rootLayout;
	PopupWindow popupWindow;
	ProgressDialog progressDialog;
	TucaoDetailInfo tucaoDetail;
	/**
	 * The comment being answered, or null for a top-level post. show does not clear it, so a
	 * previous reply target stays in effect for later posts.
	 */
	private TucaoCommentInfo replyTo;
	private EditText commentInput;
	private String commentText;
	private boolean sending;

	public TucaoAddCommentPopwin(Activity activity,
			TucaoDetailInfo tucaoDetail) {
		super();
		this.activity = activity;
		this.tucaoDetail = tucaoDetail;
		initView();
		// Registering as sticky delivers the latest CommentHolder event to onEventMainThread
		// immediately, and that handler has an empty body.
		EventBus.getDefault().registerSticky(this);
	}

	private void initView() {
		if (popupWindow == null) {
			RelativeLayout view = (RelativeLayout) View.inflate(UiUtils.getAppContext(),
					R.layout.popupwindow_tucao_addcomments, null);
			ImageView cancle = (ImageView) view
					.findViewById(R.id.iv_articledetail_addcomments_cancle);
			ImageView confirm = (ImageView) view
					.findViewById(R.id.iv_articledetail_addcomments);
			commentInput = (EditText) view
					.findViewById(R.id.et_article_addcomments);
			popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT, true);
			popupWindow.setOutsideTouchable(true);
			popupWindow.setBackgroundDrawable(new ColorDrawable(0x00));
			
			// Tapping the root view, meaning any area not consumed by the child widgets, closes
			// the popup and hides the keyboard like the cancel button.
			view.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (popupWindow.isShowing()) {
						ClipboardUtil.hideKeyboard(v);
						popupWindow.dismiss();
					}
				}
			});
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
					commentText = commentInput.getText().toString().trim();
					if (TextUtils.isEmpty(commentText)) {
						ToastUtils.show("不能为空");
					}else if(commentText.length()>20){
						ToastUtils.show("超过20个字了");
					}
					else {
						sendComment();
						progressDialog = DialogUtils.showProgressDialog(activity, "吐槽中");
						ClipboardUtil.hideKeyboard(commentInput);
						popupWindow.dismiss();
					}

				}
			});
			commentInput.requestFocus();
		} 

	}

	private void sendComment() {
		Map<String, String> param = new HashMap<String, String>();
		param.put("subjectId",tucaoDetail.id+"");
		param.put("content", commentText);
		// Unlike the audio popup, the reply target's own id is sent as toId.
		param.put("toId", replyTo == null?"0":""+replyTo.id);
		param.put("toUserId", replyTo == null?"0":""+replyTo.user.id);
		NetFacade.request("/api/subject/publishComment/v1.json", TAG, param, true, new ResultCallback<JSONObject>() {
			// These fields take their values when the request is created, so onSuccess reports the
			// subject id that was sent even if the popup's state changes later.
			int subjectId = tucaoDetail.id;
			String content = commentText;
			TucaoCommentInfo replyComment = replyTo;
			@Override
			public void onSuccess(JSONObject result, String resultString) {
				com.j.prettylogger.Logger.info(resultString);
				commentInput.setText("");
				progressDialog.dismiss();
				ToastUtils.show("成功地吐槽了一下");
				// Only a body of digits is treated as the new comment id. For example, "123" posts
				// DimensionPair(subjectId, 123), while any other body just shows the toast.
				if (StringUtils.isDigits(resultString)) {
					int newCommentId = Integer.parseInt(resultString);
					EventBus.getDefault().post(new DimensionPair(subjectId, newCommentId));
				}
			}

			@Override
			public void onEmpty() {
				super.onEmpty();
				commentInput.setText("");
				progressDialog.dismiss();
				ToastUtils.show("吐槽成功!");
			}

			@Override
			public void onError(String errorMsg) {
				super.onError(errorMsg);
				progressDialog.dismiss();
				ToastUtils.show("吐槽失败,请重新发送!");
			}

			@Override
			public void onLoginRequired() {
				super.onLoginRequired();
				// There is no retry counter here. Every login-required reply starts auto-login and
				// schedules another check 5000 ms later.
				AccountHelper.autoLogin();
                UiUtils.postDelayed(new Runnable() {

					@Override
					public void run() {
						if (UserAccountManager.isLoggedIn()) {
							 // The resend reads the current commentText and replyTo, not the
							 // values captured in the callback.
							 sendComment();
						}
						else {
							// When still logged out, the progress dialog is closed before control
							// passes to the login and network check.
							progressDialog.dismiss();
							Navigator.checkLoginAndNetwork(activity);
						}
						
					}
				}, 5*1000);
				
			}   

		});
	}

	public void showReply(TucaoCommentInfo reply) {
		replyTo = reply;
		// replyTo is stored before the check. The null test short-circuits, so a null reply never
		// reaches reply.user. A reply whose author id equals the session key, parsed as an
		// integer, gives a toast and no popup.
		if (reply == null || reply.user.id==(Integer.parseInt(UiUtils.getSessionKey()))) {
			ToastUtils.show("你不能@自己");
		}
		else {
			String originComment = commentInput.getText().toString().trim();
			if (!TextUtils.isEmpty(originComment) && originComment.contains(reply.user.nickname)) {
				commentInput.setSelection(originComment.length());
			} else {
				commentText = "回复 @" + reply.user.nickname + " ：";
				commentInput.setText(commentText);
				commentInput.setSelection(commentText.length());
			}
			if (!popupWindow.isShowing()) {
				popupWindow.showAtLocation(activity.getWindow().getDecorView(),
						Gravity.CENTER, 0, 0);
				ClipboardUtil.showKeyboard(commentInput, activity);
				
			}
		}
		
	}
	
	public void show() {
		String originComment = commentInput.getText().toString().trim();
		if (!TextUtils.isEmpty(originComment)) {
			commentInput.setSelection(originComment.length());
		} 
		// The activity check guards the decor-view lookup. The keyboard is requested only when the
		// popup goes from hidden to shown.
		if (!popupWindow.isShowing() && activity != null) {
			popupWindow.showAtLocation(activity.getWindow().getDecorView(),
					Gravity.CENTER, 0, 0);
			ClipboardUtil.showKeyboard(commentInput,activity);
		}
	}
	
	/**
	 * greenrobot EventBus 2 refuses to register a subscriber without an onEvent method, so this
	 * handler allows the registerSticky call in the constructor.
	 */
	public void onEventMainThread(CommentHolder commentHolder) {
		
	}

	/**
	 * Closes the popup without hiding the keyboard and without unregistering from the EventBus.
	 */
	public void dismiss() {
		if (popupWindow != null) {
			if (popupWindow.isShowing()) {
				popupWindow.dismiss();
			}
		}
	}


}
