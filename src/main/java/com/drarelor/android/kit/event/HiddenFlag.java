/*
 * Holds one boolean hidden value in a public field that callers may overwrite.
 */
package com.drarelor.android.kit.event;

public class HiddenFlag {

    public HiddenFlag(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean hidden;
}
