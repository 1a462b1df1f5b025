/*
 * Shows a themed dialog with a title, an optional content line, and cancel and confirm areas. Both
 * areas report to one OnConfirmClickListener, passing whether confirm was chosen and the dialog
 * itself. Neither click closes the dialog, so closing it is left to the listener.
 */
package com.drarelor.android.kit.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarelor.android.R;

public class AudioConfirmDialog extends Dialog {

	private RelativeLayout cancelLayout, confirmLayout;
	private TextView titleView, cancelText, confirmText,contentText;

	private OnConfirmClickListener listener;

	/**
	 * The choice from the most recent click: false after cancel, true after confirm.
	 */
	private boolean confirmed = false;
	/**
	 * True only while the listener handles a confirm click. It blocks a nested confirm click that
	 * arrives during that call; cancel has no such guard.
	 */
	boolean processing = false;

	public AudioConfirmDialog(Context context) {
		this(context, R.style.AudioDialogStyle);
	}

	public AudioConfirmDialog(Context context, int themeResId) {
		super(context, themeResId);
		// The content view must be set before initView, because findViewById only finds views in
		// the inflated layout.
		setContentView(R.layout.dialog_audio);
		initView();
		initData();
		initListeners();
	}
   
	/**
	 * The content line uses the R.id.tv_title view, which is separate from the dialog_tv_title
	 * view filled by setButtonTexts.
	 */
	public void showContent(String content) {
		 contentText.setVisibility(View.VISIBLE);
		 contentText.setText(content);
	}
	
	protected void initListeners() {
		cancelLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				confirmed = false;
				if (listener != null) {
					listener.onConfirm(confirmed,AudioConfirmDialog.this);
				}

			}
		});
		confirmLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!processing) {
					confirmed = true;
					if (listener != null) {
						processing = true;
						listener.onConfirm(confirmed,AudioConfirmDialog.this);
						processing = false;
					}
				}
			}
		});

	}

	protected void initData() {
	}

	public void setButtonTexts(String title, String cancle, String confirm) {
		titleView.setText(title);
		cancelText.setText(cancle);
		confirmText.setText(confirm);
	}

	protected void initView() {
		cancelLayout = (RelativeLayout) findViewById(R.id.dialog_lv_cancle);
		confirmLayout = (RelativeLayout) findViewById(R.id.dialog_lv_confirm);
		titleView = (TextView) findViewById(R.id.dialog_tv_title);
		cancelText = (TextView) findViewById(R.id.dialog_tv_cancle);
		confirmText = (TextView) findViewById(R.id.dialog_tv_confirm);
		contentText = (TextView) findViewById(R.id.tv_title);
	}

	public void setOnConfirmClickListener(OnConfirmClickListener lis) {
		listener = lis;
	}

	public interface OnConfirmClickListener {
		void onConfirm(boolean confirm , AudioConfirmDialog dialog);
	}
}
