/*
 * Has no fields; only its class distinguishes it from other objects of this kind.
 */
package com.drarelor.android.kit.event;

public class SessionCreateFailedEvent {
    public SessionCreateFailedEvent() {
    }
}
