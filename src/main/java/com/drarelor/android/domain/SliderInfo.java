/*
 * Holds one slider entry: type, url, target, artid and a nested picture record.
 */
package com.drarelor.android.domain;

public class SliderInfo{

	/**
	 * type : 1
	 * target : _blank
	 * artid : 0
	 */
	public int type;
	public String url;
	public String target;
	public String artid;
	public PicPathEntity picPath;

	/**
	 * A non-static inner class, so creating it needs an enclosing SliderInfo instance.
	 */
	public class PicPathEntity {
		public String id;
		public String path;
	}
}
