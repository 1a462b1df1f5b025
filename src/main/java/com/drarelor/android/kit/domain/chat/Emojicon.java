/*
 * An immutable holder of one emoji's text, fixed at construction.
 */
package com.drarelor.android.kit.domain.chat;

/** An emoji of the chat keyboard; its value is the text put into the message. */
public class Emojicon {
    private final String value;

    public Emojicon(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
