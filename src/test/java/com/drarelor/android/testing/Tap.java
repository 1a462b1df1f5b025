/*
 * Tap.on clicks a view only after checking, as a user's eye would, that it is shown and has a
 * nonzero size; otherwise it fails the test, naming the view's class and id.
 */
package com.drarelor.android.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

/** Taps as a user can: only a view that is shown and has a size (a hidden or 0 px control can't be hit). */
public final class Tap {
    private Tap() {
    }

    public static void on(View v) {
        // Idling first applies pending layout and visibility changes, so the checks see the
        // current state.
        shadowOf(Looper.getMainLooper()).idle();
        String name = v.getId() > 0 ? " #" + v.getResources().getResourceEntryName(v.getId()) : "";
        if (!v.isShown()) throw new AssertionError("a user can't tap " + v.getClass().getSimpleName() + name + ": not shown");
        if (v.getWidth() == 0 || v.getHeight() == 0)
            throw new AssertionError("a user can't tap " + v.getClass().getSimpleName() + name + ": " + v.getWidth() + "x" + v.getHeight());
        v.performClick();
    }
}
