/*
 * Changes the user's phone number. initData preloads the current number, or shows a hint when it
 * is unset. The send-code control requests a verification code for a valid new number. The
 * titlebar's right text checks the code and number, then saves them through
 * UserAccountManager.saveProfile inside a ShareHost whose callbacks switch the saving flag and the
 * titlebar. Success returns the new phone with result code 1 and finishes. Both paths share
 * isPhoneInvalid, which shows its own toast.
 */
package com.drarelor.android.part.user;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.kit.account.AccountHelper;
import com.drarelor.android.kit.account.UserAccountManager;
import com.drarelor.android.kit.hooks.ShareHost;
import com.drarelor.android.kit.util.ClipboardUtil;
import com.drarelor.android.kit.util.NetworkUtils;
import com.drarelor.android.kit.util.StringUtils;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.RightTextTitlebarView;

import java.util.HashMap;
import java.util.Map;

/**
 * 编辑电话号码
 */
public class UserProfileEditPhoneNumActivity extends BaseActivity {

    @Bind(R.id.et_resetpw_phonenum)
    EditText etPhone;

    @Bind(R.id.et_resetpw_code)
    EditText etCode;

    @Bind(R.id.tv_send_verigycode)
    TextView tvSendVerify;

    RightTextTitlebarView titlebar;
    Intent intent;
    /**
     * Holds the original number from the intent. isPhoneInvalid compares input against it to
     * reject an unchanged number; the "未设置" placeholder never equals a valid mobile number.
     */
    String phone;
    private boolean saving;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_eiditprofile_phonenum);
        titlebar = (RightTextTitlebarView) findViewById(R.id.titlebar_write_article);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        intent = getIntent();
        phone = intent.getStringExtra("phone");
        if ("未设置".equals(phone)) {
            etPhone.setHint("请输入手机号");
            ClipboardUtil.setText(etPhone, "");
        } else {
            ClipboardUtil.setText(etPhone, phone);
        }
    }

    @Override
    protected void initListeners() {
        titlebar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // saving is true between onStart and onFinish or onFailure, so taps during a save
                // are ignored.
                if (saving) {
                    return;
                }
                final String phoneNumber = etPhone.getText().toString().trim();
                final String captcha = etCode.getText().toString().trim();
                // The code is checked before the number. A bad number produces the toast from
                // isPhoneInvalid, followed by this more general one.
                if (TextUtils.isEmpty(captcha)) {
                    ToastUtils.show("请输入验证码");
                    return;
                }
                if (isPhoneInvalid(phoneNumber)) {
                    ToastUtils.show("请输入正确的手机号码");
                    return;
                }
                // The phone and captcha are sent together as the request parameters.
                ShareHost shareHost = new ShareHost() {
                    @Override
                    public Map<String, String> getProfileParams() {
                        Map<String, String> params = new HashMap<>();
                        params.put("phone", phoneNumber);
                        params.put("captcha", captcha);
                        return params;
                    }

                    @Override
                    public int getProfileField() {
                        return ShareHost.FIELD_PHONE;
                    }

                    @Override
                    public Activity getActivity() {
                        return UserProfileEditPhoneNumActivity.this;
                    }

                    @Override
                    public void onStart() {
                        saving = true;
                        titlebar.setTvRigthIsClick(false);
                    }

                    // Re-enables the titlebar and returns the new number to the caller as the
                    // "phone" extra before closing.
                    @Override
                    public void onFinish() {
                        saving = false;
                        titlebar.setTvRigthIsClick(true);
                        Intent data = new Intent(UserProfileEditPhoneNumActivity.this, UserProfileEditActivity.class);
                        data.putExtra("phone", phoneNumber);
                        setResult(1, data);
                        UserProfileEditPhoneNumActivity.this.finish();
                    }

                    @Override
                    public void onFailure() {
                        saving = false;
                        titlebar.setTvRigthIsClick(true);
                    }
                };
                UserAccountManager.getInstance().saveProfile(shareHost);
            }
        });
    }

    /*发送验证码*/
    @OnClick(R.id.tv_send_verigycode)
    void sendVerify() {
        // An invalid number returns silently after isPhoneInvalid's toast. Otherwise AccountHelper
        // receives both the number and the send-code view.
        String phoneNumber = etPhone.getText().toString().trim();
        if (isPhoneInvalid(phoneNumber)) {
            return;
        }
        AccountHelper.sendVerifyCode(phoneNumber, tvSendVerify);
    }


    /**
     * <p/>
     * 检测输入手机号是否正确、是否与原来的一样以及是否有网络
     *
     * @param phoneNumber 输入的手机号
     */
    private boolean isPhoneInvalid(String phoneNumber) {
        // The checks run in order: empty or not a mobile number, same as the original, then no
        // network; each failure shows a toast and returns true. For example, re-entering the
        // current number fails at the second check, before network access is tested.
        if (TextUtils.isEmpty(phoneNumber) || !StringUtils.isMobileNumber(phoneNumber)) {
            ToastUtils.show("亲,电话号码没输对哦~");
            return true;
        }
        if (phoneNumber.equals(phone)) {
            ToastUtils.show("亲,电话号码还是原来的");
            return true;
        } else if (!NetworkUtils.isNetworkAvailable(UiUtils.getAppContext())) {
            ToastUtils.show("亲,没有网络~");
            return true;
        }
        return false;
    }

}
