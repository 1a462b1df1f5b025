/*
 * Holds one boolean enabled value in a public field that callers may overwrite.
 */
package com.drarelor.android.kit.event;

public class EnabledFlag {

    public EnabledFlag(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean enabled;
}
