/*
 * Holds one token string in a public mutable field; null is accepted.
 */
package com.drarelor.android.kit.event;

public class TokenHolder {
    public String token;

    public TokenHolder(String token) {
        this.token = token;
    }
}
