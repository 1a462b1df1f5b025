/*
 * Holds one tag string in a public mutable field; null is accepted.
 */
package com.drarelor.android.kit.event;

public class TagHolder {
    public String tag;

    public TagHolder(String tag) {
        this.tag = tag;
    }
}
