/*
 * Describes one mood entry: score, praise flag and count, description and words text, emoticon, a
 * showDay flag, and the posting user in a nested UserBean.
 */
package com.drarelor.android.kit.domain.face;

public class FaceDetailInfoNew {

    /**
     * createTime : 1470363174000
     * id : 1037402
     * isPraise : 0
     * praiseCount : 0
     * score : 40
     * showDay : false
     * wordsContent : 我是你家菇凉。
     */

    public long createTime;
    public String desc;
    public String emoticon;
    public int id;
    /**
     * An int flag, not a boolean, unlike showDay below.
     */
    public int isPraise;
    public int praiseCount;
    public int score;
    /**
     * Has no day value beside it, unlike FaceChartInfo.FaceBean, which pairs showDay with
     * dayOfMonth.
     */
    public boolean showDay;
    /**
     * id : 5077
     * isFollow : 0
     * score : 0.0
     * sex : 1
     */

    public UserBean user;
    public String wordsContent;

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
