/*
 * Runs the password reset form for either a phone number or an email address typed into the same
 * field. getVerifyCode sorts that input into the mobile or email field and asks UserAccountManager
 * to send a reset code. reset re-reads and validates all inputs, builds the request parameters and
 * posts them through NetFacade. Each overridden callback closes the loading dialog, and only the
 * success paths finish the activity.
 */
package com.drarelor.android.activity;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.kit.account.UserAccountManager;
import com.drarelor.android.kit.util.LoadingDialogHelper;
import com.drarelor.android.kit.util.NetworkUtils;
import com.drarelor.android.kit.util.StringUtils;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.util.ClipboardUtil;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ResetPasswordActivity extends BaseActivity {
    /**
     * Passed to NetFacade.request as the request's tag.
     */
    private static final String TAG = "ResetPasswordActivity";

    /**
     * Filled by getVerifyCode from the input according to its format; reset does not read these
     * and re-reads the input field instead.
     */
    private String mobile = "";
    private String email = "";
    private String token = "";

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_resetpw);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        ClipboardUtil.attachInput(etresetpwPhonenum, "");
    }

    @Bind(R.id.et_resetpw_phonenum)
    EditText etresetpwPhonenum;
    @Bind(R.id.et_resetpw_code)
    EditText etresetpwCode;
    @Bind(R.id.et_resetpw_pw)
    EditText etresetpwPw;
    @Bind(R.id.tv_send_verigycode)
    TextView tvGetVerifyCode;

    /**
     * registType encodes the identifier kind: 1 for phone, 2 for email. The mobile check runs
     * first, so input accepted by both checks is treated as a phone number.
     */
    @OnClick(R.id.btn_resetpw_doresetpw) void reset() {
        String phoneNum = etresetpwPhonenum.getText().toString().trim();
        String code = etresetpwCode.getText().toString().trim();
        String pw = etresetpwPw.getText().toString().trim();
        int registType = 3;
        if (StringUtils.isAnyEmpty(phoneNum, code, pw)) {
            ToastUtils.show("输入内容不能为空!");
            return;
        } else if (StringUtils.isMobileNumber(phoneNum)) {
            registType = 1;
        } else if (StringUtils.isEmail(phoneNum)) {
            registType = 2;
        } else {
            ToastUtils.show("您输入的手机号/邮箱格式不正确");
            return;
        }

        // Same rule as registration: six or more ASCII letters or digits.
        if (!pw.matches("\\p{Alnum}{6,}")) {
            ToastUtils.show("密码格式不符合安全要求!");
        } else {
            // Both the mobile and email keys are always sent, the unused one as an empty string.
            Map<String, String> params = new HashMap<String, String>();
            params.put("captcha", code);
            if (registType == 1) {
                params.put("mobile", phoneNum);
                params.put("email", "");
            } else if (registType == 2) {
                params.put("email", phoneNum);
                params.put("mobile", "");
            } else {
                ToastUtils.show("您输入的手机号/邮箱格式不正确");
                return;
            }
            LoadingDialogHelper.showLoading(this, "修改中,请稍后");
            params.put("newPassword", pw);


            NetFacade.request("/api/user/resetPassword/v1.json", TAG, params, true, new ResultCallback() {
                @Override
                public void onSuccess(Object result, String msg) {
                    onEmpty();
                }

                @Override
                public void onEmpty() {
                    super.onEmpty();
                    LoadingDialogHelper.dismissLoading();
                    ToastUtils.showSuccess("修改成功");
                    finish();
                }

                @Override
                public void onJsonResponse(JSONObject jsonObject) {
                    super.onJsonResponse(jsonObject);
                    LoadingDialogHelper.dismissLoading();
                    ToastUtils.showError(jsonObject.optString("message", "修改失败,请稍后重试"));
                }
            });

        }


    }

    @OnClick(R.id.tv_send_verigycode) void getVerifyCode() {
        // Unlike registration, the network is checked before the input format.
        if (!NetworkUtils.isNetworkAvailable(UiUtils.getAppContext())) {
            ToastUtils.show("亲,没有网络~");
        } else {
            String phoneNum = etresetpwPhonenum.getText().toString().trim();
            if (StringUtils.isMobileNumber(phoneNum)) {
                mobile = phoneNum;
            } else if (StringUtils.isEmail(phoneNum)) {
                email = phoneNum;
            } else {
                ToastUtils.show("您输入的手机号/邮箱格式不正确");
                return;
            }

            // The text view is passed along with both identifiers; unlike registration, this class
            // does not make it unclickable.
            UserAccountManager.getInstance().sendResetCaptcha(email, mobile, token, tvGetVerifyCode);
        }
    }
}
