/*
 * Pairs a tab's display title with an int id.
 */
package com.drarelor.android.kit.domain;

/**
 * tabIndicator实体信息
 */
public class TabIndicatorInfo {
    public String title;
    public int id;

}
