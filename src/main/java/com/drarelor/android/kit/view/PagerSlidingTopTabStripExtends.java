/*
 * A subclass that only passes both constructors through to PagerSlidingTabStripExtends, so it
 * behaves exactly like that strip.
 */
package com.drarelor.android.kit.view;

import android.content.Context;
import android.util.AttributeSet;

/** The tab strip as used in a title bar (see MyPagerSlidingTopTabStripExtends). */
public class PagerSlidingTopTabStripExtends extends PagerSlidingTabStripExtends {

    public PagerSlidingTopTabStripExtends(Context context) {
        super(context);
    }

    public PagerSlidingTopTabStripExtends(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
