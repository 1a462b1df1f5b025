/*
 * Two public string fields and no behavior.
 */
package com.drarelor.android.kit.domain.tucao;

/**
 * 弹幕数据class
 */
public class DanmuInfo {

    public String c;
    public String m;

}
