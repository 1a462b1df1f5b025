/*
 * Public-field holder for one row of the article list, with counts of comments, views and praises;
 * isPraise is typed int rather than boolean.
 */
package com.drarelor.android.kit.domain;

/**
 * 新文章信息实体
 */
public class NewArticleListItemInfo {

    public int id;
    public String title;
    public String nickname;
    public int uid;
    public int showRole;
    public int comment;
    public int view;
    public String cover;
    public int praiseCount;
    public long createTime;
    public int isPraise;
}
