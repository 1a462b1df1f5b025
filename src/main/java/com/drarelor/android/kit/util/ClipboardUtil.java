package com.drarelor.android.kit.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.drarelor.android.base.BaseApplication;

/** Clipboard and soft-keyboard helpers. */
public class ClipboardUtil {

    public static void copyText(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    private static InputMethodManager imm() {
        return (InputMethodManager) UiUtils.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static void hideKeyboard(View view) {
        if (view != null) imm().hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideSoftInput(View view) { hideKeyboard(view); }
    public static void clear(View view) { hideKeyboard(view); }
    public static void detachInput(View view) { hideKeyboard(view); }
    public static void onViewClick(View view) { hideKeyboard(view); }

    public static void showKeyboard(View view, Activity activity) {
        view.requestFocus();
        imm().showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void showSoftKeyboard(View view) {
        showKeyboard(view, null);
    }

    public static void showSoftKeyboard(View view, android.content.Context context) {
        showKeyboard(view, null);
    }

    /** Focuses the field, puts the text in it and opens the keyboard. */
    public static void attachInput(EditText editText, String text) {
        setText(editText, text);
        showKeyboard(editText, null);
    }

    public static void setText(EditText editText, String text) {
        editText.setText(text);
        editText.setSelection(editText.getText().length());
    }

    /** Closes the keyboard and the top screen. */
    public static void finishCurrent() {
        Activity top = BaseApplication.getTopActivity();
        if (top != null) {
            hideKeyboard(top.getWindow().getDecorView());
            top.finish();
        }
    }
}
