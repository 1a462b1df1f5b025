/*
 * Button callbacks for confirm, cancel and neutral choices, plus a notice once the dialog is
 * shown.
 */
package com.drarelor.newpack.mytoppack.json;

import android.content.DialogInterface;

/**
 * Dialog按钮的回调接口
 */
public interface InputDialogListener {
    void onConfirm(DialogInterface dialog);

    void onCancel(DialogInterface dialog);

    void onNeutral(DialogInterface dialog);

    void onShown();
}
