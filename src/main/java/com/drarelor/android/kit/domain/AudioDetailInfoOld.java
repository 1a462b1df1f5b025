/*
 * Describes one audio's detail with every field, counts included, held as a string, and the author
 * in a nested UserEntity.
 */
package com.drarelor.android.kit.domain;

public class AudioDetailInfoOld {

    public String id;
    public String user_id;
    public String title;
    public String info;
    public String img;//标题图
    public String cover_url;//封面图
    public String desc;
    public String publish_time;
    public String length;
    public String play_count;
    public String is_recommend;
    public String view_count;
    public String praise_count;
    public String comment_count;
    public String status;
    public String isSupport;
    public String url;
    public UserEntity user;

    /**
     * Non-static inner class, so each UserEntity needs an enclosing AudioDetailInfoOld.
     */
    public class UserEntity {

        public String      uid;
        public String username;
        public String nickname;
        public String avatar128;
        public String show_role;
    }
}
