/*
 * Lets the user edit a personal signature in an AutoCountingEditText, filled from the "signature"
 * intent extra, and saves it through a SignatureSaveListener on the title bar. The keyboard is
 * shown for the inner EditText when data is loaded and hidden on pause.
 */
package com.drarelor.android.activity.user;

import android.content.Intent;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.utils.AppUtils;
import com.drarelor.android.utils.KeyboardUtil;
import com.drarelor.android.view.AutoCountingEditText;
import com.drarelor.android.kit.view.RightTextTitlebarView;

public class UserProfileEditSignatureActivity extends BaseActivity {
	RightTextTitlebarView titlebar ;
	@Bind(R.id.et_autoCounting)
	AutoCountingEditText autoCountingEditText;
	Intent intent ;
	String signatureText;
	String defaultSignatureHint;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_eiditprofile_signature);
		ButterKnife.bind(this);
		titlebar = (RightTextTitlebarView) findViewById(R.id.titlebar_write_article);

	}

	@Override
	protected void initData() {
		defaultSignatureHint = "\u60a8\u6ca1\u6709\u8bbe\u7f6e\u54e6,\u52a8\u52a8\u624b\u6307\u5199\u4e0b\u60a8\u7684\u7b7e\u540d\u5427";
		intent = getIntent();
		signatureText = intent.getStringExtra("signature");

		// When the extra equals the fixed default hint text, it is shown as a hint, not as
		// content. Any other value becomes the content, with the cursor placed after its last
		// character.
		if(!defaultSignatureHint.equals(signatureText)) {
			autoCountingEditText.setContent(signatureText);
			//光标定位到最后
			autoCountingEditText.getEditText().setSelection(signatureText.length());
		} else {
			autoCountingEditText.setTvHint(signatureText);
		}
		KeyboardUtil.showKeyboard(autoCountingEditText.getEditText(), AppUtils.getContext());
	}

	@Override
	protected void initEvents() {
		titlebar.setRightOnClickListener(new SignatureSaveListener(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Here the keyboard is hidden after the base class's pause handling has run.
		KeyboardUtil.hideKeyboard(autoCountingEditText.getEditText());
	}
}
