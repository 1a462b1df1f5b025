/*
 * Holds an unsent article or question draft: title, body, chosen category, cover and uri.
 */
package com.drarelor.android.domain;

public class CacheOfWriteArticleAndQuestion {
	public String uri;
	public String title;
	public String content;
	public String categoryId;
	public String categoryTitle;
	public  String cover;
}
