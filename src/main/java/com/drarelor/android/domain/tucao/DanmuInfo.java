/*
 * Plain data holder with two public string fields and no behavior.
 */
package com.drarelor.android.domain.tucao;

public class DanmuInfo {

    public String c;
    public String m;
}
