/*
 * Builds one TextView tab per page of a ViewPager's adapter inside a horizontally scrolling row,
 * and draws an indicator under the current tab. The strip installs its own page listener on the
 * pager and forwards every event to an optional delegate. From those events it tracks the scroll
 * position and offset, which drive the indicator's position and the row's scroll, and the selected
 * position, which drives tab colours and backgrounds. setViewPager must come after the adapter is
 * set. notifyDataSetChanged must be called again whenever the page count or the titles change.
 */
package com.drarelor.android.kit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tab titles, each over its icon when the pager's adapter is an IconTabProvider, for a ViewPager,
 * with an indicator line under the selected tab that follows the pager's scrolling. Tapping a tab
 * selects its page.
 */
public class PagerSlidingTabStripExtends extends HorizontalScrollView {

    public interface IconTabProvider {
        int getPageIconResId(int position);
    }

    private final LinearLayout tabsContainer;
    private ViewPager pager;
    /**
     * The pager holds only one listener set through setOnPageChangeListener, which is the strip's
     * own, so outside listeners must be registered here to get page events.
     */
    private ViewPager.OnPageChangeListener delegatePageListener;
    private final PageListener pageListener = new PageListener();

    private int tabCount;
    /**
     * currentPosition and currentPositionOffset follow the swipe as it happens (for example 1 and
     * 0.4 while dragging toward page 2). selectedPosition changes only when a page is selected.
     */
    private int currentPosition;
    private float currentPositionOffset;
    private int selectedPosition;

    private final Paint rectPaint = new Paint();
    private int indicatorColor = 0xFF3FB8AF;
    private int indicatorHeight;
    /**
     * When true, each tab gets weight 1, so with fillViewport the tabs share the strip's width
     * equally.
     */
    private boolean shouldExpand = true;
    private int tabPadding;
    private int tabTextSize;
    private int tabTextColor = 0xFF666666;
    private int selectedTabTextColor = 0xFF3FB8AF;
    private int tabBackgroundResId;
    private int selectedTabBackgroundResId;
    private int normalTabBackgroundResId;
    private int dividerColor = 0x1A000000;
    private int rootBackgroundResId;

    public PagerSlidingTabStripExtends(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStripExtends(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);
        indicatorHeight = dp(3);
        tabPadding = dp(12);
        tabTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
        rectPaint.setAntiAlias(true);
        rectPaint.setStyle(Paint.Style.FILL);
    }

    private int dp(int v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        if (pager.getAdapter() == null)
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        // This replaces any listener set on the pager before; a listener set earlier directly on
        // the pager must be passed to the strip instead.
        pager.setOnPageChangeListener(pageListener);
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegatePageListener = listener;
    }

    /** Rebuilds the tabs from the pager's adapter (titles may have changed). */
    public void notifyDataSetChanged() {
        // Before setViewPager this does nothing, so style setters called early are applied once
        // the pager is bound.
        if (pager == null) return;
        tabsContainer.removeAllViews();
        tabCount = pager.getAdapter().getCount();
        for (int i = 0; i < tabCount; i++) {
            TextView tab = new TextView(getContext());
            CharSequence title = pager.getAdapter().getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            if (pager.getAdapter() instanceof IconTabProvider)
                tab.setCompoundDrawablesWithIntrinsicBounds(0, ((IconTabProvider) pager.getAdapter()).getPageIconResId(i), 0, 0);
            addTab(i, tab);
        }
        // The rebuild puts the indicator back on the pager's current page with no offset, dropping
        // any partial swipe.
        currentPosition = selectedPosition = pager.getCurrentItem();
        currentPositionOffset = 0;
        updateTabStyles();
        invalidate();
    }

    private void addTab(final int position, View tab) {
        tab.setFocusable(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured when the tab is built, so tabs must be rebuilt if pages
                // are reordered.
                pager.setCurrentItem(position);
            }
        });
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        LinearLayout.LayoutParams lp = shouldExpand
                ? new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1.0f)
                : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        tabsContainer.addView(tab, position, lp);
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabCount; i++) {
            View v = tabsContainer.getChildAt(i);
            boolean selected = i == selectedPosition;
            // The general background is applied first; a non-zero selected or normal background
            // then replaces it, depending on the tab's state.
            if (tabBackgroundResId != 0) v.setBackgroundResource(tabBackgroundResId);
            int bg = selected ? selectedTabBackgroundResId : normalTabBackgroundResId;
            if (bg != 0) v.setBackgroundResource(bg);
            v.setSelected(selected);
            if (v instanceof TextView) {
                TextView tab = (TextView) v;
                // The size is stored in pixels, so setTextSize expects pixels, and the
                // constructor's default of 15sp was converted to pixels beforehand.
                tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
                tab.setTextColor(selected ? selectedTabTextColor : tabTextColor);
            }
        }
    }

    private void scrollToChild(int position, int offset) {
        if (tabCount == 0 || tabsContainer.getChildAt(position) == null) return;
        int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
        // Leaves the target a third of the strip's width in from the left edge. Only the first tab
        // at rest scrolls fully to 0; scrollTo clamps negative values.
        if (position > 0 || offset > 0) newScrollX -= getWidth() / 3;
        scrollTo(newScrollX, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || tabCount == 0) return;
        int height = getHeight();
        View currentTab = tabsContainer.getChildAt(currentPosition);
        if (currentTab == null) return;
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();
        // Between two pages, the line blends the two tabs' edges by the swipe offset. Example:
        // current tab at 0 to 100 and next tab at 100 to 240 with offset 0.25 gives a line from 25
        // to 135.
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
            lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
        }
        rectPaint.setColor(indicatorColor);
        canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, rectPaint);
    }

    private class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentPositionOffset = positionOffset;
            View tab = tabsContainer.getChildAt(position);
            // The scroll offset is the swipe fraction of the current tab's width, so the row
            // follows the finger smoothly.
            if (tab != null) scrollToChild(position, (int) (positionOffset * tab.getWidth()));
            invalidate();
            if (delegatePageListener != null)
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // When the pager settles, the row snaps to the final page, with no offset left over
            // from the swipe.
            if (state == ViewPager.SCROLL_STATE_IDLE) scrollToChild(pager.getCurrentItem(), 0);
            if (delegatePageListener != null) delegatePageListener.onPageScrollStateChanged(state);
        }

        @Override
        public void onPageSelected(int position) {
            selectedPosition = position;
            currentPosition = position;
            currentPositionOffset = 0;
            invalidate();
            // Colours and backgrounds switch only when a page is selected, not during the swipe.
            updateTabStyles();
            if (delegatePageListener != null) delegatePageListener.onPageSelected(position);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setIndicatorColor(int color) {
        this.indicatorColor = color;
        invalidate();
    }

    public void setIndicatorColorResource(int resId) {
        setIndicatorColor(getResources().getColor(resId));
    }

    public void setIndicatorHeight(int indicatorHeightPx) {
        this.indicatorHeight = indicatorHeightPx;
        invalidate();
    }

    /**
     * Width and padding live in each tab's layout params, set when the tab is built, so changing
     * them means rebuilding the tabs; colour and size changes only restyle.
     */
    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        notifyDataSetChanged();
    }

    public void setTabBackground(int resId) {
        this.tabBackgroundResId = resId;
        updateTabStyles();
    }

    public void setTextColor(int color) {
        this.tabTextColor = color;
        updateTabStyles();
    }

    public void setTextColorResource(int resId) {
        setTextColor(getResources().getColor(resId));
    }

    /** Same colour for selected and unselected titles. */
    public void setAllTabTextColor(int color) {
        this.tabTextColor = color;
        this.selectedTabTextColor = color;
        updateTabStyles();
    }

    public void setSelectedTabTextColorResource(int resId) {
        this.selectedTabTextColor = getResources().getColor(resId);
        updateTabStyles();
    }

    public void setSelectedTabBackgroundColorResource(int resId) {
        this.selectedTabBackgroundResId = resId;
        updateTabStyles();
    }

    public void setNormalTabBackgroundColorResource(int resId) {
        this.normalTabBackgroundResId = resId;
        updateTabStyles();
    }

    public void setTabPaddingLeftRight(int paddingPx) {
        this.tabPadding = paddingPx;
        notifyDataSetChanged();
    }

    public void setTextSize(int textSizePx) {
        this.tabTextSize = textSizePx;
        updateTabStyles();
    }

    public void setDividerColorResource(int resId) {
        this.dividerColor = getResources().getColor(resId);
        invalidate();
    }

    public void setRootBackgroundResource(int resId) {
        this.rootBackgroundResId = resId;
        setBackgroundResource(resId);
    }

    public void setBackgroundVisibility(boolean visible) {
        // Showing the background again needs a root resource from setRootBackgroundResource;
        // without one, true leaves the current background as it is.
        if (visible && rootBackgroundResId != 0) setBackgroundResource(rootBackgroundResId);
        else if (!visible) setBackgroundColor(Color.TRANSPARENT);
    }
}
