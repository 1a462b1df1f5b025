/*
 * A FrameLayout with no behaviour of its own; its two-argument constructor lets it be inflated
 * from XML layouts.
 */
package com.drarelor.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The emoji panel below the chat input (in place of the KJChat UI library's). */
public class PanelLayout extends FrameLayout {
    public PanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
