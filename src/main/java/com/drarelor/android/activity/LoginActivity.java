/*
 * Takes a phone or user name and a password, checks that neither is empty, shows a loading dialog
 * and passes them to AccountManager. The three BaseActivity hooks split the setup: initViews binds
 * the two input fields, initData creates the ShareHelper and subscribes to the EventBus, and
 * initListeners wires six clickable views to the one onClick. The screen also closes when a
 * LoginSuccessEvent arrives on the main thread, so a log-in finished elsewhere ends it as well.
 */
package com.drarelor.android.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.kit.account.AccountManager;
import com.drarelor.android.kit.event.LoginSuccessEvent;
import com.drarelor.android.kit.util.LoadingDialogHelper;
import com.drarelor.android.kit.util.ShareHelper;
import com.drarelor.android.kit.util.StringUtils;
import com.drarelor.android.kit.util.ToastUtils;

import de.greenrobot.event.EventBus;

/**
 * Log-in screen: phone/user name and password through AccountManager.login (which finishes
 * this screen on success and shows the server's message on failure), links to register and reset
 * password, and QQ/WeChat/Weibo sign-in through ShareHelper (mode 1 = log in).
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    EditText etPhone;
    EditText etPassword;
    ShareHelper shareHelper;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_login);
        etPhone = (EditText) findViewById(R.id.et_login_phonenum);
        etPassword = (EditText) findViewById(R.id.et_login_pw);
    }

    @Override
    protected void initData() {
        shareHelper = new ShareHelper(this);
        // Paired with the unregister in onDestroy. Without that call the bus would keep a
        // reference to a destroyed screen and still call finish on it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /** Registering from here (RegistActivity) logs the user in as well. */
    public void onEventMainThread(LoginSuccessEvent event) {
        finish();
    }

    @Override
    protected void initListeners() {
        // All six views share this listener, and onClick picks the action by view id. A new button
        // needs its id both here and as a case in onClick.
        for (int id : new int[]{R.id.btn_login_dologin, R.id.tv_login_regist, R.id.tv_login_forgetpw,
                R.id.iv_login_qq, R.id.iv_login_weixin, R.id.iv_login_sina}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login_dologin:
                // Trimming first means input of only spaces counts as empty, and no padding
                // reaches the server.
                String phone = etPhone.getText().toString().trim();
                String pw = etPassword.getText().toString().trim();
                if (StringUtils.isAnyEmpty(phone, pw)) {
                    ToastUtils.show("输入内容不能为空!");
                } else {
                    // The dialog is shown before the request starts. This class has no dismiss
                    // call of its own.
                    LoadingDialogHelper.showLoading(this, "登录中");
                    // AccountManager keeps the account for the account chooser.
                    AccountManager.getInstance().login(phone, pw, this, null);
                }
                break;
            case R.id.tv_login_regist:
                startActivity(new Intent(this, RegistActivity.class));
                break;
            case R.id.tv_login_forgetpw:
                startActivity(new Intent(this, ResetPasswordActivity.class));
                break;
            case R.id.iv_login_qq:
                // All three providers get the same mode 1 and a null second argument. Only the
                // ShareHelper method differs.
                shareHelper.bindQqAccount(1, null);
                break;
            case R.id.iv_login_weixin:
                shareHelper.bindWeixinAccount(1, null);
                break;
            case R.id.iv_login_sina:
                shareHelper.bindSinaAccount(1, null);
                break;
        }
    }
}
