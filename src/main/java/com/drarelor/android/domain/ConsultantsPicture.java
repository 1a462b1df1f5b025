/*
 * One picture entry: an int type, target, url, artid and a nested picPath holding an id and a
 * path.
 */
package com.drarelor.android.domain;

public class ConsultantsPicture {
	public int type;
	public String target;
	public String url;
	public PicPathEntity picPath;
	public String artid;

	public class PicPathEntity {

		public String id;
		public String path;
	}
}
