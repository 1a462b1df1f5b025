/*
 * One labelled text field of the application form, with an optional verify-code button, inflated
 * from view_proposer_profile. XML attributes or setters set the label, hint, text and input rules.
 * The host reads the trimmed text with getEditextData or checks it with validatePhone,
 * validateIdCard, validateLength or validateLimit. Each validator shows a toast and returns false
 * at the first rule broken, and returns true otherwise.
 */
package com.drarelor.android.kit.view;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseCustomView;
import com.drarelor.android.kit.util.StringUtils;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;

/**
 * Description: 申请小理 之填写个人资料控件
 */

public class IdentityProposerProfileView extends BaseCustomView {
    /**
     * Type codes that select the messages and limits in validateLength and validateLimit.
     */
    public static final int TYPE_NAME = 1;
    public static final int TYPE_PHONE = 2;
    public static final int TYPE_VERIFY_CODE = 3;
    public static final int TYPE_QQ = 4;
    public static final int TYPE_ID_CARD = 5;
    public static final int TYPE_SUBJECT = 6;
    public static final int TYPE_SCHOOL = 7;
    public static final int TYPE_TITLE = 8;
    public static final int TYPE_HOSPITAL = 9;
    public static final int TYPE_SPECIALTY = 10;
    public static final int TYPE_CERT_NUMBER = 11;
    @Bind(R.id.tv_profile_type)
    TextView tvProfileType;
    @Bind(R.id.et_profile)
    public EditText et_profile;
    @Bind(R.id.tv_profile_verification)
    public TextView tvProfileVerification;

    private int profileType;
    private String pendingText;

    public IdentityProposerProfileView(Context context) {
        super(context);

    }


    public IdentityProposerProfileView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    protected void initData(Context context) {

    }

    /**
     * Sets the click handler of the verify-code button, the view that ipp_tv_isverify shows or
     * hides.
     */
    public void setVerifyCodeListener(OnClickListener verifyCodeListener) {
        tvProfileVerification.setOnClickListener(verifyCodeListener);
    }



    @Override
    protected void initAttributes(Context context, AttributeSet attrs) {
        // Needs the bound views from initChildViews. The label and hint take the raw attribute
        // strings. For ipp_tv_isverify, true shows the button, while false makes it INVISIBLE so
        // it keeps its space; an absent attribute leaves the layout's own visibility.
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            //这里拿到你在XML里面定义的属性
               if("ipp_tv_type".equals(attrs.getAttributeName(i))){
                 String profileName_yes = attrs.getAttributeValue(i);  //这是获取属性值，拿到String
                   tvProfileType.setText(profileName_yes);
           }

            if("ipp_tv_hint".equals(attrs.getAttributeName(i))){
                String hint_yes = attrs.getAttributeValue(i);
                et_profile.setHint(hint_yes);
            }

            if ("ipp_tv_isverify".equals(attrs.getAttributeName(i))){
                boolean isVerify_yes = attrs.getAttributeBooleanValue(i, false);
                tvProfileVerification.setVisibility(isVerify_yes ? VISIBLE : INVISIBLE);

            }
        }
        
    }


    @Override
    protected void initChildViews() {
        container = (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.view_proposer_profile, null);
        ButterKnife.bind(this, container);
    }

    public void setDigitKeyListener() {  //设置只能输入数字或者数字+x
        // Replaces the key listener so only digits and x or X are accepted, and the input type it
        // reports is numeric. A later setInputType, as in setProfileType with an inputType other
        // than -1, installs a listener of its own, so call this after that.
        et_profile.setKeyListener(new NumberKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                char[] numberChars = {'1','2','3','4','5','6','7','8','9','0','x','X'};
                return numberChars;
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_NUMBER;
            }
        });
    }

    public String getEditextData() {
        // Trimmed, so leading and trailing spaces never count towards any length check.
        return et_profile.getText().toString().trim();
    }

    /**
     * Checks the number passed in, not the field's text; null or empty input and any number
     * StringUtils.isMobileNumber rejects both show the same toast.
     */
    public boolean validatePhone(String number) {
        if (TextUtils.isEmpty(number) || !StringUtils.isMobileNumber(number)) {
            ToastUtils.show("请输入正确的手机号");
            return false;
        }
        return true;
    }

    public boolean validateIdCard() {
        String s = et_profile.getText().toString().trim();
        // Only the trimmed length is checked, 15 to 18 inclusive: 14 or 19 characters fail and 16
        // passes, whatever the characters are.
        if (s.length() < 15 || s.length() > 18) {
            ToastUtils.show("请输入正确的身份证号码");
            return false;
        }
        return true;
    }

    public boolean validateLength(int type) {
        String message;
        String message_ex;
        int limit;
        // Only TYPE_VERIFY_CODE and TYPE_CERT_NUMBER have messages, and the text must be exactly
        // that long. Example: a verify code of 5 characters gives the 6-digit toast and false,
        // while 6 characters returns true.
        if (type == TYPE_VERIFY_CODE) {
            message = "验证码不能为空,请获取验证码";
            message_ex = "请输入正确的6位验证码";
            limit = 6;
        } else if (type == TYPE_CERT_NUMBER) {
            message = "请输入证书编号";
            message_ex = "请输入16位数字的证书编号";
            limit = 16;
        } else {
            message = "";
            message_ex = "";
            limit = 0;
        }
        String text = et_profile.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtils.show(message);
            return false;
        } else if (text.length() != limit) {
            ToastUtils.show(message_ex);
            return false;
        }
        return true;
    }

    public boolean validateLimit(int type) {
        String message;
        int limit;
        String name;
        // Each case sets the empty-text toast, a maximum length and the field name used in the
        // too-long toast; a limit of -1 or an empty name turns the length check off.
        switch (type) {
            case TYPE_NAME:
                message = "请输入真实姓名";
                limit = 10;
                name = "姓名";
                break;
            case TYPE_PHONE:
                message = "请输入正确的手机号";
                limit = -1;
                name = "";
                break;
            case TYPE_VERIFY_CODE:
                message = "";
                limit = 6;
                name = "验证码";
                break;
            case TYPE_QQ:
                message = "您没有输入QQ号码";
                limit = -1;
                name = "验证码";
                break;
            case TYPE_ID_CARD:
                message = "您没有输入身份证号码";
                limit = -1;
                name = "";
                break;

            case TYPE_SUBJECT:
                message = "您没有输入任教学科";
                limit = 10;
                name = "任教学科";
                break;

            case TYPE_SCHOOL:
                message = "您没有输入您的就读学校";
                limit = 20;
                name = "就读学校";
                break;

            case TYPE_TITLE:
                message = "您没有输入您的职称";
                limit = 10;
                name = "职称";
                break;

            case TYPE_HOSPITAL:
                message = "您没有输入医院名称";
                limit = 20;
                name = "医院名称";
                break;

            case TYPE_SPECIALTY:
                message = "您没有输入您的院系专业";
                limit = 20;
                name = "院系专业";
                break;

            case TYPE_CERT_NUMBER:
                message = "您没有输入您的证书编号";
                limit = 16;
                name = "证书编号";
                break;
            default:
                message = "";
                limit = 0;
                name = "";
                break;
        }
        String text = et_profile.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtils.show(message);
            return false;
        } else if (limit != -1 && !TextUtils.isEmpty(name) && text.length() > limit) {
            ToastUtils.show(name + "超过了" + limit + "个字,请修改");
            return false;
        }
        return true;
    }

    /**
     * @param type      1 姓名  2 手机  3 验证码  4 QQ号 5 身份证  6 任教学科 7 就读学校   8 职称  9 医院名称 10 院系专业  11 证书编号
     * @param inputType 输入类型, -1 时不设置
     */
    public void setProfileType(int type, int inputType) {
        this.profileType = type;
        // -1 keeps the current input type; any other value replaces it together with the key
        // listener, which undoes setDigitKeyListener.
        if (inputType != -1) {

            et_profile.setInputType(inputType);

        }
    }

    public void settvProfileName(String typeName) {  //设置标题名称  例如 姓名
        // Null or empty names keep the current label; the same rule holds for the hint and text
        // setters below, so none of them can clear their view.
        if (!TextUtils.isEmpty(typeName)) {
            tvProfileType.setText(typeName);
        }
    }

    public void settvProfileHintMsg(String hint) {  //设置编辑框提示信息
        if (!TextUtils.isEmpty(hint)) {
            et_profile.setHint(hint);
        }
    }

    public void setEditextText(String EditextText) {  //设置编辑框内容,
        if (!TextUtils.isEmpty(EditextText)) {
            et_profile.setText(EditextText);
        }
    }


}
