/*
 * Describes one audio's detail: media, counters, praise state, price, album link and a nested
 * author.
 */
package com.drarelor.android.kit.domain;

public class AudioDetailsInfo {

    public int id;
    public String title;
    public String desc;
    public String coverUrl;
    public String url;
    public int length;
    public UserBean user;
    public long publishTime;
    public int viewCount;
    public String categoryTitle;
    public int isPraise;
    public int playCount;
    public int praiseCount;
    public int commentCount;
    public int price;
    public int albumId;
    public String albumName;
    public int freeRemainTime;

    /**
     * Static nested, so it can be created without an AudioDetailsInfo instance.
     */
    public static class UserBean {

        public String name;
        public String nickname;
        public String avatar;
        public int showRole;
        public int score;
        public int isFollow;
        public int sex;
        public int id;
        public String mobile;
        public int smallWaistcoat;

    }
}
