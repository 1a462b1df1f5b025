/*
 * A DanmakuView whose only change is that onTouchEvent always returns false, so the view itself
 * never handles a touch and only a listener set on it can; its three constructors pass straight to
 * the superclass.
 */
package com.drarelor.android.danmu;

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

    public MyNewDanmuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 禁止使用触摸
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
       return false;
    }
}
