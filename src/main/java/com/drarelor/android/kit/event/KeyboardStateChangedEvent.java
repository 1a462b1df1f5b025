/*
 * Has no fields or behaviour; a receiver can recognise it only by its type.
 */
package com.drarelor.android.kit.event;

public class KeyboardStateChangedEvent {
    public KeyboardStateChangedEvent() {
    }
}
