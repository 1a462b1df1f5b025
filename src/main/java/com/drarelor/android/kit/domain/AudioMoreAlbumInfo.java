/*
 * Describes an album in a "more" list. It extends AlbumItemInfo but redeclares many of the same
 * field names; each of these hides the parent field, so reads through an AlbumItemInfo reference
 * and reads through this type reach different fields.
 */
package com.drarelor.android.kit.domain;

public class AudioMoreAlbumInfo  extends AlbumItemInfo{

    public String desc;
    public int uid;
    public int isRecommend;
    public String targets; //目标
    public int isQuality;
    public int praiseCount;
    public int playCount;
    public int commentCount;
    public int favoriteCount;
    public int viewCount;
    /**
     * Author details nest here in UserBean, while the inherited parent keeps its own flat nickname
     * and avatar.
     */
    public UserBean user;
    public long createTime;
    public long updateTime;
    public int status;
    public int labelId;

    public static class UserBean {

        public String name;
        public String nickname;
        public String avatar;
        public int  showRole;
        public int  score;
        public int  isFollow;
        public int vip;
        public int id;
        public int sex;
        public String mobile;
        public int smallWaistcoat;
    }
}
