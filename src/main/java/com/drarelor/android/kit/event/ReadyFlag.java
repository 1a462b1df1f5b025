/*
 * Holds one boolean ready value in a public field that callers may overwrite.
 */
package com.drarelor.android.kit.event;

public class ReadyFlag {

    public boolean ready;

    public ReadyFlag(boolean ready) {
        this.ready = ready;
    }
}
