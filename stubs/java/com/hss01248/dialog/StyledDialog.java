// Stand-in for the hss01248 dialog library's StyledDialog under its full name (not served); the
// same builders as com.hss01248.dialog.c_2.
package com.hss01248.dialog;

import android.app.Dialog;
import android.content.Context;

public class StyledDialog {
    public static c_2.Builder buildLoading(Context context, CharSequence msg, boolean cancelable, boolean outsideCancelable) {
        return c_2.a(context, msg, cancelable, outsideCancelable);
    }

    public static void dismiss(Dialog... dialogs) {
        c_2.a(dialogs);
    }
}
