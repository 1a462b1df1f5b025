/*
 * Public-field holder for one article comment and its author's display data; createTime is an int
 * here, while the article list row uses a long.
 */
package com.drarelor.android.kit.domain;

/**
 * 文章评论信息，新接口
 */
public class NewArticleCommentInfo {
    public String avatar;
    public String nickName;
    public String content;
    public int uid;
    public int showRole;
    public int articleId;
    public int createTime;

}
