/*
 * Callback contract for a dialog: positive and negative button presses, dismissal, and clicks on
 * views inside it.
 */
package com.drarelor.newpack.mytoppack.json;

import android.content.DialogInterface;
import android.view.View;

/**
 * Dialog的回调接口
 */
public interface DialogClickListener {
    void onPositive(DialogInterface dialog);//正确回调--即确定button的回调

    void onNegative(DialogInterface dialog);//否定的回调--即取消button的回调

    void onDismiss();//Dialog消失事件的回调
    void onViewClick(View view);
}
