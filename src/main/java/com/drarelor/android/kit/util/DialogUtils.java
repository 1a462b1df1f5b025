package com.drarelor.android.kit.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.drarelor.android.kit.cache2.AudioDraftDao;
import com.drarelor.android.kit.domain.AudioDraftDaoBean;
import com.drarelor.android.kit.pool.ThreadPools;

/** Progress dialogs and the "save as draft" question when leaving a recording. */
public class DialogUtils {

    public static ProgressDialog showProgressDialog(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    public static ProgressDialog showProgressDialog(Context context, String message, boolean cancelable) {
        ProgressDialog dialog = showProgressDialog(context, message);
        dialog.setCancelable(cancelable);
        return dialog;
    }

    public static ProgressDialog showProgress(Context context, String message) { return showProgressDialog(context, message); }
    public static ProgressDialog showLoadingDialog(Context context, String message) { return showProgressDialog(context, message); }

    public static ProgressDialog createProgressDialog(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    /** Asks whether to keep the recording as a draft, then leaves the screen either way. */
    public static void showSaveDraftDialog(final Activity activity, final AudioDraftDaoBean bean, final String tag) {
        new AlertDialog.Builder(activity).setMessage("是否保存到草稿箱?")
                .setPositiveButton("保存", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        saveDraft(activity, bean, tag);
                        activity.finish();
                    }
                })
                .setNegativeButton("不保存", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                }).show();
    }

    /** Updates the draft when it came from the draft list (tag set), else inserts it. */
    public static void saveDraft(Activity activity, final AudioDraftDaoBean bean, final String tag) {
        ThreadPools.getNetworkPool().execute(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(tag)) {
                    AudioDraftDao.getInstance().insert(bean);
                } else {
                    AudioDraftDao.getInstance().update(bean);
                }
            }
        });
    }
}
