/*
 * Describes one article in a list. All fields are strings except hasRead and the nested author.
 */
package com.drarelor.android.kit.domain;

public class ArticleListItemInfo {
    public String id;
    public String uid;
    public String title;
    public String category;
    public String description;
    public String cover;
    public String source;
    public String sort;
    public String dead_line;
    public String approval;
    public String reason;
    public String status;
    public String create_time;
    public String update_time;

    public String supportNum;

    public User user ;
    public String isSupport;

    public int hasRead;

    public    String comment;
    public String collection;

    public String view;

    public String position;



    /**
     * Non-static inner class, so a User exists only alongside an enclosing ArticleListItemInfo.
     */
    public class User {
        public String nickname;
        public String uid;

        public String show_role;
        public String avatar128;

        public String username;
        public int isFollow;
    }





}
