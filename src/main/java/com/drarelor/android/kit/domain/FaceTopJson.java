/*
 * One scored entry with image URL, creation time and its user; UserEntity is non-static, so it
 * needs an enclosing FaceTopJson, and its score is a double while the entry's is an int.
 */
package com.drarelor.android.kit.domain;

public class FaceTopJson {
    public String desc;
    public int id;
    public String imgUrl;
    public UserEntity user;
    public int score;
    public int uid;
    public long createTime;

    public class UserEntity {
        public int isFollow;
        public String name;
        public int showRole;
        public String avatar;
        public int sex;
        public String nickname;
        public int id;
        public double score;
    }
}
