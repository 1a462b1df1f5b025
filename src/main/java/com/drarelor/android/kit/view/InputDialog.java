/*
 * A dialog with a title, two text fields and left and right buttons, laid out from
 * dialog_double_input and bound in the theme-taking constructor. Callers set the texts, the hints
 * and the listener through setContent, then read the trimmed inputs with getFirstText and
 * getSecondText. The right button calls onConfirm and the left calls onCancel, each passing the
 * dialog itself, and neither one dismisses the dialog here.
 */
package com.drarelor.android.kit.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarelor.android.R;
import com.drarelor.newpack.mytoppack.json.InputDialogListener;

/**
 * 输入数据的对话框
 */
public class InputDialog extends Dialog {

	/**
	 * Stays null until setContent is called, and while it is null both buttons do nothing.
	 */
	InputDialogListener listener;
	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.et_first)
	EditText etFirst;
	@Bind(R.id.et_second)
	EditText etSecond;
	@Bind(R.id.btn_left)
	Button btnLeft;
	@Bind(R.id.btn_right)
	Button btnRight;


	public void setContent(String title, String firstHint, String secondHint, String btnLeft, String btnRight, InputDialogListener listener) {
		tvTitle.setText(title);
		etFirst.setHint(firstHint);
		etSecond.setHint(secondHint);
		this.btnLeft.setText(btnLeft);
		this.btnRight.setText(btnRight);
		this.listener = listener;
	}

	public InputDialog(Context context) {
		this(context, R.style.AudioDialogStyle);
	}

	public InputDialog(Context context, int themeResId) {
		super(context, themeResId);
		setContentView(R.layout.dialog_double_input);
		ButterKnife.bind(this);
	}

	/**
	 * This constructor neither sets the layout nor binds the fields, so the view fields stay null
	 * and setContent or the getters would throw.
	 */
	protected InputDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	@OnClick({R.id.btn_left, R.id.btn_right})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_right:
				if (listener != null) listener.onConfirm(this);

				break;
			case R.id.btn_left:
				if (listener != null) listener.onCancel(this);
				break;
		}
	}

	public String getFirstText() {
		// Leading and trailing whitespace is dropped, so " 12 " gives 12 and blank input gives an
		// empty string.
		return etFirst.getText().toString().trim();
	}

	public String getSecondText() {
		return etSecond.getText().toString().trim();
	}
}
