/*
 * Holds a mood detail without overRate or ranking, adding praise fields and a showDay flag. Its
 * words sit in wordsContent instead of words.
 */
package com.drarelor.android.domain.face;

public class FaceDetailInfoNew {


    public int id;
    public long createTime;//创建时间

    public int score;//情绪指数
    public boolean showDay;
    public String desc;//心情文字
    public String emoticon;//心情表情

    public String wordsContent;//情绪语句
    /**
     * Praise state comes as an int count and an int isPraise flag, not a boolean.
     */
    public int praiseCount;
    public int isPraise;
    public UserBean user;

    /**
     * Has the same fields as FaceDetailInfo.UserBean but is a distinct type, so values cannot be
     * assigned across the two.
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
