/*
 * One news item with type, text, media URL, cover and long length, plus the posting user; UserBean
 * uses show_role with an underscore, unlike the showRole name used elsewhere.
 */
package com.drarelor.android.kit.domain;

public class FrendNewsInfo {

    public int id;
    public long createTime;
    public String title;
    public int type;
    public String content;
    public String mediaUrl;
    public String cover;
    public long length;
    public UserBean user;

    public static class UserBean {
        public String avatar;
        public String nickname;
        public int uid;
        public int show_role;
    }
}
