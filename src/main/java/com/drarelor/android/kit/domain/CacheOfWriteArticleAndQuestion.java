/*
 * Keeps the unfinished title, body, category and image fields of a post or question, all as
 * strings.
 */
package com.drarelor.android.kit.domain;

//主要为了在发帖和提问时候有缓存
public class CacheOfWriteArticleAndQuestion   {
    public String title;
    public String content;
    public String categoryId;
    public String categoryTitle;
    public String uri;
    public String cover;
}
