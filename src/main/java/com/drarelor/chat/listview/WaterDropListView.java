/*
 * A ListView that compares each touch release with the press point. A downward pull longer than a
 * fifth of the list's height while the first row is visible calls onRefresh. A matching upward
 * pull while the last row is visible calls onLoadMore, if loading more is enabled. Touches always
 * go on to normal ListView handling as well.
 */
package com.drarelor.chat.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * The chat message list (in place of the KJChat UI library's pull-to-refresh list): pulling down
 * at the top asks the listener for a refresh; pulling up at the end for more, when enabled.
 */
public class WaterDropListView extends ListView {

    public interface OnRefreshListener {
        void onRefresh();

        void onLoadMore();
    }

    private OnRefreshListener listener;
    private boolean pullLoadEnable = true;
    /**
     * Set when a callback fires and cleared only by stopRefresh or stopLoadMore. Until the owner
     * calls those, the same gesture is ignored.
     */
    private boolean refreshing;
    private boolean loading;
    private float downY;

    public WaterDropListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWaterDropListViewListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
    }

    public void stopRefresh() {
        refreshing = false;
    }

    public void stopLoadMore() {
        loading = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - downY;
                // Example: a 1000 px tall list needs a drag of more than 200 px.
                int slop = getHeight() / 5;
                // dy is positive when the finger moved down. Position 0 counts as visible even
                // when the top row is only partly shown.
                if (listener != null && dy > slop && !refreshing && getFirstVisiblePosition() == 0) {
                    refreshing = true;
                    listener.onRefresh();
                } else if (listener != null && pullLoadEnable && -dy > slop && !loading
                        && getLastVisiblePosition() == getCount() - 1) {
                    loading = true;
                    listener.onLoadMore();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}
