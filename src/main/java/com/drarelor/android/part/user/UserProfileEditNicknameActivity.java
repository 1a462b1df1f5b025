/*
 * Edits the user's nickname. initData preloads the current name, or shows an empty field with the
 * placeholder as hint when the name is unset. The titlebar's right text validates the trimmed
 * input and hands it to UserAccountManager.saveProfile inside a ShareHost. That ShareHost supplies
 * the parameters and field constant, and its onStart, onFinish and onFailure callbacks switch the
 * saving flag and the controls. onFinish returns the new name with result code 1 and closes the
 * screen.
 */
package com.drarelor.android.part.user;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.j.prettylogger.Logger;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.kit.account.UserAccountManager;
import com.drarelor.android.kit.hooks.ShareHost;
import com.drarelor.android.kit.util.ClipboardUtil;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.view.RightTextTitlebarView;

import java.util.HashMap;
import java.util.Map;

/**
 * 编辑昵称
 */
public class UserProfileEditNicknameActivity extends BaseActivity {

    @Bind(R.id.et_nickname)
    EditText etNickname;

    /**
     * These two views are looked up directly in initViews rather than bound by annotation, so they
     * are set before ButterKnife.bind runs.
     */
    ImageView clearButton;
    RightTextTitlebarView titlebar;
    Intent intent;
    /**
     * Must be non-null: the save handler calls nickName.equals once the input is non-empty.
     */
    String nickName;
    private boolean saving;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_eiditprofile_nickname);
        clearButton = (ImageView) findViewById(R.id.iv_clear_et);
        titlebar = (RightTextTitlebarView) findViewById(R.id.titlebar_write_article);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        intent = getIntent();
        nickName = intent.getStringExtra("nickName");
        if ("未设置".equals(nickName)) {
            ClipboardUtil.setText(etNickname, "");
            etNickname.setHint(nickName);
        } else {
            ClipboardUtil.setText(etNickname, nickName);
        }
    }

    @Override
    protected void initListeners() {
        titlebar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // saving is set in onStart and cleared in onFinish or onFailure, so taps made
                // while a save is running are ignored.
                if (saving) {
                    return;
                }
                final String newNickname = etNickname.getText().toString().trim();
                Logger.debug("newNickname", newNickname);
                Logger.debug(newNickname);
                // The checks run in order: empty, unchanged, then longer than 10 characters. For
                // example, "  Ann " trims to "Ann" and passes, while an 11-character name is
                // rejected.
                if (TextUtils.isEmpty(newNickname)) {
                    ToastUtils.show("昵称不能为空");
                    return;
                }
                if (nickName.equals(newNickname)) {
                    ToastUtils.show("昵称未修改");
                    return;
                }
                if (newNickname.length() > 10) {
                    ToastUtils.show("名字长度不能超过10个哦");
                    return;
                }
                // saveProfile drives the request through these callbacks. getProfileField tells it
                // which profile field is changing, and getProfileParams supplies the value to
                // send.
                ShareHost shareHost = new ShareHost() {
                    @Override
                    public Map<String, String> getProfileParams() {
                        Map<String, String> params = new HashMap<>();
                        params.put("nickName", newNickname);
                        return params;
                    }

                    @Override
                    public int getProfileField() {
                        return ShareHost.FIELD_NICKNAME;
                    }

                    @Override
                    public Activity getActivity() {
                        return UserProfileEditNicknameActivity.this;
                    }

                    @Override
                    public void onStart() {
                        saving = true;
                        etNickname.setClickable(false);
                        titlebar.setTvRigthIsClick(false);
                    }

                    // Before finishing, the controls are re-enabled and the trimmed name is
                    // returned to the caller as the "nickName" extra.
                    @Override
                    public void onFinish() {
                        saving = false;
                        etNickname.setClickable(true);
                        titlebar.setTvRigthIsClick(true);
                        Intent data = new Intent(UserProfileEditNicknameActivity.this, UserProfileEditActivity.class);
                        data.putExtra("nickName", newNickname);
                        setResult(1, data);
                        UserProfileEditNicknameActivity.this.finish();
                    }

                    @Override
                    public void onFailure() {
                        saving = false;
                        etNickname.setClickable(true);
                        titlebar.setTvRigthIsClick(true);
                    }
                };
                UserAccountManager.getInstance().saveProfile(shareHost);
            }
        });

    }

    @SuppressWarnings("unused")
    @OnClick(R.id.iv_clear_et)
    void clearEditText() {
        etNickname.setText("");
    }

    @Override
    protected void onPause() {
        // Runs on every pause, before the superclass handling, so the field is cleared through the
        // same utility that filled it in initData.
        ClipboardUtil.clear(etNickname);
        super.onPause();
    }
}
