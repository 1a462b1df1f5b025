/*
 * Holds one caption string in a public mutable field; null is accepted.
 */
package com.drarelor.android.kit.event;

public class CaptionHolder {
    public CaptionHolder(String caption) {
        this.caption = caption;
    }

    public String caption;
}
