/*
 * Holds one boolean visible value in a public field that callers may overwrite.
 */
package com.drarelor.android.kit.event;

public class VisibleFlag {

    public VisibleFlag(boolean visible) {
        this.visible = visible;
    }

    public boolean visible;
}
