/*
 * WebView that reports every completed draw to an optional DrawListener and handles no touch
 * events itself. onMeasure invalidates before each measure pass, so every measure also schedules a
 * fresh draw and, with it, another onDrawFinished callback.
 */
package com.drarelor.android.kit.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class MyWebView extends WebView {


    /**
     * Set only by the one- and two-argument constructors, and null after the other two.
     */
    public Context context;
    DrawListener listener;

    public MyWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MyWebView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    public void setDf(DrawListener listener) {
        this.listener = listener;
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        // A fully transparent background lets the parent show through; it is applied, like the
        // hidden scrollbar, only in the two-argument constructor.
        setBackgroundColor(0x00000000); //aarrggbb

        setVerticalScrollBarEnabled(false);
    }

    public MyWebView(Context context) {
        super(context);
        this.context = context;
    }

    public interface DrawListener {

        public void onDrawFinished();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 每次绘制后通知回调
        if (listener != null) {
            // Runs after the superclass draw on every frame, not only the first.
            listener.onDrawFinished();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        invalidate();

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Returning false skips WebView's own touch handling, and the unconsumed events go back to the
     * parent.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 不处理任何触摸事件
        return false;
    }
}
