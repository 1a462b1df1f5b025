package com.drarelor.android.kit.event;

/**
 * Receivers can rely only on the event type, since it holds no fields.
 */
public class TextSignal {

    // the argument is accepted but not stored
    public TextSignal(String value) {
    }
}
