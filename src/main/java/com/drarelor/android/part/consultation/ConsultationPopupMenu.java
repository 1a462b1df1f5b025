/*
 * Builds a full-screen drop-down menu for a consultation with three actions: customer service, the
 * client's submitted profile, and either inviting friends or opening a service record. The
 * constructor copies the needed values out of ConsultationIntentInfo, creates the window and
 * views, and then attaches click handlers that read those copied fields. showAt displays the
 * window under an anchor view, and tapping the backdrop dismisses it.
 */
package com.drarelor.android.part.consultation;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarelor.android.R;
import com.drarelor.android.kit.api.ApiEndpoints2;
import com.drarelor.android.kit.domain.consultation.ConsultationIntentInfo;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;

public class ConsultationPopupMenu {
    TextView serviceView;



    private RelativeLayout contentView;
    private PopupWindow popupWindow;
    private Activity activity;
    private int isReceived;
    private int consultationId;
    private String consultationName;
    private int uid;
    private int isWrite;
    /**
     * Compared only with 3, which marks the consultation as finished and blocks inviting.
     */
    private int isConsultationFinish;
    private String consultantName;
    TextView profileView;
    TextView inviteView;

    public ConsultationPopupMenu(Activity activity, ConsultationIntentInfo info) {
        this.activity = activity;
        this.isReceived = info.isReceived;
        this.consultationId = info.consultationId;
        this.consultationName = info.consultationName;
        this.uid = info.uid;
        this.isWrite = info.isWrite;
        this.isConsultationFinish = info.isConsultationFinish;
        this.consultantName = info.consultantName;
        // Order matters: initViews reads isReceived to relabel the invite item, and
        // bindClickListeners needs the views that initViews creates.
        initViews();
        initExtras();
        bindClickListeners();
    }

    private void bindClickListeners() {
        serviceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openCustomerService(activity);
            }
        });
        profileView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isWrite 0 means no profile was submitted, so a toast is shown instead of the
                // page.
                if (isWrite == 0) {
                    ToastUtils.show("该用户目前还没有提交资料");
                } else {
                    // The profile page URL is the server host plus the consult info action, with
                    // consultationId as the query parameter.
                    Navigator.openWebPage(activity, ApiEndpoints2.serverHost + "/qs/consult/c_getConsultInfo.action?consultId=" + consultationId);
                }
            }
        });
        // The root layout fills the window, so a tap that no child handles dismisses the menu.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        inviteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With isReceived 0 the item is labelled as the service record and opens the
                // record for uid, doing nothing when uid is 0. Otherwise it opens the
                // consultation's QR code, unless the consultation is finished.
                if (isReceived == 0) {
                    if (uid != 0) {
                        Navigator.openServerRecord(activity, uid);
                    }
                } else {
                    if (isConsultationFinish == 3) {
                        ToastUtils.show("咨询已完成,不能邀请好友");
                    } else {
                        Navigator.openConsultationQrCode(activity, consultationId, consultationName, consultantName);
                    }
                }
            }
        });
    }

    private void initExtras() {
    }

    private void initViews() {
        contentView = (RelativeLayout) View.inflate(UiUtils
                .getAppContext(), R.layout.popupwindow_desk_menu, null);
        serviceView = (TextView) contentView.findViewById(R.id.tv_toService);
        profileView = (TextView) contentView.findViewById(R.id.tv_toProfile);
        inviteView = (TextView) contentView.findViewById(R.id.tv_inviteMembers);


        popupWindow = new PopupWindow(contentView, RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.FILL_PARENT, true);
        popupWindow.setFocusable(true);
        // A transparent background (color 0) together with outside touch lets taps outside the
        // content close the window.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        if (isReceived == 0) {
            inviteView.setText("客服记录");
        }

    }

    public void showAt(View view) {
        // Guarded so that repeated calls while the window is open do not show it a second time.
        if (!popupWindow.isShowing()) {
            popupWindow.showAsDropDown(view);
        }
    }
}
