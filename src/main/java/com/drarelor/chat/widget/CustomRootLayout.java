/*
 * Watches the root view's height to detect the soft keyboard. Each size change compares the new
 * height with the old one and calls the registered listener: true on a large shrink, false on a
 * large growth.
 */
package com.drarelor.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Root of the chat screen (in place of the KJChat UI library's): reports the soft keyboard
 * showing or hiding, seen as the layout shrinking or growing by more than a quarter.
 */
public class CustomRootLayout extends LinearLayout {

    public interface OnKeyboardShowingListener {
        void onKeyboardShowing(boolean isShowing);
    }

    private OnKeyboardShowingListener listener;

    public CustomRootLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnKeyboardShowingListener(OnKeyboardShowingListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // oldh is 0 on the first layout, so that pass is skipped. Example: with oldh 1600 the
        // threshold is 400, so shrinking to 1000 reports true. Growing from 1000 to 1600 then
        // passes its threshold of 250 and reports false.
        if (listener != null && oldh > 0 && Math.abs(oldh - h) > oldh / 4) {
            listener.onKeyboardShowing(h < oldh);
        }
    }
}
