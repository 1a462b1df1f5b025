/*
 * Drives the registration form and its side flows. initViews sets the layout before the manual
 * findViewById and ButterKnife.bind. initData then attaches clipboard handling to the phone field
 * and subscribes to EventBus, and onDestroy unsubscribes. regist and getVerifyCode run from the
 * bound click listeners and report invalid input as toasts without calling the account layer.
 * Activity results are forwarded to the invite-code view, and TagHolder events show their text as
 * a toast.
 */
package com.drarelor.android.activity;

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
import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.kit.account.AccountHelper;
import com.drarelor.android.kit.account.UserAccountManager;
import com.drarelor.android.kit.event.LoginSuccessEvent;
import com.drarelor.android.kit.event.TagHolder;
import com.drarelor.android.kit.util.ClipboardUtil;
import com.drarelor.android.kit.util.LoadingDialogHelper;
import com.drarelor.android.kit.util.NetworkUtils;
import com.drarelor.android.kit.util.StringUtils;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.GetQrcodeView;
import com.drarelor.android.part.user.UserAgreementActivity;

import de.greenrobot.event.EventBus;

/**
 * Registration screen: validates phone, SMS code, nickname and password locally, then hands off to
 * UserAccountManager and closes when the LoginSuccessEvent it posts after registering arrives.
 */
public class RegistActivity extends BaseActivity {
    /**
     * This view is looked up by hand in initViews rather than bound, so unbind does not clear it.
     */
    TextView userAgreementView;

    @Override
    protected void initViews() {
        // The content view must be set first; otherwise findViewById returns null and the required
        // bindings below fail.
        setContentView(R.layout.activity_register);
        userAgreementView = (TextView) findViewById(R.id.user_agreement);
        ButterKnife.bind(this);
        BaseApplication.setTopActivity(this);
        // Configures the invite-code view with a hint that marks the code as optional; results
        // returned to this activity are routed back to it in onActivityResult.
        getQrcodeView.setup("输入邀请码(选填)", this, 4);
    }

    @Override
    protected void initData() {
        ClipboardUtil.attachInput(etRegisterPhonenum, "");
        // This pairs with unregister in onDestroy; without it, neither onEventMainThread handler
        // would be called.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void initListeners() {
        userAgreementView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RegistActivity.this, UserAgreementActivity.class);
                startActivity(intent);
            }
        });
    }

    @Bind(R.id.et_register_phonenum)
    EditText etRegisterPhonenum;
    @Bind(R.id.et_register_code)
    EditText etRegisterCode;
    @Bind(R.id.et_register_nickname)
    EditText etRegisterNickname;
    @Bind(R.id.et_register_pw)
    EditText etRegisterPw;
    @Bind(R.id.tv_send_verigycode)
    TextView tvGetVerifyCode;
    @Bind(R.id.getCodeview)
    GetQrcodeView getQrcodeView;

    @OnClick(R.id.btn_regist_doregist) void regist() {
        String mobile = etRegisterPhonenum.getText().toString().trim();
        String code = etRegisterCode.getText().toString().trim();
        String nickname = etRegisterNickname.getText().toString().trim();
        String pw = etRegisterPw.getText().toString().trim();
        // Checks stop at the first failure in this order: empty fields, then phone format, then
        // password.
        if (StringUtils.isAnyEmpty(mobile, code, nickname, pw)) {
            ToastUtils.show("输入内容不能为空!");
        } else if (!StringUtils.isMobileNumber(mobile)) {
            ToastUtils.show("手机号格式不正确!");
        } else if (!pw.matches("\\p{Alnum}{6,}")) {
            ToastUtils.show("密码格式不符合安全要求!");

        } else {
            String inviteCode;
            String enteredInviteCode = getQrcodeView.getText();
            // TextUtils.isEmpty also treats null as empty, so register always receives a non-null
            // invite code.
            if (TextUtils.isEmpty(enteredInviteCode)){
                inviteCode = "";
            } else {
                inviteCode = enteredInviteCode;
            }

            // The loading dialog appears only once every check has passed, right before the
            // request starts.
            LoadingDialogHelper.showLoading(this, "注册中");
            UserAccountManager.getInstance().register(mobile, code, nickname, pw, inviteCode, this);
        }

    }

    @OnClick(R.id.tv_send_verigycode) void getVerifyCode() {
        String mobile = etRegisterPhonenum.getText().toString().trim();
        // An empty number and a badly formatted one both get the same toast.
        if (TextUtils.isEmpty(mobile) || !StringUtils.isMobileNumber(mobile)) {
            ToastUtils.show("亲,电话号码没输对哦~");
        } else {
            if (!NetworkUtils.isNetworkAvailable(UiUtils.getAppContext())) {
                ToastUtils.show("亲,没有网络~");
            } else {
                AccountHelper.sendVerifyCode(mobile, tvGetVerifyCode);
                // Disabling clicks after sending keeps repeated taps from sending again; nothing
                // in this class makes the view clickable again.
                tvGetVerifyCode.setClickable(false);
            }

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * Detaches clipboard handling from the phone field before finishing, undoing the attach made
     * in initData.
     */
    public void onEventMainThread(LoginSuccessEvent vo) {
        ClipboardUtil.detachInput(etRegisterPhonenum);
        LoadingDialogHelper.showToast("注册成功");
        finish();
    }

    /**
     * Any TagHolder posted while this activity is registered is shown, whatever its source.
     */
    public void onEventMainThread(TagHolder vo) {
        LoadingDialogHelper.showToast(vo.tag);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getQrcodeView.handleResult(requestCode, resultCode, data);
    }
}
