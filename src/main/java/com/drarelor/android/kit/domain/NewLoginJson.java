/*
 * Holds the login response: the status fields, uid and session_id, the user's own profile in self,
 * and a config block of role and tag lists. ConfigEntity is static, but RoleListEntity,
 * TagListEntity and SelfEntity are non-static inner classes. Each of their instances is therefore
 * bound to an enclosing object and cannot be created on its own.
 */
package com.drarelor.android.kit.domain;

import java.util.List;

public class NewLoginJson {
    public boolean success;
    public String message;
    public int error_code;
    public String uid;
    public String session_id;
    public SelfEntity self;
    public ConfigEntity config;
    public int weibo_words_limit;
    public String version;

    public static class ConfigEntity {
        public List<RoleListEntity> roleList;
        public List<TagListEntity> tagList;

        public class RoleListEntity {
            public String id;
            public String title;

            public String description;
            public List<TagEntity> tag;

            /**
             * isCheck is the only boolean in these tag types; TagListEntity has the same other
             * five String fields but no isCheck.
             */
            public class TagEntity {
                public String id;
                public String pid;
                public String title;
                public String sort;
                public String status;
                public boolean isCheck;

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
        public String avatar128;
        public String avatar256;
        public String mobile;
        public String show_role;
    }
}
