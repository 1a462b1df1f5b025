/*
 * Holds one message string in a public mutable field; null is accepted.
 */
package com.drarelor.android.kit.event;

public class MessageHolder {
    public MessageHolder(String message) {
        this.message = message;
    }

    public String message;
}
