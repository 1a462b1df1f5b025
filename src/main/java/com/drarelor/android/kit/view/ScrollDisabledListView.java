/*
 * A ListView that lays out every row at full height, shows no dividers, scrollbars or selection
 * highlight, and does not scroll on its own, so it can sit inside a scrolling parent. Touches
 * still reach the rows, but a press is cancelled when the finger is lifted over a different row
 * from where it went down.
 */
package com.drarelor.android.kit.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class ScrollDisabledListView extends ListView {
    private int downPosition;

    public ScrollDisabledListView(Context context) {
        this(context,null);
    }

    public ScrollDisabledListView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN) public ScrollDisabledListView(Context context,
            AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Dividers, scrollbar size, the cache color hint and a blank selector are all cleared, so
        // rows show no separators and no press highlight.
        setDivider(new ColorDrawable(Color.TRANSPARENT));
        setDividerHeight(0);
        setScrollBarSize(0);
        setCacheColorHint(0);
        setSelector(new ColorDrawable());
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false means the list never handles a gesture itself, so it neither scrolls nor
        // flings. Events still pass through dispatchTouchEvent to the children.
        return false;
    }
    
    @Override
    public boolean onInterceptHoverEvent(MotionEvent event) {
        return false;
    }
    
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean result = true;
        // getAction is not masked here, so secondary pointer events, which carry index bits, fall
        // to the default branch.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The row at the press point, used to detect a release over another row.
                downPosition = pointToPosition((int)event.getX(), (int)event.getY());
                result = super.dispatchTouchEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int motionPosition = pointToPosition((int)event.getX(), (int)event.getY());
                // A release over another row clears the pressed state and returns without passing
                // the event on, so no click fires.
                if (motionPosition != downPosition) {
                    setPressed(false);
                    invalidate();
                    return result;
                } else {
                    super.dispatchTouchEvent(event);
                }
            default:
                result = super.dispatchTouchEvent(event);
                break;
        }
        return result;
    }

    /**
     * 设置ListView的高度
     *
     * @see android.widget.ListView#onMeasure(int, int)
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MAX_VALUE >> 2 is the largest size a MeasureSpec can carry. AT_MOST with it makes the
        // list as tall as all its rows.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
