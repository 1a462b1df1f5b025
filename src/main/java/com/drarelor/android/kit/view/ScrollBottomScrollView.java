/*
 * A vertical ScrollView that calls an optional listener when the scroll position reaches the
 * bottom of the content.
 */
package com.drarelor.android.kit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ScrollBottomScrollView extends ScrollView{

    private OnScrollBottomListener scrollListener;
    public ScrollBottomScrollView(Context context) {
        super(context);
    }

    public ScrollBottomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollBottomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The visible bottom is the view height plus the scroll offset. Once it reaches the total
        // content height, the listener runs, and it runs again on each further scroll change that
        // stays at the bottom, so handlers should tolerate repeated calls.
        if ((getHeight() + t) >= computeVerticalScrollRange()) {
            if (scrollListener != null){
                scrollListener.onScrollBottom();
            }
        }
    }

    public void setScrollBottomListener(OnScrollBottomListener mListener){
        this.scrollListener = mListener;
    }

    public interface OnScrollBottomListener{
        public void onScrollBottom();
    }
}
