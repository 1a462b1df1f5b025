/*
 * One article record with every field as a string, counts such as view, collection, comment and
 * supportNum included, plus its author; it matches HomeArticleListJson.ListEntity without the int
 * total, but here UserEntity is static.
 */
package com.drarelor.android.kit.domain;

public class MyNewAllJson {

    public String id;
    public String title;
    public String description;
    public String category;
    public String status;
    public String view;
    public String create_time;
    public String cover;
    public String update_time;
    public String uid;
    public String sort;
    public String dead_line;
    public String position;
    public String reason;
    public String approval;
    public String source;
    public String collection;
    public String comment;
    public String supportNum;

    public UserEntity user;
    public String isSupport;

    public static class UserEntity {
        public String uid;
        public String username;
        public String nickname;
        public String avatar128;
        public String show_role;
    }
}
