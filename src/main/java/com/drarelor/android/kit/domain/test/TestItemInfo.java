/*
 * Test listing entry with name, cover, type, finished count and a selected flag.
 */
package com.drarelor.android.kit.domain.test;

public class TestItemInfo {

	public String subhead;
	public String type;
	public String cover;
	public String name;
	public int id;
	public int finishedCount;
	public boolean isSelected;
}
