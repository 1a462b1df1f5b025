/*
 * Holds one url string in a public mutable field; nothing validates it.
 */
package com.drarelor.android.kit.event;

public class UrlHolder {
    public String url;

    public UrlHolder(String url) {
        this.url = url;
    }
}
