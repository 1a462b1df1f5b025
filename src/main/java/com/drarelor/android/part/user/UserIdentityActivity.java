/*
 * Lets the user pick one of six fixed identities from a grid and, after a confirmation dialog,
 * posts the choice to the server. initData reads the intent extras and chooses between the
 * registration layout (bottom submit button) and the edit layout (titlebar right text). It then
 * builds the identity list, the adapter and the dialog. Grid selections arrive as StatusPair
 * events on the EventBus, which this activity registers for in initListeners and unregisters in
 * onDestroy. An empty server response updates the cached profile and closes the screen; outside
 * registration it first returns the identity with result code 1.
 */
package com.drarelor.android.part.user;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.j.prettylogger.Logger;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.kit.adapter.IdentityAdapter;
import com.drarelor.android.kit.domain.UserIdentityInfo;
import com.drarelor.android.kit.domain.UserProfile;
import com.drarelor.android.kit.event.StatusPair;
import com.drarelor.android.kit.util.DialogUtils;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.view.AudioConfirmDialog;
import com.drarelor.android.kit.view.BanSlidingGridView;
import com.drarelor.android.kit.view.RightTextTitlebarView;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户选择身份
 */
public class UserIdentityActivity extends BaseActivity {

    private static final String TAG = "UserIdentityActivity";

    @Bind(R.id.gv_identity)
    BanSlidingGridView gvIdentity;

    @Bind(R.id.titlebar_write_article)
    RightTextTitlebarView titlebarWriteArticle;

    @Bind(R.id.tv_identity)
    TextView tvIdentity;

    @Bind(R.id.btn_submit)
    TextView tvSubmit;
    /**
     * 传入的id,可为空;不为"0"时隐藏标题栏右侧文字
     */
    private String userId;
    /**
     * 是否从注册进入,为"1"时保存后直接结束页面,否则返回结果后结束
     */
    private String isRegister;

    /**
     * Positions in this list are what StatusPair.status indexes, so the order built in initData
     * must match the grid adapter's positions.
     */
    private List<UserIdentityInfo> identities;
    private IdentityAdapter adapter;
    private AudioConfirmDialog confirmDialog;
    List<String> identityNames;
    /**
     * Holds the chosen identity after a selecting event and becomes null after a deselecting one;
     * both validateSelection and the confirm handler check it.
     */
    private UserIdentityInfo selectedIdentity;
    private ProgressDialog progressDialog;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_profile_identity);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        final Intent intent = getIntent();
        userId = intent.getStringExtra("id");
        intent.getStringExtra("name");
        isRegister = intent.getStringExtra("isRegister");
        // A null isRegister fails here at once, because onKeyDown and onEmpty later call equals on
        // it without a check.
        if (isRegister == null) {
            throw new NullPointerException("identityActivity IsRegister is null");
        }
        // "1" shows the submit button and hint text and hides the titlebar. Any other value shows
        // the titlebar and hides them, so exactly one submit control is visible.
        if (isRegister.equals("1")) {
            titlebarWriteArticle.setVisibility(View.GONE);
            tvIdentity.setVisibility(View.VISIBLE);
            tvSubmit.setVisibility(View.VISIBLE);
        } else {
            titlebarWriteArticle.setVisibility(View.VISIBLE);
            tvIdentity.setVisibility(View.GONE);
            tvSubmit.setVisibility(View.GONE);
        }
        // A null userId or "0" leaves the titlebar's right text in place; any other id hides it.
        if (userId != null) {
            if (!userId.equals("0")) {
                titlebarWriteArticle.hideRightText();
            }
        }
        // The id fields (1 to 5, and 99) are what submitIdentity sends, while list positions are
        // what events carry. For example, tapping the sixth cell gives status 5, which maps to the
        // entry with id 99.
        final UserIdentityInfo student = new UserIdentityInfo();
        student.id = 1;
        student.name = "学生";
        student.srcId = R.drawable.icon_identity_student;
        final UserIdentityInfo Patriarch = new UserIdentityInfo();
        Patriarch.id = 2;
        Patriarch.name = "家长";
        Patriarch.srcId = R.drawable.icon_identity_patriarch;
        final UserIdentityInfo Consultant = new UserIdentityInfo();
        Consultant.id = 3;
        Consultant.name = "心理咨询师";
        Consultant.srcId = R.drawable.icon_identity_consutant;
        final UserIdentityInfo Teacher = new UserIdentityInfo();
        Teacher.id = 4;
        Teacher.name = "教师";
        Teacher.srcId = R.drawable.icon_identity_teacher;
        final UserIdentityInfo Socia = new UserIdentityInfo();
        Socia.id = 5;
        Socia.name = "社工";
        Socia.srcId = R.drawable.icon_identity_social;
        final UserIdentityInfo Other = new UserIdentityInfo();
        Other.id = 99;
        Other.name = "其他";
        Other.srcId = R.drawable.icon_identity_other;

        identities = new ArrayList<>();
        identities = new ArrayList<>();
        identities.add(student);
        identities.add(Patriarch);
        identities.add(Consultant);
        identities.add(Teacher);
        identities.add(Socia);
        identities.add(Other);
        adapter = new IdentityAdapter(identities, this, userId);
        gvIdentity.setAdapter(adapter);

//        确认对话框
        confirmDialog = new AudioConfirmDialog(this);
        // The dialog is created once and reused for every submit. initListeners attaches its
        // confirm listener and dereferences it, so initData must have run before that.
        String noticeText = "提示";
        confirmDialog.showContent(noticeText);
        String firstBtnText = "取消";
        String secondBtnText = "确定";
        confirmDialog.setButtonTexts("用户身份确定后就不能修改，你选择好了吗？", firstBtnText, secondBtnText);

    }

    /**
     * A selecting event marks only index status as clicked, clears every other flag, stores that
     * entry and refreshes the grid. A deselecting event only clears selectedIdentity and leaves
     * the flags as they were. The status value must be between 0 and 5, or get throws.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(StatusPair pair) {
        Logger.debug(pair.selected + "--" + pair.status);
        if (pair.selected) {
            //重置所有未点击图片
            for (int i = 0; i < identities.size(); i++) {
                if (i == pair.status) {
                    identities.get(i).clickImage = true;
                } else {
                    identities.get(i).clickImage = false;
                }
            }
        }
        if (pair.selected) {
            selectedIdentity = identities.get(pair.status);
            adapter.notifyDataSetChanged();
        } else {
            selectedIdentity = null;
        }
    }

    @Override
    protected void initListeners() {
        // Registration here is paired with unregister in onDestroy, so events stop reaching a
        // destroyed activity.
        EventBus.getDefault().register(this);
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returning while the dialog is already showing keeps repeated taps from opening
                // it again.
                if (confirmDialog.isShowing()) {
                    return;
                }
                //检查是否已经选择
                if (!validateSelection()) {
                    return;
                }
                confirmDialog.show();
            }
        });
        // Works the same way as the submit button; isRegister decides which of the two the user
        // can see.
        titlebarWriteArticle.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmDialog.isShowing()) {
                    return;
                }
                //检查是否已经选择
                if (!validateSelection()) {
                    return;
                }
                confirmDialog.show();
            }
        });
        confirmDialog.setOnConfirmClickListener(new AudioConfirmDialog.OnConfirmClickListener() {
            @Override
            public void onConfirm(boolean isConfirm, AudioConfirmDialog dialog) {
                // Cancelling only dismisses the dialog and keeps the current selection.
                if (isConfirm) {
                    //确认选择此项身份(request)
                    progressDialog = DialogUtils.showProgress(UserIdentityActivity.this, "正在保存,请稍后");
                    if (selectedIdentity == null) {
                        ToastUtils.show("出了点问题，请重新选择");
                        return;
                    }
                    // The uid comes from the cached profile in BaseApplication.
                    submitIdentity("/api/user/updateIdentity/v1.json", selectedIdentity.id, BaseApplication.getUserProfile().uid, TAG);
                } else {
                    if (confirmDialog.isShowing()) {
                        confirmDialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Passes only when selectedIdentity is set and exactly one clickImage flag is true. For
     * example, after a deselect event selectedIdentity is null, so the user sees the "not chosen"
     * toast even though one flag may still be set.
     */
    private boolean validateSelection() {
        if (selectedIdentity == null) {
            ToastUtils.show("您还没有选择哦");
            return false;
        } else {
            int selectedCount = 0;
            for (int i = 0; i < identities.size(); i++) {
                if (identities.get(i).clickImage) {
                    selectedCount++;
                }
            }
            if (selectedCount == 0) {
                ToastUtils.show("您还没有选择哦");
                return false;
            } else if (selectedCount > 1) {
                ToastUtils.show("提交有误,请重新选择哦");
                return false;
            }
        }
        return true;
    }

    /**
     * Posts identityId and uid as strings. An empty response body counts as success here;
     * onSuccess does nothing to the dialogs, and onError dismisses them.
     */
    public void submitIdentity(String url, final int identityId, int uid, String TAG) {
        // Both values are sent as decimal strings; for example, identityId 3 becomes "3".
        Map<String, String> params = new HashMap<>();
        params.put("identityId", identityId + "");
        params.put("uid", uid + "");
        NetFacade.request(url, TAG, params, true, new ResultCallback() {
            @Override
            public void onSuccess(Object result, String message) {

            }

            @Override
            public void onError(String error) {
                // Dismissing both dialogs leaves the selection untouched, so the user can confirm
                // again.
                super.onError(error);
                //TODO 然后上传的操作怎么搞？？？？
                if (confirmDialog.isShowing()) {
                    confirmDialog.dismiss();
                }
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onEmpty() {
                super.onEmpty();
                ToastUtils.show("保存成功");
                if (confirmDialog.isShowing()) {
                    confirmDialog.dismiss();
                }
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Writing the new identity into the cached profile lets other screens read it
                // without reloading the profile.
                UserProfile profile = BaseApplication.getUserProfile();
                if (profile != null) {
                    profile.identity = identityId;
                }
                // In registration the screen simply finishes. Otherwise it returns result code 1
                // with an "identity" extra for the caller to read.
                if (isRegister.equals("1")) {
                    finish();
                } else {
                    Intent data = new Intent(UserIdentityActivity.this, UserProfileEditActivity.class);
                    data.putExtra("identity", identityId);
                    setResult(1, data);
                    UserIdentityActivity.this.finish();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // During registration the first back press (repeat count 0) is consumed with a toast, so
        // the screen cannot be left without choosing. Repeated events and other keys go to the
        // default handling.
        if (isRegister.equals("1")) {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
                ToastUtils.show("请选择身份哦");
                return true;
            }
            return super.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initListeners.
        EventBus.getDefault().unregister(this);
    }
}
