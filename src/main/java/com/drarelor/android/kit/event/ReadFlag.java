/*
 * Holds one boolean read value in a public field that callers may overwrite.
 */
package com.drarelor.android.kit.event;

public class ReadFlag {

    public ReadFlag(boolean read) {
        this.read = read;
    }

    public boolean read;
}
