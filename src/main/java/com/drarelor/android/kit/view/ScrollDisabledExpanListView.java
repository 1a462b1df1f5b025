/*
 * An ExpandableListView that measures to the full height of its rows and does not scroll by
 * itself, for use inside a scrolling parent. A tap is dropped when the finger is lifted over a
 * different row than it went down on.
 */
package com.drarelor.android.kit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ExpandableListView;

/**
 * 自定义的ExpandableListView
 */
public class ScrollDisabledExpanListView extends ExpandableListView{
    /**
     * The row under the finger at ACTION_DOWN, compared with the row at release.
     */
    private int downPosition;

    public ScrollDisabledExpanListView(Context context) {
        super(context);
    }

    public ScrollDisabledExpanListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollDisabledExpanListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean result = true;
        switch(event.getActionMasked()&MotionEvent.ACTION_MASK){
            case MotionEvent.ACTION_DOWN:
                downPosition = pointToPosition((int)event.getX(), (int)event.getY());
                result = super.dispatchTouchEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // Move events are reported as handled without reaching the list, which stops it
                // from scrolling itself.
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int motionPosition = pointToPosition((int)event.getX(), (int)event.getY());
                // Releasing over another row clears the pressed state and stops the event there,
                // so no item click fires.
                if(motionPosition!=downPosition){
                    setPressed(false);
                    invalidate();
                    return result;
                }else{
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
     * @see android.widget.ListView#onMeasure(int, int)
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The top two bits of a MeasureSpec hold the mode, so MAX_VALUE >> 2 is the largest size
        // it can carry. AT_MOST with that size lets every row be measured.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,  MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
