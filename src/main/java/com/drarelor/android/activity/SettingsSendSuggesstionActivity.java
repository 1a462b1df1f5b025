/*
 * Collects free-text feedback and an optional contact, checks them, and passes them to the account
 * manager for submission with this activity as the caller.
 */
package com.drarelor.android.activity;

import android.text.TextUtils;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.kit.account.UserAccountManager;
import com.drarelor.android.kit.util.StringUtils;
import com.drarelor.android.kit.util.ToastUtils;

/**
 * 意见反馈
 */
public class SettingsSendSuggesstionActivity extends BaseActivity {
    @Bind(R.id.et_settings_suggesstions)
    EditText etContent;
    @Bind(R.id.et_setting_contact)
    EditText etContact;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_settings_send_suggesstion);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }


    @OnClick(R.id.iv_regist_back)
    void back(){
        finish();
    }

    @OnClick(R.id.tv_submit)
    void submit() {
        // Both inputs are trimmed, so text made only of spaces counts as empty.
        String content = etContent.getText().toString().trim();
        String contact = etContact.getText().toString().trim();
        // the contact is optional, but when given it must be a mobile number, e-mail or QQ number
        boolean contactConfig = false;
        // An empty contact passes, as does one that matches any of the three formats; for example
        // "abc" matches none and fails.
        if (TextUtils.isEmpty(contact) || StringUtils.isMobileNumber(contact) || StringUtils.isEmail(contact) || StringUtils.isQqNumber(contact)) {
            contactConfig = true;
        }

        // Content is checked first, so empty content with a bad contact shows only the
        // empty-content message.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show("内容不能为空哦");
        } else if (contactConfig) {
            UserAccountManager.getInstance().submitFeedback(content, contact, this);
        } else {
            ToastUtils.show("联系方式有误,请检查");
        }
    }
}
