/*
 * Holds one int level in a public mutable field with no bounds enforced.
 */
package com.drarelor.android.kit.event;

public class LevelHolder {

    public LevelHolder(int level) {
        this.level = level;
    }

    public int level;
}
