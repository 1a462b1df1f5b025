/*
 * Pairs a tab title with an integer id.
 */
package com.drarelor.android.domain;

public class TabIndicatorInfo {
	
	public String title;
	public int id;
}
