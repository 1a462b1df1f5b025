/*
 * Edits the user's signature in a counting text box and saves it to the profile. initData fills
 * the box from the "signature" extra. If that extra is the placeholder text, the placeholder
 * becomes the hint instead, and then the soft keyboard opens. The titlebar's right button
 * validates the text and passes a ShareHost callback to UserAccountManager.saveProfile. The
 * callback's saving flag and button disabling block repeated taps, and onFinish returns the new
 * text with result code 1. onPause hides the keyboard again.
 */
package com.drarelor.android.part.user;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.kit.account.UserAccountManager;
import com.drarelor.android.kit.hooks.ShareHost;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.util.ClipboardUtil;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.view.AutoCountingEditText;
import com.drarelor.android.kit.view.RightTextTitlebarView;

import java.util.HashMap;
import java.util.Map;

/**
 * @description 个人信息修改签名页
 */
public class UserProfileEditSignatureActivity extends BaseActivity {
    RightTextTitlebarView titlebar;

    @Bind(R.id.et_autoCounting)
    AutoCountingEditText autoCountingEditText;
    Intent intent;
    String signature;
    /**
     * This is the placeholder shown when no signature is set; an incoming signature equal to it
     * counts as no signature.
     */
    String defaultSignature;
    private boolean saving;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_eiditprofile_signature);
        // Must come after setContentView, because the generated binder looks up et_autoCounting as
        // a required view in the inflated layout.
        ButterKnife.bind(this);
        titlebar = (RightTextTitlebarView) findViewById(R.id.titlebar_write_article);
    }

    @Override
    protected void initData() {
        defaultSignature = "您没有设置哦,动动手指写下您的签名吧";
        intent = getIntent();
        signature = intent.getStringExtra("signature");

        if (!defaultSignature.equals(signature)) {
            autoCountingEditText.setContent(signature);
            // Puts the cursor after the existing text so that typing continues at its end.
            autoCountingEditText.getEditText().setSelection(signature.length());
        } else {
            autoCountingEditText.setTvHint(signature);
        }
        ClipboardUtil.showSoftKeyboard(autoCountingEditText.getEditText(),UiUtils.getAppContext());
    }

    @Override
    protected void initListeners() {
        titlebar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!saving) {
                    final String content = autoCountingEditText.getContent();
                    // The checks run in order: longer than 23 characters, then empty, then
                    // unchanged. A 24-character text is rejected before any other check runs.
                    if (content.length() > 23) {
                        ToastUtils.show("输入字数不能大于23");
                    } else if (TextUtils.isEmpty(content)) {
                        ToastUtils.show("签名不能为空哦");
                    } else if (!defaultSignature.equals(signature) && content.equals(signature)) {
                        //如果用户没有修改则不上传
                        ToastUtils.show("您的签名没有修改哦");
                    } else {
                        //提交修改
                        UserAccountManager.getInstance().saveProfile(new ShareHost() {
                            @Override
                            public Map<String, String> getProfileParams() {
                                Map<String, String> params = new HashMap<>();
                                params.put("signature",content);
                                return params;
                            }

                            @Override
                            public Activity getActivity() {
                                return UserProfileEditSignatureActivity.this;
                            }

                            @Override
                            public int getProfileField() {
                                return ShareHost.FIELD_SIGNATURE;
                            }

                            @Override
                            public void onStart() {
                                saving = true;
                                titlebar.setTvRigthIsClick(false);
                            }

                            @Override
                            public void onFinish() {
                                saving = false;
                                titlebar.setTvRigthIsClick(true);
                                Intent resultIntent = new Intent(UserProfileEditSignatureActivity.this, UserProfileEditActivity.class);
                                // The opener receives the uploaded text under "signature" with
                                // result code 1.
                                resultIntent.putExtra("signature", content);
                                setResult(1, resultIntent);
                                finish();
                            }

                            @Override
                            public void onFailure() {
                                saving = false;
                                titlebar.setTvRigthIsClick(true);
                            }
                        });
                    }
                }
            }
        });
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard opened in initData whenever the page leaves the foreground.
        ClipboardUtil.hideKeyboard(autoCountingEditText.getEditText());
    }
}
