/*
 * Shows app-wide dialogs on whichever activity is on top. showConfirmDialog builds and shows a
 * two-button alert that reports the choice to an InputDialogListener. showConfirmDialogDelayed
 * retries that every 300 ms until an activity is resumed. createDialog builds a user-identity
 * dialog and remembers the latest one in a shared static field.
 */
package com.drarelor.newpack.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.kit.player.ActivityStack;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.UserIdentityDialog;
import com.drarelor.newpack.mytoppack.json.Dialogs;
import com.drarelor.newpack.mytoppack.json.InputDialogListener;

/**
 * 页面确认类型的dialog；
 */
public class ConfirmDialogs {
    /**
     * Written only by createDialog, and each call replaces the previous dialog; showConfirmDialog
     * uses its own local instead.
     */
    private static Dialog dialog;
    public static AlertDialog showConfirmDialog(String title,String message,String positiveStr,String negativeStr,
                                            final InputDialogListener listener){
        AlertDialog.Builder builder;
        AlertDialog dialog;
        // The dialog attaches to the current top activity rather than to one supplied by the
        // caller.
        final Activity activity  = BaseApplication.getTopActivity();
        builder = new AlertDialog.Builder(activity);
        builder.setTitle(title).setMessage(message);
        builder.setPositiveButton(positiveStr, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // listener must be non-null; it is told the choice before the dialog is dismissed.
                listener.onConfirm(dialog);
                dialog.dismiss();
            }
        });


        builder.setNegativeButton(negativeStr, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onCancel(dialog);
                dialog.dismiss();
            }
        });
        dialog = builder.create();
        dialog.show();
        return dialog;
    }

    /**
     * 等topactivity可用后再显示dialog，否则300ms后重试
     */
    public static void showConfirmDialogDelayed(final String title, final String message, final String positiveStr,
                                                final String negativeStr, final InputDialogListener listener){
        //必须等topactivity处于可用状态才能显示出全局dialog
        boolean activityResumed = ActivityStack.getInstance().isActivityResumed();
        Activity topActivity = BaseApplication.getTopActivity();
        // Needs both a resumed activity and a non-null top activity. Otherwise the same call is
        // reposted after 300 ms, repeating with no limit until both hold.
        if (activityResumed&&topActivity!=null){
            showConfirmDialog(title, message, positiveStr, negativeStr, listener);
          }else {
            com.j.prettylogger.Logger.debug("sleep 500ms", new Object[0]);
            ToastUtils.show("sleep 500ms");
            UiUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showConfirmDialogDelayed(title, message, positiveStr, negativeStr, listener);
                }
            }, 300);
        }
    }

    /**
     * 创建用户身份dialog；延迟显示时返回的也是新建的dialog
     */
    public static Dialog createDialog(final Activity activity) {
        //必须等topactivity处于可用状态才能显示出全局dialog
        boolean activityResumed = ActivityStack.getInstance().isActivityResumed();
        // When not ready, the dialog is built now, so this call returns it, and shown once after
        // 300 ms.
        if (activityResumed&&activity!=null){
            // On the ready path, creation is left to Dialogs and the result is returned as is.
            dialog = Dialogs.createUserIdentityDialog(activity);
        }else {
            com.j.prettylogger.Logger.debug("sleep 500ms", new Object[0]);
            ToastUtils.show("sleep 500ms");
            final Dialog created = dialog = new UserIdentityDialog(activity);
            UiUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Any exception from show is caught and ignored, so the delayed task never
                    // propagates an error.
                    try {
                        created.show();
                    } catch (Exception e) {

                    }
                }
            }, 300);
        }
        // Returns the dialog from whichever branch ran, read from the shared static field.
        return dialog;
    }



}
