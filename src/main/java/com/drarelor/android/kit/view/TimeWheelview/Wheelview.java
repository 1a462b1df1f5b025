/*
 * Turns the platform NumberPicker into an index-based wheel. The picker's range is always 0 to
 * count-1, and its displayed strings are the adapter's items with the label added. A scroll-state
 * listener turns picker state transitions into started and finished callbacks for the registered
 * WheelScrollListeners. A value-change listener sends finished for changes that happen while no
 * scroll is under way. setAdapter and setLabel both rebuild the displayed strings through
 * refreshLabels, which does nothing until an adapter is set.
 */
package com.drarelor.android.kit.view.TimeWheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of the adapter's items (with the label after each), built on NumberPicker. The current
 * item is an index into the adapter.
 */
public class Wheelview extends NumberPicker {
    private NumericWheelAdapter adapter;
    private String label = "";
    private final List<WheelScrollListener> listeners = new ArrayList<>();
    /**
     * Holds the last scroll state seen, so that only the idle-to-moving and moving-to-idle edges
     * raise callbacks, not moves between two non-idle states such as touch-scroll to fling.
     */
    private int scrollState = OnScrollListener.SCROLL_STATE_IDLE;

    public Wheelview(Context context) {
        this(context, null);
    }

    public Wheelview(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Keeps focus away from the picker's inner text field, so values are chosen by the wheel
        // rather than typed.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker view, int state) {
                if (scrollState == SCROLL_STATE_IDLE && state != SCROLL_STATE_IDLE)
                    for (WheelScrollListener l : listeners) l.onScrollingStarted(Wheelview.this);
                else if (state == SCROLL_STATE_IDLE && scrollState != SCROLL_STATE_IDLE)
                    for (WheelScrollListener l : listeners) l.onScrollingFinished(Wheelview.this);
                scrollState = state;
            }
        });
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // A change while idle has no later idle transition to report it, so finished is
                // sent here. Changes during a scroll wait for the state to return to idle.
                if (scrollState == OnScrollListener.SCROLL_STATE_IDLE)
                    for (WheelScrollListener l : listeners) l.onScrollingFinished(Wheelview.this);
            }
        });
    }

    /** Keeps the current index when the new adapter has it, else moves to its last item. */
    public void setAdapter(NumericWheelAdapter adapter) {
        this.adapter = adapter;
        // The index is read before the range changes. The old labels are dropped first so the
        // picker never pairs the new range with an array sized for the old one.
        int current = getValue();
        setDisplayedValues(null);
        setMinValue(0);
        // Math.max keeps the max at 0 or above when the adapter has no items.
        setMaxValue(Math.max(0, adapter.getItemsCount() - 1));
        refreshLabels();
        // Example: current index 10 with a new adapter of 5 items gives max 4, so the wheel lands
        // on 4.
        setValue(Math.min(current, getMaxValue()));
    }

    public NumericWheelAdapter getAdapter() {
        return adapter;
    }

    public void setLabel(String label) {
        // A null label becomes empty, so items never get "null" added to them.
        this.label = label == null ? "" : label;
        refreshLabels();
    }

    private void refreshLabels() {
        if (adapter == null) return;
        String[] values = new String[adapter.getItemsCount()];
        // Example: item "5" with label "min" shows as "5min".
        for (int i = 0; i < values.length; i++) values[i] = adapter.getItem(i) + label;
        setDisplayedValues(values);
    }

    public void setCyclic(boolean cyclic) {
        setWrapSelectorWheel(cyclic);
    }

    public void addScrollingListener(WheelScrollListener listener) {
        listeners.add(listener);
    }

    public int getCurrentItem() {
        return getValue();
    }

    public void setCurrentItem(int index) {
        setValue(index);
    }
}
