/*
 * Page where a user adds up to three free-text notes and an optional phone number for an order,
 * then sends them to the server. The order id comes from the launching intent. The phone field is
 * auto-formatted with dashes while typing, and its small hint is hidden while the field has focus.
 * Back key, title-bar back and an all-empty submit all go through confirmExit, and onDestroy opens
 * the order detail page.
 */
package com.drarelor.android.part.pay.activity;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.StringUtils;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.AutoCountingEditText;
import com.drarelor.android.kit.view.RightTextTitlebarView;
import com.drarelor.newpack.mytoppack.json.Dialogs;
import com.drarelor.newpack.mytoppack.json.InputDialogListener;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 提交测试解读信息
 */
public class TestSubmitReadInfoActivity extends BaseActivity {
    private static final String TAG = "TestSubmitReadInfoActivity";

    @Bind(R.id.et_content1)
    AutoCountingEditText etContent1;
    @Bind(R.id.et_content2)
    AutoCountingEditText etContent2;
    @Bind(R.id.et_content3)
    AutoCountingEditText etContent3;
    @Bind(R.id.et_content4)
    EditText etContent4;
    @Bind(R.id.btn_test_submit)
    Button btnTestSubmit;
    @Bind(R.id.title_bar)
    RightTextTitlebarView titleBar;

    private AlertDialog dialog;
    /**
     * Read from the "orderId" extra, with -1 when it is absent; infoSubmit refuses to send
     * anything while it is zero or below.
     */
    private int orderId;
    /**
     * Length of the phone text after the previous afterTextChanged pass; comparing the current
     * length against it tells typing from deleting.
     */
    private int lastLength;

    private View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            switch (v.getId()) {
                case R.id.et_content4:
                    onFocusHintChanged(etContent4, hasFocus);
                    break;
            }
        }
    };

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_test_submitread);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        orderId = getIntent().getIntExtra("orderId", -1);
        setSmallHint();
        etContent4.setOnFocusChangeListener(focusListener);
    }

    /**
     * Wraps the whole hint in an absolute-size span so it is drawn at a fixed size instead of the
     * field's text size; onFocusHintChanged calls this again to bring the hint back after focus
     * leaves.
     */
    private void setSmallHint() {
        SpannableString spannableString = new SpannableString("请输入接收短信的号码");
//需要更改字体大小，故使用此类
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(UiUtils.dp2px(4), true);
//setSpan的作用是将更改字体大小
        spannableString.setSpan(absoluteSizeSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); //第二个参数boolean  dip

        etContent4.setHint(new SpannedString(spannableString));
    }

    @OnClick(R.id.btn_test_submit)
    void infoSubmit() {
        if (orderId <= 0) {
            ToastUtils.showToast("系统错误,请退出后重试");
            return;
        }

        String phone = "";
        // Splitting on "-" and joining the pieces removes the dashes the text watcher inserts,
        // e.g. "123-4567-8901" becomes "12345678901".
        String[] split = etContent4.getText().toString().trim().split("-");
        for (int i = 0; i < split.length; i++) {
            phone += split[i];
        }

        // An empty phone is accepted; only a non-empty one must pass the mobile-number check.
        if (!TextUtils.isEmpty(phone) && !StringUtils.isMobileNumber(phone)) {
            ToastUtils.showToast("请输入正确的电话号码");
            return;
        }

        // With no notes at all nothing is sent, and the user is asked whether to leave instead.
        if (TextUtils.isEmpty(etContent1.getText()) && TextUtils.isEmpty(etContent2.getText()) && TextUtils.isEmpty(etContent3.getText())) {
            confirmExit();
            return;
        }

        Map params = new HashMap<>();
        params.put("orderId", orderId + "");
        params.put("desc1", etContent1.getText());
        params.put("desc2", etContent2.getText());
        params.put("desc3", etContent3.getText());
        params.put("phone", phone);

        NetFacade.request("/api/order/testing/writeReadingInfo/v1.json", TAG, params, true, new ResultCallback() {
            @Override
            public void onSuccess(Object obj, String message) {
                // toast 并finish
                ToastUtils.showSuccessToast("咨询师将会在24小时内给你进行解读，系统将会通知到您，请耐心等候");
                finish();
            }

            // An empty result is handled the same as success: same toast, then the page closes.
            @Override
            public void onEmpty() {
                super.onEmpty();
                ToastUtils.showSuccessToast("咨询师将会在24小时内给你进行解读，系统将会通知到您，请耐心等候");
                finish();
            }

            @Override
            public void onError(String message) {
                super.onError(message);
                ToastUtils.showErrorToast("提交失败,请重试");
            }
        });
    }

    @Override
    protected void initListeners() {
        titleBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmExit();
            }
        });
        etContent4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                if (lastLength > length) { //删除
                    if (length == 3) {
                        s.replace(2, 3, "");
                    } else if (length == 8) {
                        s.replace(7, 8, "");
                    }

                } else {
                    if (length == 3) {
                        s.append("-");
                    } else if (length == 8) {
                        s.append("-");
                    }
                }

                // 13 is 11 digits plus the two inserted dashes; longer input only triggers a
                // toast, and the text itself is not cut.
                if (length > 13) {
                    ToastUtils.showToast("只能输入11位的电话呢号码哦");
                }
                // Re-read after the edits above, so lastLength includes any dash just added or
                // removed.
                lastLength = s.length();
            }
        });
    }

    /**
     * On focus, the current hint is saved in the view's tag and then cleared. On focus loss, if a
     * tag was saved, the small hint is rebuilt by setSmallHint.
     */
    private void onFocusHintChanged(EditText editText, boolean hasFocus) {
        if (hasFocus) {
            if (!TextUtils.isEmpty(editText.getHint())) {
                editText.setTag(editText.getHint().toString());
                editText.setHint("");
            }
        } else {
            Object tag = editText.getTag();
            if (tag != null) {
                tag.toString();
                setSmallHint();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isHandled = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Only the first event of a held back key opens the prompt; repeat events fall
                // through to the superclass.
                if (event.getRepeatCount() == 0) {
                    confirmExit();
                    isHandled = true;
                }
                break;
        }
        return isHandled || super.onKeyDown(keyCode, event);
    }

    private void confirmExit() {
        // The dialog is kept in a field so that both button callbacks can dismiss it; on confirm,
        // the page is also finished.
        dialog = Dialogs.createConfirmDialog("提示", "确定要退出此页面？只有提交资料咨询师才能够更好地帮你解读测试报告。", "确定", "取消", true, true, new InputDialogListener() {
            @Override
            public void onConfirm(DialogInterface dialogInterface) {
                dialog.dismiss();
                finish();
            }

            @Override
            public void onCancel(DialogInterface dialogInterface) {
                dialog.dismiss();
            }

            @Override
            public void onNeutral(DialogInterface dialogInterface) {

            }

            @Override
            public void onShown() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Runs whenever the activity is destroyed, whether after a confirmed exit or a successful
        // submit, so the order detail page opens for orderId each time.
        Navigator.openTestOrderDetail(this, orderId, true);
    }
}
