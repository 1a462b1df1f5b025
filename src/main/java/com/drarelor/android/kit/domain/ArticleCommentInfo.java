/*
 * Describes one article comment: content and metadata as strings, the author in UserInfo, a
 * comment count, and attached images as ImageInfo entries.
 */
package com.drarelor.android.kit.domain;

import java.util.List;

public class ArticleCommentInfo {

    public String id;
    public String row_id;
    public String mod;
    public String app;
    public String uid;
    public String content;
    public String pid;
    public String parse;
    public String create_time;
    public String ip;
    public String area;
    public String status;
    public String is_landlord;
    public UserInfo user;

    public int comment_count;

    public   List<ImageInfo>imgList;

    /**
     * UserInfo and ImageInfo are non-static inner classes, so each instance belongs to an
     * enclosing ArticleCommentInfo and cannot be created without one.
     */
    public class UserInfo{
        public String uid;
        public String username ;
        public String nickname ;
        public String avatar128;

        public int  isFollow;
        public String show_role;

    }

    public class ImageInfo{
        public String src;
        public String pos;

    }
}
