/*
 * Lets the user reorder grid cells by dragging a floating image. While the dragging flag is set,
 * each ACTION_MOVE moves the floating ImageView through the WindowManager and asks the DragAdapter
 * to swap items when the finger reaches a new cell. ACTION_UP tells the adapter the drag is over
 * and takes the floating view out of the window if its tag says it is there. The long-press
 * listener is built with this grid, and the drag fields it shares are package-visible. The adapter
 * must be a DragAdapter, because both touch branches cast to it.
 */
package com.drarelor.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.drarelor.android.adapter.DragAdapter;

public class DragGridView extends GridView {

    private static final String LOG_TAG = "DragGridView";

    private static final int TAG_NORMAL = 0;

    private static final int TAG_REMOVE = 1;

    private static final float DRAG_SCALE = 1.2f;

    /**
     * Gates the drag branches of onTouchEvent. It is cleared on ACTION_UP, and nothing in this
     * class sets it to true.
     */
    boolean dragging = false;

    WindowManager windowManager;

    WindowManager.LayoutParams dragParams;

    ImageView dragView;

    int downX;

    int downY;

    /**
     * Adapter position the dragged item currently holds. Each swap goes from here to the cell
     * under the finger, and that cell's position then becomes the new value.
     */
    int hoverPosition = AdapterView.INVALID_POSITION;

    private OnItemLongClickListener longClickListener = new DragLongClickListener(this);

    public DragGridView(Context context) {
        super(context);
        init();
    }

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DragGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Runs from every constructor, so each instance gets its long-press listener, a floating
     * ImageView tagged TAG_NORMAL, empty layout params and the window service.
     */
    public void init() {
        setOnItemLongClickListener(longClickListener);
        dragView = new ImageView(getContext());
        dragView.setTag(TAG_NORMAL);
        dragParams = new WindowManager.LayoutParams();
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Raw coordinates are relative to the screen, not this view, which matches the space that
        // dragParams uses for the floating window.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = (int) ev.getRawX();
            downY = (int) ev.getRawY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            if (dragging) {
                Log.i(LOG_TAG, ev.getRawX() + " " + ev.getRawY());
                // Centres the floating view under the finger. For example, raw x 500 and a view
                // width of 200 give 500 - 100 = 400. The width is halved in integer arithmetic
                // before the subtraction.
                dragParams.x = (int) (ev.getRawX() - dragView.getWidth() / 2);
                dragParams.y = (int) (ev.getRawY() - dragView.getHeight() / 2);
                windowManager.updateViewLayout(dragView, dragParams);
                // pointToPosition needs coordinates local to this grid, so it takes getX/getY
                // rather than the raw screen values used just above.
                int position = pointToPosition((int) ev.getX(), (int) ev.getY());
                // Swaps only when the finger is over a real cell that differs from the last one.
                // This way, hovering inside one cell causes a single swap, not one per move event.
                if (position != AdapterView.INVALID_POSITION && position != hoverPosition) {
                    DragAdapter adapter = (DragAdapter) getAdapter();
                    adapter.swapItems(hoverPosition, position);
                    hoverPosition = position;
                }
            }
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            if (dragging) {
                DragAdapter adapter = (DragAdapter) getAdapter();
                adapter.finishDrag();
                // The window holds the floating view only while its tag is TAG_REMOVE. Resetting
                // the tag right after removal stops a second removeView on a later release.
                if ((int) dragView.getTag() == TAG_REMOVE) {
                    windowManager.removeView(dragView);
                    dragView.setTag(TAG_NORMAL);
                }
                dragging = false;
            }
        }
        // Every event, handled or not, still reaches GridView, so normal scrolling and click
        // handling keep working.
        return super.onTouchEvent(ev);
    }

}
