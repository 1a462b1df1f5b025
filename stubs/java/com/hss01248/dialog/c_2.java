// Stand-in for the hss01248 dialog library's StyledDialog (short name c_2), which is not served.
// Builds plain Android dialogs: a loading dialog, a confirm dialog and a bottom item list; each
// builder's a() shows the dialog and returns it.
package com.hss01248.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.List;

public class c_2 {
    static Context appContext;

    /** init */
    public static void a(Context context) {
        appContext = context.getApplicationContext();
    }

    /** dismiss, ignoring nulls and dialogs not showing */
    public static void a(DialogInterface... dialogs) {
        for (DialogInterface d : dialogs) {
            if (d instanceof Dialog && ((Dialog) d).isShowing()) d.dismiss();
        }
    }

    /** buildLoading */
    public static Builder a(Context context, CharSequence msg, boolean cancelable, boolean outsideCancelable) {
        Builder b = new Builder(context);
        b.loading = true;
        b.msg = msg;
        b.cancelable = cancelable;
        b.outside = outsideCancelable;
        return b;
    }

    /** buildMdAlert: title, message and a confirm/cancel listener */
    public static Builder a(Context context, CharSequence title, CharSequence msg, com.hss01248.dialog.d.c_2 listener) {
        Builder b = new Builder(context);
        b.title = title;
        b.msg = msg;
        b.confirm = listener;
        return b;
    }

    /** buildBottomItemDialog */
    public static Builder a(Context context, List<? extends CharSequence> items, CharSequence cancel, com.hss01248.dialog.d.d_2 listener) {
        Builder b = new Builder(context);
        b.items = items;
        b.negative = cancel;
        b.itemListener = listener;
        return b;
    }

    public static class Builder {
        final Context context;
        boolean loading, cancelable = true, outside = true;
        CharSequence title, msg, positive = "确定", negative = "取消";
        List<? extends CharSequence> items;
        com.hss01248.dialog.d.c_2 confirm;
        com.hss01248.dialog.d.d_2 itemListener;

        Builder(Context context) {
            this.context = context;
        }

        /** button texts */
        public Builder a(CharSequence positiveText, CharSequence negativeText) {
            positive = positiveText;
            negative = negativeText;
            return this;
        }

        public Dialog show() {
            return a();
        }

        /** builds and shows */
        public Dialog a() {
            // Builds plain platform ProgressDialog and AlertDialog objects rather than the
            // library's own styled layouts, so the look differs, and the item list opens as a
            // centred list instead of the library's bottom sheet.
            Dialog dialog;
            if (loading) {
                ProgressDialog pd = new ProgressDialog(context);
                pd.setMessage(msg);
                dialog = pd;
            } else if (items != null) {
                final CharSequence[] labels = items.toArray(new CharSequence[0]);
                dialog = new AlertDialog.Builder(context).setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        itemListener.a(labels[which], which);
                    }
                }).setNegativeButton(negative, null).create();
            } else {
                dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
                        .setPositiveButton(positive, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface d, int which) {
                                if (confirm != null) confirm.a();
                            }
                        })
                        .setNegativeButton(negative, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface d, int which) {
                                if (confirm != null) confirm.b();
                            }
                        }).create();
            }
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(outside);
            dialog.show();
            return dialog;
        }
    }
}
