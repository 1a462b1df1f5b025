/*
 * Holds one boolean checked value in a public field that callers may overwrite.
 */
package com.drarelor.android.kit.event;

public class CheckedFlag {

    public CheckedFlag(boolean checked) {
        this.checked = checked;
    }

    public boolean checked;
}
