/*
 * Holds one int serial in a public field; any int value is accepted.
 */
package com.drarelor.android.kit.event;

public class SerialHolder {

    public int serial;

    public SerialHolder(int serial) {
        this.serial = serial;
    }
}
