/*
 * Holds one int code, fixed at construction and readable only through getCode.
 */
package com.drarelor.android.kit.event;

public class CodeHolder {

    private final int code;

    public CodeHolder(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
