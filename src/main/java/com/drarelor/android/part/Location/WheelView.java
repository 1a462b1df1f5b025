/*
 * Draws an adapter's items as text rows around the current item, each row twice the text size
 * high, and moves the selection by whole rows when a touch is released. All movement goes through
 * setCurrentItem, which clamps to the item range, ignores changes to the same index, and notifies
 * the OnWheelChangedListeners before redrawing. There is no scroll animation: onDraw places every
 * row from currentItem on each draw.
 */
package com.drarelor.android.part.Location;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.drarelor.android.part.Location.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/** A vertical picker wheel: the current item sits in the middle row; a drag or tap moves it. */
public class WheelView extends View {
    private ArrayWheelAdapter<?> adapter;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private int visibleItems = 5;
    private int currentItem;
    private boolean showRect = true;
    private float downY;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(16 * context.getResources().getDisplayMetrics().density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        // Keeps the index inside the new item range. An empty adapter gives 0 because the outer
        // max beats -1.
        currentItem = Math.max(0, Math.min(currentItem, adapter.getItemsCount() - 1));
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public void setShowRect(boolean showRect) {
        this.showRect = showRect;
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        // Without an adapter or items there is nothing to select, and no callback is sent.
        if (count == 0) return;
        index = Math.max(0, Math.min(count - 1, index));
        if (index == currentItem) return;
        int old = currentItem;
        currentItem = index;
        for (OnWheelChangedListener l : changingListeners) l.onChanged(this, old, index);
        invalidate();
    }

    private int rowHeight() {
        // Example: at density 2 the text is 32 px, so each row is 64 px.
        return (int) (paint.getTextSize() * 2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wanted height is visibleItems rows (5 × 64 = 320 px at density 2), which the
        // parent's spec can shrink or fix through resolveSize.
        int h = resolveSize(rowHeight() * visibleItems, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float dy = event.getY() - downY;
            // A move under half a row counts as a tap. dy becomes the distance from the tap to the
            // center, so a tap two rows below the center gives dy = -2 rows and selects
            // currentItem + 2, the row drawn there.
            if (Math.abs(dy) < rowHeight() / 2) dy = getHeight() / 2 - event.getY();
            // Dragging down 130 px with 64 px rows rounds to 2 and moves the selection two items
            // back, because the content follows the finger.
            setCurrentItem(currentItem - Math.round(dy / rowHeight()));
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null) return;
        int row = rowHeight();
        int center = getHeight() / 2;
        if (showRect) {
            paint.setColor(Color.LTGRAY);
            // The two lines mark the selected row's band, half a row above and half a row below
            // the center.
            canvas.drawLine(0, center - row / 2, getWidth(), center - row / 2, paint);
            canvas.drawLine(0, center + row / 2, getWidth(), center + row / 2, paint);
        }
        for (int i = 0; i < adapter.getItemsCount(); i++) {
            // Row i sits (i - currentItem) rows from the center. Adding a third of the text size
            // lowers the baseline so the text looks centered in its row.
            float y = center + (i - currentItem) * row + paint.getTextSize() / 3;
            // Rows fully above the view are skipped; below, rows up to one row past the bottom are
            // still drawn.
            if (y < 0 || y > getHeight() + row) continue;
            paint.setColor(i == currentItem ? Color.BLACK : Color.GRAY);
            canvas.drawText(String.valueOf(adapter.getItemText(i)), getWidth() / 2, y, paint);
        }
    }
}
