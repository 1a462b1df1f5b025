/*
 * Holds a user profile response: status fields, account and display data, counters, three levels
 * of location and a list of user tags. Most values are Strings, but error_code, is_follow,
 * bePraisedCount and answerCount are ints. Every nested entity is a non-static inner class bound
 * to an enclosing ProfilrJson.
 */
package com.drarelor.android.kit.domain;

import java.util.List;

public class ProfilrJson {

    public boolean success;
    public String message;
    public int error_code;
    public String username;
    public String nickname;
    public String uid;
    public String sex;
    public String show_role;
    public String roleId;
    public String score;
    public String score1;
    public int is_follow;
    public String reg_time;
    public String qq;
    public int bePraisedCount;
    public int answerCount;
    public String following;
    public String fans;
    public String signature;
    public String description;
    public String title;
    public String other_qualification;
    public String avatar_bg_url;
    public String email;
    public String avatar256;
    public String birthday;
    /**
     * rank_link is a wildcard list, so its elements can only be read as Object.
     */
    public List<?> rank_link;
    public PosProvinceEntity pos_province;
    public PosCityEntity pos_city;
    public PosDistrictEntity pos_district;
    public ExpandInfoEntity expand_info;
    public List<UserTagsEntity> userTags;

    /**
     * The province, city and district entities have identical fields, with upid and level kept as
     * Strings like the ids.
     */
    public class PosProvinceEntity {
        public String id;
        public String name;
        public String upid;
        public String level;
    }

    public class PosCityEntity {
        public String id;
        public String name;
        public String upid;
        public String level;
    }

    public class PosDistrictEntity {
        public String id;
        public String name;
        public String upid;
        public String level;
    }

    /**
     * Carries a qq value separate from the top-level qq, plus a field whose identifier uses
     * non-ASCII characters, which Java allows.
     */
    public class ExpandInfoEntity {
        public String qq;
        /**
         * 生日
         */
        public String 生日;
    }

    public class UserTagsEntity {
        public String id;
        public String title;
        public String pid;
        public String sort;
        public String status;
    }
}
