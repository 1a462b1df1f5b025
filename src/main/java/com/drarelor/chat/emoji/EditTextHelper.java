/*
 * Sends a KEYCODE_DEL down and up pair to the field, so its normal key handling does the deletion,
 * just as a real delete key press would.
 */
package com.drarelor.chat.emoji;

import android.view.KeyEvent;
import android.widget.EditText;

/** Chat input helpers (in place of the KJChat UI library's). */
public class EditTextHelper {
    /** Deletes the character (or emoji) before the cursor, as the back key does. */
    public static void deleteBeforeCursor(EditText editText) {
        editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
    }
}
