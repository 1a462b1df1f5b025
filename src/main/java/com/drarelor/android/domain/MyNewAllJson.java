/*
 * Holds one article in an article list. Counts such as supportNum, view and collection are kept as
 * strings, and the author sits in a static nested UserEntity.
 */
package com.drarelor.android.domain;

/**
 * 文件名：MyNewAllJson.java
 * 描述：我的-文章列表-所有文章列表
 */

public class MyNewAllJson {
    public String uid;
    public String update_time;
    public String status;
    public String title;
    public String create_time;
    public String supportNum;
    public String source;
    public String sort;
    public String cover;

    public UserEntity user;
    public String category;
    public String id;
    public String view;
    public String comment;
    public String collection;
    public String description;
    /**
     * isSupport is a string, so checks against it compare text rather than a boolean.
     */
    public String isSupport;
    public String reason;
    public String approval;
    public String dead_line;
    public String position;

    public static class UserEntity {
        public String show_role;
        public String uid;
        public String avatar128;
        public String username;
        public String nickname;
    }
}
