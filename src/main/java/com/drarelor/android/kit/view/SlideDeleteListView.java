/*
 * Lets list rows slide left to uncover a strip of menu buttons. setAdapter wraps the given adapter
 * in MenuAdapter, which puts each item view in a SwipeRow together with buttons built from a
 * SwipeMenu that the creator fills. onInterceptTouchEvent records where a press lands and takes
 * over the gesture once a mostly horizontal drag passes the touch slop. onTouchEvent then scrolls
 * the row within its menu width and, on release, snaps it fully open or shut. touchRow and swiping
 * carry state through one gesture, and openRow carries it across gestures.
 */
package com.drarelor.android.kit.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.drarelor.android.kit.domain.SwipeMenu;
import com.drarelor.android.kit.domain.SwipeMenuItem;

/**
 * A ListView whose rows slide left to show a menu of buttons (built for each row by the
 * SwipeMenuListener). Positions given to the listeners are those of the adapter that was set, so
 * header views are not counted. One row is open at most; touching another row closes it.
 */
public class SlideDeleteListView extends ListView {

    public interface OnMenuItemClickListener {
        /** Return true to keep the menu open. */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public interface OnSwipeListener {
        void onSwipeStart(int position);

        void onSwipeEnd(int position);
    }

    public interface OnMenuStateChangeListener {
        void onMenuOpened(int position);

        void onMenuClosed(int position);
    }

    private SwipeMenuListener menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    private OnSwipeListener swipeListener;
    private OnMenuStateChangeListener menuStateChangeListener;

    /**
     * Distance in pixels a finger must move before a drag can count as a swipe.
     */
    private final int touchSlop;
    private float downX, downY;
    /**
     * The row's scrollX at the press, so a drag on an open row continues from its open offset.
     */
    private int startScroll;
    private boolean swiping;
    /**
     * touchRow is the row under the current gesture and is cleared on release. openRow is the row
     * left fully open, or null.
     */
    private SwipeRow touchRow;
    private SwipeRow openRow;

    public SlideDeleteListView(Context context) {
        this(context, null);
    }

    public SlideDeleteListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuListener creator) {
        this.menuCreator = creator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener l) {
        this.menuItemClickListener = l;
    }

    public void setOnSwipeListener(OnSwipeListener l) {
        this.swipeListener = l;
    }

    public void setOnMenuStateChangeListener(OnMenuStateChangeListener l) {
        this.menuStateChangeListener = l;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // A null adapter stays null rather than being wrapped. The list's own adapter becomes the
        // wrapper, not the adapter passed in.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    /** Closes the open menu, if any; the position is not used. */
    public void closeMenu(int position) {
        if (openRow != null) {
            // openRow is cleared before scrolling and notifying, so a listener that calls
            // isMenuOpen already sees false.
            SwipeRow row = openRow;
            openRow = null;
            row.scrollTo(0, 0);
            if (menuStateChangeListener != null)
                menuStateChangeListener.onMenuClosed(row.position);
        }
    }

    public boolean isMenuOpen() {
        return openRow != null;
    }

    private SwipeRow rowAt(float x, float y) {
        // pointToPosition counts header rows. Subtracting the first visible position turns it into
        // a child index, and children that are not SwipeRows, such as headers and footers, give
        // null.
        int pos = pointToPosition((int) x, (int) y);
        if (pos == INVALID_POSITION) return null;
        View child = getChildAt(pos - getFirstVisiblePosition());
        return child instanceof SwipeRow ? (SwipeRow) child : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            swiping = false;
            touchRow = rowAt(downX, downY);
            startScroll = touchRow == null ? 0 : touchRow.getScrollX();
            // A press anywhere but the open row closes that menu. Returning true sends the rest of
            // the gesture to this list's onTouchEvent instead of the row's children.
            if (openRow != null && openRow != touchRow) {
                closeMenu(-1);
                return true;
            }
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && startSwipe(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private boolean startSwipe(MotionEvent ev) {
        // Once swiping starts it stays true for the whole gesture. Rows with no press row or a
        // zero menu width never start a swipe.
        if (swiping || touchRow == null || touchRow.menuWidth() == 0) return swiping;
        float dx = ev.getX() - downX, dy = ev.getY() - downY;
        // The drag must exceed the slop and also be more horizontal than vertical. For example,
        // with a slop of 16, dx -30 and dy 10 starts a swipe, while dx -30 and dy 40 is left to
        // list scrolling.
        if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
            swiping = true;
            // Keeps ancestor views from intercepting the rest of the drag once the swipe owns it.
            getParent().requestDisallowInterceptTouchEvent(true);
            if (swipeListener != null) swipeListener.onSwipeStart(touchRow.position);
        }
        return swiping;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Records the press here when the intercept step left touchRow null, trying the
                // lookup again.
                if (touchRow == null) {
                    downX = ev.getX();
                    downY = ev.getY();
                    touchRow = rowAt(downX, downY);
                    startScroll = touchRow == null ? 0 : touchRow.getScrollX();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (startSwipe(ev)) {
                    // Dragging left raises scrollX, which moves the content left and uncovers the
                    // menu. The value is clamped to 0..menuWidth. For example, from start 0,
                    // dragging from x 300 to x 220 gives 80, and with a 150 px menu a 200 px drag
                    // stops at 150.
                    int x = (int) (startScroll - (ev.getX() - downX));
                    touchRow.scrollTo(Math.max(0, Math.min(x, touchRow.menuWidth())), 0);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    SwipeRow row = touchRow;
                    touchRow = null;
                    if (swipeListener != null) swipeListener.onSwipeEnd(row.position);
                    // Released past half the menu it snaps open, otherwise shut. For example, a
                    // 150 px menu opens at scrollX 76 and closes at 75.
                    if (row.getScrollX() > row.menuWidth() / 2) {
                        row.scrollTo(row.menuWidth(), 0);
                        // Any other open row was already closed when this press began, so at most
                        // one row stays open.
                        openRow = row;
                        if (menuStateChangeListener != null)
                            menuStateChangeListener.onMenuOpened(row.position);
                    } else {
                        row.scrollTo(0, 0);
                        // A close is reported only if this row was open before the swipe. A
                        // partial swipe on a closed row reports nothing.
                        if (openRow == row) {
                            openRow = null;
                            if (menuStateChangeListener != null)
                                menuStateChangeListener.onMenuClosed(row.position);
                        }
                    }
                    // A copy of the event marked as a cancel goes to the ListView so it drops its
                    // own press or scroll state for this gesture.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                // A gesture that never became a swipe goes to the ListView unchanged, so normal
                // clicks and scrolling still work.
                touchRow = null;
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void onMenuItemClicked(SwipeRow row, int index) {
        // The menu closes unless the listener returns true. A row that shows its menu without
        // being openRow is only scrolled back, with no close event.
        boolean keep = menuItemClickListener != null
                && menuItemClickListener.onMenuItemClick(row.position, row.menu, index);
        if (!keep && openRow == row) closeMenu(-1);
        else if (!keep) row.scrollTo(0, 0);
    }

    /** A row: the adapter's view at full width with the menu laid out to its right. */
    class SwipeRow extends ViewGroup {
        final SwipeMenu menu;
        final LinearLayout menuView;
        /**
         * Adapter position, reset on every getView and passed to all listeners.
         */
        int position;

        SwipeRow(Context context, View content, SwipeMenu menu) {
            super(context);
            this.menu = menu;
            addView(content);
            menuView = new LinearLayout(context);
            menuView.setOrientation(LinearLayout.HORIZONTAL);
            // Each item becomes a centred button with its background, an optional icon and its own
            // width. A click reports the item's index in the menu's list.
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                SwipeMenuItem item = menu.getMenuItems().get(i);
                LinearLayout button = new LinearLayout(context);
                button.setGravity(Gravity.CENTER);
                button.setBackgroundDrawable(item.getBackground());
                if (item.getIcon() != null) {
                    ImageView icon = new ImageView(context);
                    icon.setImageDrawable(item.getIcon());
                    button.addView(icon);
                }
                final int index = i;
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onMenuItemClicked(SwipeRow.this, index);
                    }
                });
                menuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
            }
            addView(menuView);
        }

        View content() {
            return getChildAt(0);
        }

        /**
         * Sum of item widths, recomputed on every call. It is 0 when the creator added no items,
         * which disables swiping for that row.
         */
        int menuWidth() {
            int w = 0;
            for (SwipeMenuItem item : menu.getMenuItems()) w += item.getWidth();
            return w;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            View content = content();
            LayoutParams lp = content.getLayoutParams();
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // The content is measured at exactly the row width, with its own layout height
            // resolved against the list's height spec. The row takes the content's height.
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    getChildMeasureSpec(heightMeasureSpec, 0, lp == null ? LayoutParams.WRAP_CONTENT : lp.height));
            int height = content.getMeasuredHeight();
            // The menu gets exactly its summed width and the content's height, even though it lies
            // outside the row's measured width.
            menuView.measure(MeasureSpec.makeMeasureSpec(menuWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            View content = content();
            content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
            // The menu starts at the content's right edge, outside the row's bounds, so it is only
            // seen after scrollTo moves it in.
            menuView.layout(content.getMeasuredWidth(), 0, content.getMeasuredWidth() + menuView.getMeasuredWidth(),
                    content.getMeasuredHeight());
        }
    }

    /** Wraps the given adapter so each of its views sits in a SwipeRow. */
    class MenuAdapter extends BaseAdapter {
        final ListAdapter inner;

        MenuAdapter(ListAdapter inner) {
            this.inner = inner;
        }

        @Override
        public int getCount() { return inner.getCount(); }

        @Override
        public Object getItem(int position) { return inner.getItem(position); }

        @Override
        public long getItemId(int position) { return inner.getItemId(position); }

        @Override
        public boolean hasStableIds() { return inner.hasStableIds(); }

        @Override
        public int getItemViewType(int position) { return inner.getItemViewType(position); }

        @Override
        public int getViewTypeCount() { return inner.getViewTypeCount(); }

        @Override
        public boolean isEnabled(int position) { return inner.isEnabled(position); }

        @Override
        public boolean areAllItemsEnabled() { return inner.areAllItemsEnabled(); }

        /**
         * Observers go to the inner adapter, so its notifyDataSetChanged refreshes this list
         * directly.
         */
        @Override
        public void registerDataSetObserver(DataSetObserver observer) { inner.registerDataSetObserver(observer); }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) { inner.unregisterDataSetObserver(observer); }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled SwipeRow's content is offered back to the inner adapter for reuse.
            SwipeRow row = convertView instanceof SwipeRow ? (SwipeRow) convertView : null;
            View content = inner.getView(position, row == null ? null : row.content(), parent);
            // A new row and menu are built only when nothing is reused or the inner adapter
            // returned a different view. The creator is asked once per new row, not once per bind.
            if (row == null || row.content() != content) {
                SwipeMenu menu = new SwipeMenu(getContext());
                if (menuCreator != null) menuCreator.onSwipeMenuSelected(menu);
                // A view can have only one parent, so content still attached elsewhere is removed
                // first.
                if (content.getParent() instanceof ViewGroup) ((ViewGroup) content.getParent()).removeView(content);
                row = new SwipeRow(getContext(), content, menu);
            }
            // A reused row is shown closed. If it held the open menu, that state is dropped
            // without a close event, since the row now shows another item.
            if (openRow == row) openRow = null;
            row.scrollTo(0, 0);
            row.position = position;
            return row;
        }
    }
}
