/*
 * A labelled text-entry row for a personal-information form, with an optional button that requests
 * a verification code. initView inflates and binds the label, EditText and button, and initAttrs
 * sets the label, hint and button visibility from XML attributes. Callers fill in content and
 * input type, then call one of the validate methods before submitting. Each validate method reads
 * the trimmed text, shows a toast on failure and returns false. The TYPE_ constants select the
 * rules that validateLength and validateProfileField apply.
 */
package com.drarelor.android.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseCustomView;
import com.drarelor.android.utils.ToastUtils;
import com.drarelor.android.utils.UIUtils;
import com.drarelor.android.utils.ValidateUtils;

/***
 * 个人信息填写区域
 */
public class IdentityProposerProfileView extends BaseCustomView {
	@Bind(R.id.tv_profile_type)
	TextView tvProfileType;
	@Bind(R.id.et_profile)
	public EditText et_profile;
	@Bind(R.id.tv_profile_verification)
	public TextView tvProfileVerification;

	/** 标签的类型 */
	private int profileType;

	private String profileText;

	public IdentityProposerProfileView(Context context) {
		super(context);
	}

	public IdentityProposerProfileView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 设置验证码的点击事件
	 * @param l
	 */
	public void setVerifyCodeListener(OnClickListener l) {
		// Only the verification button gets this listener; it is visible only when ipp_tv_isverify
		// was true, and an invisible view receives no taps.
		tvProfileVerification.setOnClickListener(l);
	}
	
	@Override
	protected void initListener(Context context) {
		
	}

	@Override
	protected void initAttrs(Context context, AttributeSet attrs) {
		// This local shadows the profileType field, which is not touched here.
		String profileType = "";
		for (int i = 0; i < attrs.getAttributeCount(); i++) {
			if ("ipp_tv_type".equals(attrs.getAttributeName(i))) {
				profileType = attrs.getAttributeValue(i);
				tvProfileType.setText(profileType);
			}
			if ("ipp_tv_hint".equals(attrs.getAttributeName(i))) {
				et_profile.setHint(attrs.getAttributeValue(i));
			}
			if ("ipp_tv_isverify".equals(attrs.getAttributeName(i))) {
				boolean isVerify = attrs.getAttributeBooleanValue(i, false);
				// INVISIBLE rather than GONE keeps the button's space, so the layout is the same
				// with or without it.
				tvProfileVerification.setVisibility(isVerify ? VISIBLE : INVISIBLE);
			}
		}
	}

	@Override
	protected void initView() {
		rootView = (ViewGroup) View.inflate(UIUtils.getContext(),
				R.layout.view_proposer_profile, null);
		ButterKnife.bind(this, rootView);
	}

	/***
	 * 安装输入法KeyListener
	 */
	public void installKeyListener() {
		// Replaces the key listener that setInputType installs, so call this after setProfileType;
		// a later setInputType would install its own listener again.
		et_profile.setKeyListener(new ProfileKeyListener(this));
	}

	/***
	 * 获取edittext中的数据
	 * 
	 * @return
	 */
	public String getEditextData() {
		// Trimmed, so input of only spaces reads as empty.
		return et_profile.getText().toString().trim();
	}

	/***
	 * 验证手机号
	 * 
	 * @param phone
	 * @return
	 */
	public boolean validatePhone(String phone) {
		boolean result = true;

		// Checks the argument, not the field; an empty value or one that ValidateUtils rejects
		// shows a toast and returns false.
		if (TextUtils.isEmpty(phone) || !ValidateUtils.isMobile(phone)) {
			result = false;
			ToastUtils.show("请输入正确的手机号");
		}

		return result;
	}

	/**
	 * 验证身份证号码
	 * @return
	 */
	public boolean validateIdCard() {
		boolean result = true;
		
		// Reads the trimmed field directly, unlike validatePhone, which takes the value as an
		// argument.
		if (!ValidateUtils.isIdCard(et_profile.getText().toString().trim())) {
			result = false;
			ToastUtils.show("请输入正确的身份证号码");
		}

		return result;
	}

	/***
	 * 验证指定长度
	 * @param profileType  资料类型
	 * @return  有效为true，否则为false
	 */
	public boolean validateLength(int profileType) {
		boolean result = false;

		String s = et_profile.getText().toString().trim();
		int lenght = 0;
		String tips1 = "",tips2 = "";
		// Only the verification-code and certificate types set a required length and tips here.
		switch (profileType) {
		case TYPE_VERIFY_CODE: //验证码 
			lenght = 6;
			tips1 = "验证码不能为空,请获取验证码";
			tips2 = "请输入正确的6位验证码";
			break;
		case TYPE_CERTIFICATE_NO: 
			lenght = 16;
			tips1 = "请输入证书编号";
			tips2 = "请输入"+lenght+"位数字的证书编号";
			break;
		}

		// The length must match exactly: for TYPE_CERTIFICATE_NO, 15 or 17 characters both fail
		// with the second tip, and 16 passes.
		if (TextUtils.isEmpty(s)) {
			ToastUtils.show(tips1);
		}else {
			if(s.length() != lenght) {
				ToastUtils.show(tips2);
			}else {
				result = true;
			}
		}

		return result;
		
	}
	
	/****
	 * 验证输入长度和内容上的正确性
	 * 
	 * @param profileType
	 *            参照常量
	 * @return
	 */
	public boolean validateProfileField(int profileType) {
		boolean result = false;
		String s = et_profile.getText().toString().trim();
		// 10 is the limit for types that don't override it, such as name, subject and job title;
		// -1 turns the length check off.
		int maxLength = 10;
		String tips = "";
		String value = "";
		switch (profileType) {
		case TYPE_NAME:
			tips = "请输入真实姓名";
			value = "姓名";
			break;
		case TYPE_PHONE: //手机号
			tips = "请输入正确的手机号";
			maxLength = -1 ;
			break;
		case TYPE_QQ: // qq号验证
			tips = "您没有输入QQ号码";
			value = "验证码";
			maxLength = -1 ;
			break;
		case TYPE_VERIFY_CODE: //验证码
			
			maxLength = 6;
			value = "验证码";
			break;

		case TYPE_CERTIFICATE_NO: //证书编号
			tips = "您没有输入您的证书编号";
			value = "证书编号";
			maxLength = 16;
			break;
		case TYPE_ID_CARD: //身份证
			tips = "您没有输入身份证号码";
			maxLength = -1 ;
			break;
		case TYPE_SCHOOL: //就读学校
			tips = "您没有输入您的就读学校";
			value = "就读学校";
			maxLength = 20;
			break;
		case TYPE_SUBJECT: //任教学科
			tips = "您没有输入任教学科";
			value = "任教学科";
			break;
		case TYPE_JOB_TITLE: //职称，职务
			tips = "您没有输入您的职称";
			value = "职称";
			break;
		case TYPE_HOSPITAL: //医院
			tips = "您没有输入医院名称";
			value = "医院名称";
			maxLength = 20;
			break;
		case TYPE_DEPARTMENT: //院系
			tips = "您没有输入您的院系专业";
			value = "院系专业";
			maxLength = 20;
			break;
		default:
			break;
		}

		if (TextUtils.isEmpty(s)) {
			ToastUtils.show(tips);
		} else if (maxLength != -1 && !TextUtils.isEmpty(value) && s.length() > maxLength){
			ToastUtils.show(value + "超过了" + maxLength + "个字" + ",请修改");
		}else {
			result = true;
		}

		return result;
	}


	/**
	 * Field kinds used as switch keys in validateLength and validateProfileField and stored by
	 * setProfileType.
	 */
	public static final int TYPE_NAME = 1;
	public static final int TYPE_PHONE = 2;
	public static final int TYPE_VERIFY_CODE = 3;
	public static final int TYPE_QQ = 4;
	public static final int TYPE_ID_CARD = 5;
	public static final int TYPE_SUBJECT = 6;
	public static final int TYPE_SCHOOL = 7;
	public static final int TYPE_JOB_TITLE = 8;
	public static final int TYPE_HOSPITAL = 9;
	public static final int TYPE_DEPARTMENT = 10;
	public static final int TYPE_CERTIFICATE_NO = 11 ;
	
	/**
	 * 设置类型
	 * @param profileType 本地常量选项
	 * @param keyboardType 需要的键盘类型
	 */
	public void setProfileType(int profileType,int keyboardType) {
		this.profileType = profileType;
		// -1 keeps the input type from the layout; any other value is passed on as InputType
		// flags.
		if(keyboardType != -1){
			et_profile.setInputType(keyboardType);
		}
	}

	/***
	 * 设置item资料项目的名字
	 * @param tvProfileName
	 */
	public void settvProfileName(String tvProfileName) {
		// A null or empty name is ignored, so the label can't be cleared through this method.
		if(!TextUtils.isEmpty(tvProfileName)) {
			tvProfileType.setText(tvProfileName);
		}
	}
	
	/***
	 * 设置edittext的提示信息
	 * @param tvProfileHintMsg
	 */
	public void settvProfileHintMsg(String tvProfileHintMsg) {
		// A null or empty hint is ignored, leaving the previous hint.
		if(!TextUtils.isEmpty(tvProfileHintMsg)) {
			et_profile.setHint(tvProfileHintMsg);
		}
	}

	/***
	 * 设置edittext中的内容
	 * @param editextText
	 */
	public void setEditextText(String editextText) {
		// An empty string leaves the old text, so clearing the field needs et_profile.setText
		// directly.
		if(TextUtils.isEmpty(editextText) == false){
			et_profile.setText(editextText);
		}
	}
}
