/*
 * Lets the user change a phone number. The old number comes from the "phone" intent extra. A tap
 * on the send-code view checks the typed number and then asks FeatureSwitch to send a verification
 * code. The title bar's right button gets a PhoneSaveListener.
 */
package com.drarelor.android.activity.user;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.helper.FeatureSwitch;
import com.drarelor.android.utils.AppUtils;
import com.drarelor.android.utils.KeyboardUtil;
import com.drarelor.android.utils.NetworkUtils;
import com.drarelor.android.utils.StringUtils;
import com.drarelor.android.utils.ToastUtils;
import com.drarelor.android.kit.view.RightTextTitlebarView;

public class UserProfileEditPhoneNumActivity extends BaseActivity {

	@Bind(R.id.et_resetpw_phonenum)
	EditText etPhone;
	@Bind(R.id.et_resetpw_code)
	EditText etCode;
	@Bind(R.id.tv_send_verigycode)
	TextView tvSendVerify;

	RightTextTitlebarView titlebar;

	Intent intent;
	String originalPhone;
	
	@Override
	protected void initView() {
		setContentView(R.layout.activity_eiditprofile_phonenum);
		titlebar = (RightTextTitlebarView) findViewById(R.id.titlebar_write_article);
		ButterKnife.bind(this);
	}

	@Override
	protected void initData() {
		intent = getIntent();
		originalPhone = intent.getStringExtra("phone");
		// For one fixed marker value, the field stays empty and shows a hint instead of the
		// marker.
		if("\u672a\u8bbe\u7f6e".equals(originalPhone)) {
			etPhone.setHint("\u8bf7\u8f93\u5165\u624b\u673a\u53f7");
			KeyboardUtil.setText(etPhone, "");
		} else {
			KeyboardUtil.setText(etPhone, originalPhone);
		}

	}

	@Override
	protected void initEvents() {
		titlebar.setRightOnClickListener(new PhoneSaveListener(this));
	}

	@OnClick(R.id.tv_send_verigycode)
	void sendVerify() {
		// Leading and trailing spaces are dropped before the number is checked or sent.
		String phone = etPhone.getText().toString().trim();
		// validatePhone returns true for a rejected number, so the code is requested only when it
		// returns false. The code field and send view are passed to FeatureSwitch along with the
		// number.
		if(!validatePhone(phone)) {
			FeatureSwitch.getInstance().sendVerifyCode(phone, etCode, tvSendVerify);
		}
	}

	/**
	 * 返回true表示号码不可用(已提示用户)
	 */
	private boolean validatePhone(String phone) {
		// Checks run in this order and only the first failure is shown: empty or malformed number,
		// then a number equal to originalPhone, then no network connection. Passing all three
		// returns false.
		if (TextUtils.isEmpty(phone) || !StringUtils.isPhoneNumber(phone)) {
            ToastUtils.show("\u4eb2,\u7535\u8bdd\u53f7\u7801\u6ca1\u8f93\u5bf9\u54e6~");
        } else if(phone.equals(originalPhone)){
			ToastUtils.show("\u4eb2,\u7535\u8bdd\u53f7\u7801\u8fd8\u662f\u539f\u6765\u7684");
		} else if(!NetworkUtils.isConnected(AppUtils.getContext())){
			ToastUtils.show("\u4eb2,\u6ca1\u6709\u7f51\u7edc~");
		} else {
			return  false;
		}
		return true;
	}

}
