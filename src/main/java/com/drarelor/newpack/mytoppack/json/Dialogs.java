/*
 * Static factories that build Android dialogs, show them at once and return them so the caller can
 * dismiss them later. The input, confirm and progress dialogs attach to the application's current
 * top activity, while the identity dialog uses the activity passed in. Confirm dialogs send both
 * buttons to an InputDialogListener and then dismiss themselves; the progress and identity dialogs
 * take no listener.
 */
package com.drarelor.newpack.mytoppack.json;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.kit.view.InputDialog;
import com.drarelor.android.kit.view.UserIdentityDialog;

/**
 * Dialog生成工具类
 */
public class Dialogs {
    public static Dialog createInputDialog(String title, String hint, String content, String leftButtonText,
                                           String rightButtonText, InputDialogListener listener) {
        InputDialog dialog = new InputDialog(BaseApplication.getTopActivity());
        dialog.setContent(title, hint, content, leftButtonText, rightButtonText, listener);
        dialog.show();
        return dialog;
    }

    /**
     * The left text labels the positive button and the right text the negative one;
     * touchCancelabel only governs taps outside the dialog, while backCancelabel governs the back
     * key through setCancelable.
     */
    public static AlertDialog createConfirmDialog(String title, String msg, String leftButtonText, String rightButtonText,
                                          boolean touchCancelabel, boolean backCancelabel, final InputDialogListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(BaseApplication.getTopActivity());
        builder.setTitle(title).setMessage(msg).setCancelable(backCancelabel).setPositiveButton(leftButtonText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Runs before dismiss so the callback still gets the open dialog; the listener
                // must be non-null because it is called without a check.
                listener.onConfirm(dialog);
                dialog.dismiss();
            }
        }).setNegativeButton(rightButtonText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onCancel(dialog);
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create();
        // Set on the built dialog because the builder only carries the back-key flag.
        alertDialog.setCanceledOnTouchOutside(touchCancelabel);
        alertDialog.show();
        return alertDialog;
    }

    /**
     * 创建一个 带消息的 进度框
     */

    public static ProgressDialog createProgressDialog(String hint) {
        ProgressDialog dialog = new ProgressDialog(BaseApplication.getTopActivity(), R.style.loading_dialog);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);// 转轮
        // Outside taps never close the spinner; the back key is left at the dialog's default
        // behaviour.
        dialog.setCanceledOnTouchOutside(false);
        // An ellipsis is always appended, so a hint of Loading shows as Loading...
        dialog.setMessage(hint + "...");
        dialog.show();
        return dialog;
    }


    /**
     * 创建一个选择身份的Dialog
     */
    public static Dialog createUserIdentityDialog(Activity activity) {
        UserIdentityDialog dialog = new UserIdentityDialog(activity);
        // Any exception from show is swallowed, so the caller always gets the dialog back even if
        // it never appeared.
        try {
            dialog.show();
        } catch (Exception e) {

        }
        return dialog;
    }
}
