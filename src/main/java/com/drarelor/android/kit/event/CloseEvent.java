/*
 * status reaches subscribers unchanged; this class puts no limit on its value.
 */
package com.drarelor.android.kit.event;

/** The pay screen should close; status is the order status that was sent. */
public class CloseEvent {
    public String status;

    public CloseEvent(String status) {
        this.status = status;
    }
}
