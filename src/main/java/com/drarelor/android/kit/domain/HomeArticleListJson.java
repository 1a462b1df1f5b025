/*
 * Holds a list of articles with a total count, success flag, message and error code. Each article
 * keeps nearly every field as a String, counts and times included, and embeds its author.
 * ListEntity and UserEntity are both non-static inner classes, so each needs its enclosing
 * instance.
 */
package com.drarelor.android.kit.domain;

import java.util.List;

public class HomeArticleListJson {

    public int total;
    public boolean success;
    public String message;
    public int error_code;

    public List<ListEntity> list;

    public class ListEntity {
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
        /**
         * An int total inside each article, separate from the outer list total.
         */
        public int total;
        public String isSupport;
        public UserEntity user;

        public class UserEntity {
            public String uid;
            public String username;
            public String nickname;
            public String avatar128;
            public String show_role;
        }
    }
}
