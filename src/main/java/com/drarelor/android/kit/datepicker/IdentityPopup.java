/*
 * Shows a full-screen popup where the user picks one identity from a grid and, after a
 * confirmation dialog, saves it to the server. showPopup builds the popup on first use through
 * createPopup, which inflates the views, then loadIdentities fills the list and creates the
 * confirm dialog, then bindListeners wires the grid, the submit button and the dialog. A grid
 * click stores the chosen entry in selectedIdentity, and confirming sends its id with the current
 * user's uid through submitIdentity. The network callbacks close the progress dialog, the confirm
 * dialog and the popup, sharing these fields with the listeners.
 */
package com.drarelor.android.kit.datepicker;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.j.prettylogger.Logger;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.kit.adapter.IdentityAdapter;
import com.drarelor.android.kit.domain.UserIdentityInfo;
import com.drarelor.android.kit.holder.IdentityHolder;
import com.drarelor.android.kit.util.DialogUtils;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.AudioConfirmDialog;
import com.drarelor.newpack.mytoppack.adapter.ItemListAdapter;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择用户身份信息界面
 *
 */
public class IdentityPopup {
    private final Activity activity;
    private static final String TAG = "NewUserIdentityPopuwindow";
    private List<UserIdentityInfo> identityList; //用户身份集合
    /**
     * Stays null until a grid item is clicked; the confirm handler checks it before sending
     * anything.
     */
    private UserIdentityInfo selectedIdentity; //当前选中的用户身份
    private ProgressDialog progressDialog;
    private ItemListAdapter unusedPack;
    private IdentityAdapter adapter;
    private static IdentityHolder identityHolder;
    RelativeLayout contentView;
    TextView submitButton;
    GridView identityGrid;
    private PopupWindow popupWindow;
    /**
     * Created in loadIdentities and reused for every submit; bindListeners attaches its confirm
     * listener, so the dialog must exist first.
     */
    private AudioConfirmDialog confirmDialog; //需要弹出的提示dialog

    public IdentityPopup(Activity activity) {
        this.activity = activity;
    }

    /**
     * 创建popup的界面
     */
    public void createPopup() {
        contentView = (RelativeLayout) View
                .inflate(UiUtils.getAppContext(), R.layout.popup_user_identity, null);
        identityGrid = (GridView) contentView.findViewById(R.id.gv_identity);
        submitButton = (TextView) contentView.findViewById(R.id.btn_submit);
        // Fills the whole window and does not take focus; it is shown centred over the activity's
        // decor view.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(false);
        popupWindow.setAnimationStyle(R.style.popwin_anim_style); //设置in out动画
        // loadIdentities must run before bindListeners, which sets the confirm listener on the
        // dialog created there.
        loadIdentities(activity);
        bindListeners();
    }

    /**
     * 初始化界面的数据
     */
    private void loadIdentities(Activity activity) {
        // The list holds a single default-constructed entry; grid positions index straight into
        // this list in onItemClick.
        UserIdentityInfo userIdentityInfo = new UserIdentityInfo();
        identityList = new ArrayList<>();
        identityList.add(userIdentityInfo);
        confirmDialog = new AudioConfirmDialog(activity);
        confirmDialog.showContent("提示");
        confirmDialog.setButtonTexts("用户身份确定后就不能修改，你选择好了吗？", "取消", "确定");
    }

    /**
     * 绑定监听器
     */
    private void bindListeners() {
        identityGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position indexes identityList directly, so the grid's items must be in
                // the same order as the list.
                selectedIdentity = identityList.get(position);
                Logger.print("position"+position);
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keeps repeated taps on submit from showing the dialog again while it is already
                // open.
                if (!confirmDialog.isShowing()) {
                    confirmDialog.show();
                }
            }
        });
        confirmDialog.setOnConfirmClickListener(new AudioConfirmDialog.OnConfirmClickListener() {
            @Override
            public void onConfirm(boolean isConfirm, AudioConfirmDialog dialog) {
                if (isConfirm) {
                    if (selectedIdentity == null) {
                        ToastUtils.show("请先选择用户身份");
                        return;
                    }
                    progressDialog = DialogUtils.showProgress(activity, "正在保存,请稍后");
                    // selectedIdentity is set only by a grid click; confirming without choosing an
                    // item returns above.
                    Logger.print(selectedIdentity.id+"mUserIdentityInfo.id");
                    submitIdentity("/api/user/updateIdentity/v1.json", selectedIdentity.id, BaseApplication.getUserProfile().uid, TAG);
                } else {
                    // Cancelling only closes the dialog; selectedIdentity is kept, so a later
                    // confirm reuses the earlier pick.
                    if (confirmDialog.isShowing()) {
                        confirmDialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * 显示选择身份的Popup
     */
    public void showPopup() {
        // Built lazily on the first call; later calls reuse the same popup, list and dialogs.
        if (popupWindow == null) {
            createPopup();
        }
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(
                    activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

    /**
     * 提交选项内容
     *
     * @param api    服务器的api地址
     * @param identityId    选项id
     * @param uid    用户id
     * @param string 请求的tag
     */
    public void submitIdentity(String api, int identityId, int uid, String string) {
        // Both ids are sent as decimal strings, so identityId 3 becomes "3".
        Map<String, String> map = new HashMap<>();
        map.put("identityId", identityId + "");
        map.put("uid", uid + "");
        // The saved-success handling sits in onEmpty, so a response with no data counts as
        // success; onSuccess leaves both dialogs open.
        NetFacade.request(api, string, map, true, new ResultCallback() {
            @Override
            public void onSuccess(Object obj, String message) {

            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
                // submitIdentity is public and can run without the confirm flow having created
                // progressDialog, so the null check covers that case.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                ToastUtils.show("保存失败");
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
                // Closing the popup ends the flow; showPopup can open it again with the same
                // state.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
    }

}
