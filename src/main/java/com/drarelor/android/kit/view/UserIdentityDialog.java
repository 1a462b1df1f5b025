/*
 * Shows a dialog where the user picks one of six fixed identities from a grid, confirms the
 * choice, and saves it to the server. The constructor sets the layout, binds views, then initData
 * builds the list, the adapter and the confirm dialog. After that, setupListeners registers on
 * EventBus and wires the confirm dialog, so initData must run first. StatusPair events mark the
 * chosen item. Submit checks that exactly one item is marked and opens the confirmation;
 * confirming sends updateIdentity. An empty server response closes the dialogs and updates the
 * cached profile.
 */
package com.drarelor.android.kit.view;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.j.prettylogger.Logger;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.kit.account.AppPrefs;
import com.drarelor.android.kit.domain.UserIdentityInfo;
import com.drarelor.android.kit.domain.UserProfile;
import com.drarelor.android.kit.event.StatusPair;
import com.drarelor.android.kit.holder.UserIdentityDialogHolder;
import com.drarelor.android.kit.util.DialogUtils;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;
import com.drarelor.newpack.mytoppack.adapter.ItemListAdapter;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserIdentityDialog extends Dialog {

    private static final String TAG = "UserIdentityDialog";

    @Bind(R.id.iv_cancle)
    ImageView ivCancle;
    @Bind(R.id.gv_identity)
    BanSlidingGridView gvIdentity;

    private List<UserIdentityInfo> identityList;

    private UserIdentityInfo selectedIdentity;

    private ItemListAdapter identityAdapter;

    private AudioConfirmDialog confirmDialog;

    public UserIdentityDialog(Context context) {
        this(context, R.style.AudioDialogStyle);
    }

    /**
     * The order matters: views must be bound before initData sets the grid adapter, and
     * confirmDialog must exist before setupListeners uses it.
     */
    public UserIdentityDialog(Context context, int theme) {
        super(context, theme);
        this.setContentView(R.layout.dialog_useridentity);
        ButterKnife.bind(this);
        initData(context);
        setupListeners(context);
    }

    /**
     * statusPair.status is an index into identityList, so it must lie between 0 and 5. For
     * example, status 2 selects the consultant. Only the item at that index gets clickImage set to
     * true; events with selected false change nothing.
     */
    public void onEventMainThread(StatusPair statusPair) {
        Logger.debug(statusPair.selected + "--" + statusPair.status);
        if (statusPair.selected) {
            for (int i = 0; i < identityList.size(); i++) {
                if (i == statusPair.status) {
                    identityList.get(i).clickImage = true;
                } else {
                    identityList.get(i).clickImage = false;
                }
            }
        }

        if (statusPair.selected) {
            selectedIdentity = identityList.get(statusPair.status);
            identityAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Registering here pairs with the unregister call in dismiss.
     */
    private void setupListeners(final Context context) {
        EventBus.getDefault().register(this);

        confirmDialog.setOnConfirmClickListener(new AudioConfirmDialog.OnConfirmClickListener() {
            @Override
            public void onConfirm(boolean isChecked, AudioConfirmDialog dialog) {
                if (isChecked) {
                    progressDialog = DialogUtils.showProgressDialog((Activity) context, "正在保存,请稍后");
                    // selectedIdentity is non-null at this point, because the confirm dialog is
                    // only opened after onClick has checked it. The uid comes from the current
                    // user profile.
                    updateIdentity("/api/user/updateIdentity/v1.json", selectedIdentity.id, BaseApplication.getUserProfile().uid, TAG);
                } else {
                    if (confirmDialog.isShowing()) {
                        confirmDialog.dismiss();

                    }
                }
            }
        });
    }

    /**
     * The list order defines the indexes that StatusPair refers to. The ids are 1 to 5, and 99 for
     * the last entry.
     */
    private void initData(Context context) {

        UserIdentityInfo student = new UserIdentityInfo();
        student.id = 1;
        student.name = "学生";
        student.srcId = R.drawable.icon_identity_student;

        UserIdentityInfo patriarch = new UserIdentityInfo();
        patriarch.id = 2;
        patriarch.name = "家长";
        patriarch.srcId = R.drawable.icon_identity_patriarch;

        UserIdentityInfo consutant = new UserIdentityInfo();
        consutant.id = 3;
        consutant.name = "心理咨询师";
        consutant.srcId = R.drawable.icon_identity_consutant;

        UserIdentityInfo teacher = new UserIdentityInfo();
        teacher.id = 4;
        teacher.name = "教师";
        teacher.srcId = R.drawable.icon_identity_teacher;

        UserIdentityInfo social = new UserIdentityInfo();
        social.id = 5;
        social.name = "社工";
        social.srcId = R.drawable.icon_identity_social;

        UserIdentityInfo other = new UserIdentityInfo();
        other.id = 99;
        other.name = "其他";
        other.srcId = R.drawable.icon_identity_other;

        identityList = new ArrayList<>();
        identityList.add(student);
        identityList.add(patriarch);
        identityList.add(consutant);
        identityList.add(teacher);
        identityList.add(social);
        identityList.add(other);

        // An anonymous adapter whose only job is to supply UserIdentityDialogHolder as the item
        // binder.
        identityAdapter = new ItemListAdapter(identityList, (Activity) context) {
            @Override
            protected ItemBinder createHolder() {
                return new UserIdentityDialogHolder();
            }
        };

        gvIdentity.setAdapter(identityAdapter);

        // The confirm dialog is created once, with its title and button texts, and reused on every
        // submit.
        confirmDialog = new AudioConfirmDialog(context);
        confirmDialog.showContent("提示");
        confirmDialog.setButtonTexts("用户身份确定后就不能修改，你选择好了吗？", "取消", "确定");

    }

    /**
     * The cancel icon closes the dialog. Submit checks the selection and then opens the
     * confirmation.
     */
    @OnClick({R.id.iv_cancle, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_cancle:
                dismiss();
                break;
            case R.id.btn_submit:
                if (selectedIdentity == null) {
                    ToastUtils.show("您还没有选择哦");
                    break;
                }

                // Counts the items whose clickImage flag is set. The submit goes ahead only when
                // exactly one is marked, not just when selectedIdentity is non-null.
                int t = 0;

                for (int i = 0; i < identityList.size(); i++) {
                    if (identityList.get(i).clickImage) {
                        t++;
                    }
                }

                if (t == 0) {
                    ToastUtils.show("您还没有选择哦");
                    break;
                }

                if (t > 1) {
                    ToastUtils.show("提交有误,请重新选择哦");
                    break;
                }

                // Avoids showing the confirm dialog twice after repeated submits.
                if (!confirmDialog.isShowing()) {
                    confirmDialog.show();
                }

                break;
        }
    }


    private ProgressDialog progressDialog;

    /**
     * identityId and uid are sent as decimal strings. The request uses the URL and tag passed in
     * by the caller.
     */
    public void updateIdentity(String url, final int identityId, int uid, String tag) {

        Map<String, String> params = new HashMap<>();
        params.put("identityId", identityId + "");
        params.put("uid", uid + "");

        NetFacade.request(url, tag, params, true, new ResultCallback() {
            @Override
            public void onSuccess(Object result, String reason) {
                Logger.debug(result.toString() + "onSuccess");
                AppPrefs.IdentityPrefs identity = null;
                identity.setIdentity();
            }

            @Override
            public void onError(String reason) {
                super.onError(reason);
                Logger.debug(reason.toString() + "onError");
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                ToastUtils.show("保存失败,请稍后重试");
            }

            // An empty response is handled as a successful save: the confirm dialog, the progress
            // dialog and this dialog are closed. The cached profile's identity is then updated if
            // a profile exists.
            @Override
            public void onEmpty() {
                super.onEmpty();
                Logger.debug("kong");
                ToastUtils.show("保存成功");
                if (confirmDialog.isShowing()) {
                    confirmDialog.dismiss();
                }
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                UserIdentityDialog.this.dismiss();
                UserProfile profile = BaseApplication.getUserProfile();
                if (profile != null) {
                    profile.identity = identityId;
                }
            }
        });
    }


    /**
     * Unregisters from EventBus before the dialog closes, so it stops receiving StatusPair events.
     */
    @Override
    public void dismiss() {
        AppPrefs.IdentityPrefs identity = null;
        identity.setIdentity();
        EventBus.getDefault().unregister(this);
        super.dismiss();
    }
}
