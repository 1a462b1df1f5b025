/*
 * Holds chart data: the current day number and its score, plus a list of per-entry mood records.
 */
package com.drarelor.android.domain.face;

import java.util.List;

public class FaceChartInfo {

    public int day; //当前的号数
    public int score;//某一天的心情指数
    public List<FaceBean> list;

    /**
     * Holds one mood entry: word and emoticon ids with their text and image url, a score, praise
     * state and a showDay flag. Being static, it needs no FaceChartInfo instance.
     */
    public static class FaceBean {
        public int id;
        public int uid;
        public int wordsId;
        public int emoticonId;
        public String dayOfMonth;
        /**
         * createTime is a long, while dayOfMonth is kept as a string.
         */
        public long createTime;
        public String wordsContent;
        public String desc;
        public String emotionUrl;
        public int score;
        public int praiseCount;
        public int isPraise;
        public boolean showDay;
    }
}
