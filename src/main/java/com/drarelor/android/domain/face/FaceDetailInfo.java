/*
 * Holds a mood detail: creation time, overRate, score, ranking, mood text, emoticon and words,
 * plus a nested author.
 */
package com.drarelor.android.domain.face;

public class FaceDetailInfo {

    public int id;
    public long createTime;//创建时间
    /**
     * overRate is a string rather than a number, so it must be parsed before any arithmetic.
     */
    public String overRate;//超越率
    public int score;//情绪指数
    public int ranking;//当前排名
    public String desc;//心情文字
    public String emoticon;//心情表情
    public String words;//情绪语句
    public UserBean user;

    /**
     * A static nested class, separate from the UserBean in FaceDetailInfoNew despite the same
     * fields.
     */
    public static class UserBean {
        public int id;
        public String name;
        public String nickname;
        public String avatar;
        public int sex;
        public double score;
        public int isFollow;//关注数
        public int showRole;//咨询师或者其他角色
    }
}
