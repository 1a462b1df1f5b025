/*
 * Plain data fields describing content to share: title, type, summary, image, link, author and
 * date.
 */
package com.drarelor.android.kit.holder;

public class ShareInfoHolder {

	public String title;

	public int type;

	public String summary;

	public String imageUrl;

	public String url;

	public String author;

	public String date;

}
