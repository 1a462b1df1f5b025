/*
 * Holds a login response: a success flag, message, version, session id, uid, word limit, error
 * code, the logged-in user and a config block of roles and tags. Each role carries its own tag
 * list, and a flat tag list sits beside the roles, with every tag holding a pid string. All nested
 * classes are non-static, so each needs its enclosing instance.
 */
package com.drarelor.android.kit.domain;

import java.util.List;

public class LogInBigInfo {

    public boolean success;
    public ConfigEntity config;
    public String message;
    public String version;
    public int weibo_words_limit;
    public String uid;
    public String session_id;
    public int error_code;
    public SelfEntity self;

    public class ConfigEntity {

        public List<RoleListEntity> roleList;
        public List<TagListEntity> tagList;

        public class RoleListEntity {
            public String id;
            public String title;
            public String description;

            public List<TagEntity> tag;

            public class TagEntity {
                public String id;
                public String pid;
                public String title;
                public String sort;
                public String status;
            }
        }

        public class TagListEntity {

            public String id;
            public String pid;
            public String title;
            public String sort;
            public String status;
        }
    }

    public class SelfEntity {

        public String uid;
        public String nickname;
        public String show_role;
        public String avatar128;
        public String avatar256;
    }
}
