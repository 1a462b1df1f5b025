/*
 * Maps a user profile response: status fields, identity and contact strings, a location split into
 * province, city and district entities, tags, counts and follow state. Most values are strings;
 * error_code, is_follow, answerCount and bePraisedCount are ints.
 */
package com.drarelor.android.domain;

import java.util.List;

/**          心理人资料查看
 * 文件名：ProfilrJson.java
 * 描述：心理人主页信息查看
 */

public class ProfilrJson {
    public boolean success;
    public int error_code;
    public String message;

    public String uid;
    public String signature;
    public String reg_time;
    public String title;
    /**
     * expand_info : {"qq":"","生日":""}
     */
    public PosCityEntity pos_city;
    public PosDistrictEntity pos_district;
    public PosProvinceEntity pos_province;
    /**
     * In the sample, expand_info has the keys qq and 生日, so ExpandInfoEntity names one field with
     * a Chinese identifier to match.
     */
    public ExpandInfoEntity expand_info;
    public String username;
    public String qq;
    public String email;
    public String nickname;
    public String description;
    public String other_qualification;
    public String roleId;
    public String avatar256;
    public String score;
    public String sex;
    public String show_role;
    public String avatar_bg_url;
    public String fans;
    public String score1;
    public String birthday;
    public String following;
    /**
     * pid : 2
     * id : 56
     * title : 不良情绪
     * sort : 4
     * status : 1
     */
    public List<UserTagsEntity> userTags;
    /**
     * file : Consultant/20150610/9bda4ec251077a246f88f9c3453a65cb.jpg
     * status : 1
     */
    public List<?> rank_link;
    public int is_follow;
    public int answerCount;
    public int bePraisedCount;

    /**
     * The three location classes have identical fields (upid, name, level, id) but are distinct
     * types, so one cannot be passed where another is expected.
     */
    public class PosCityEntity {
        public String upid;
        public String name;
        public String level;
        public String id;
    }

    public class PosDistrictEntity {
        public String upid;
        public String name;
        public String level;
        public String id;
    }

    public class PosProvinceEntity {
        public String upid;
        public String name;
        public String level;
        public String id;
    }

    public class ExpandInfoEntity {
        public String qq;
        public String 生日;
    }

    public class UserTagsEntity {
        public String pid;
        public String id;
        public String title;
        public String sort;
        public String status;
    }
}
