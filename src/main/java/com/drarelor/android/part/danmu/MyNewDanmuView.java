/*
 * A DanmakuView whose onTouchEvent always returns false, so it never consumes touch events and
 * they pass on to the views behind it. The constructors only forward to the superclass.
 */
package com.drarelor.android.part.danmu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import master.flame.danmaku.ui.widget.DanmakuView;

public class MyNewDanmuView extends DanmakuView {
    public MyNewDanmuView(Context context) {
        super(context);
    }

    public MyNewDanmuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyNewDanmuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
