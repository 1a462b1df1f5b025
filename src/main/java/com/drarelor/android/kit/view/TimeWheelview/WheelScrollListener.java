/*
 * Wheelview calls these on its scroll-state edges: once when it leaves idle, once when it returns
 * to idle.
 */
package com.drarelor.android.kit.view.TimeWheelview;

/** Told when a Wheelview starts moving and when it has settled on an item. */
public interface WheelScrollListener {
    void onScrollingStarted(Wheelview wheelview);

    void onScrollingFinished(Wheelview wheelview);
}
