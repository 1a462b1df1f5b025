/*
 * One search hit: id, type, title, content, picture and a play count kept as a string.
 */
package com.drarelor.android.kit.domain.search;

public class SearchItemBean {

	public String content;
	public int id;
	public String picture;
	public String title;
	public int showRole;
	public int type;

	public String playCount;
}
