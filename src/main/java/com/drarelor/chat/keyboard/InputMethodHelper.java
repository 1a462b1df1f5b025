/*
 * Wraps InputMethodManager. showKeyboard focuses the view first, because the soft keyboard
 * attaches to the focused editor. hideKeyboard closes the keyboard through the view's window
 * token.
 */
package com.drarelor.chat.keyboard;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Shows and hides the soft keyboard (in place of the KJChat UI library's helper). */
public class InputMethodHelper {
    public static void showKeyboard(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
