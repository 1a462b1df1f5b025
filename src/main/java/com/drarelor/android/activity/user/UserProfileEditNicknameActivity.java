/*
 * Lets the user edit a nickname. The current name arrives in the "name" intent extra and is placed
 * in the text field, a clear icon empties the field, and the title bar's right button gets a
 * NicknameSaveListener. The soft keyboard is hidden whenever the screen pauses.
 */
package com.drarelor.android.activity.user;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.utils.KeyboardUtil;
import com.drarelor.android.kit.view.RightTextTitlebarView;

public class UserProfileEditNicknameActivity extends BaseActivity{

	@Bind(R.id.et_nickname)
	EditText etNickname ;
	ImageView clearIcon ;
	RightTextTitlebarView titlebar ;

	Intent intent ;
	String originalName ;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_eiditprofile_nickname);

		clearIcon = (ImageView) findViewById(R.id.iv_clear_et) ;
		titlebar = (RightTextTitlebarView) findViewById(R.id.titlebar_write_article);
		ButterKnife.bind(this);

	}

	@Override
	protected void initData() {
		intent = getIntent();
		originalName = intent.getStringExtra("name");

		// One fixed marker value is not put into the field as text. It is shown as the hint
		// instead, so the field starts empty.
		if("\u672a\u8bbe\u7f6e".equals(originalName)) {
			KeyboardUtil.setText(etNickname, "");
			etNickname.setHint(originalName);
		} else {
			KeyboardUtil.setText(etNickname, originalName);
		}
	}

	@Override
	protected void initEvents() {
		titlebar.setRightOnClickListener(new NicknameSaveListener(this));
	}
	
	@OnClick(R.id.iv_clear_et)
	void clearEditText() {
		etNickname.setText("");
	}

	@Override
	protected void onPause() {
		// Hides the keyboard of etNickname on every pause, before the base class's pause handling
		// runs.
		KeyboardUtil.hideKeyboard(etNickname);
		super.onPause();
	}
}
