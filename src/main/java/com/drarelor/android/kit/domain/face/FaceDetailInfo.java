package com.drarelor.android.kit.domain.face;

/**
 * Detail of one mood post, with the author's profile.
 */
public class FaceDetailInfo {

    /**
     * createTime : 1466665531000
     * desc : 哈哈哈哈
     * id : 1029447
     * ranking : 0
     * overRate : 96
     * score : 30
     * words : 久别离，心想念~
     */

    public long createTime;
    public String desc;
    public String emoticon;//表情图片的地址
    public int id;//表情id
    public int ranking;
    /**
     * A string, so it needs parsing before it can be compared as a number.
     */
    public String overRate;
    public int score;
    /**
     * id : 2917
     * isFollow : 0
     * score : 0.0
     * sex : 0
     */

    public UserBean user;
    public String words;//优化语

    public static class UserBean {
        public String avatar;
        public int id;
        public int isFollow;
        public String name;
        public String nickname;
        public double score;
        public int sex;
        public int showRole;
    }
}
