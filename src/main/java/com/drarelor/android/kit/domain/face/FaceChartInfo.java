package com.drarelor.android.kit.domain.face;

import java.util.List;

/**
 * Mood chart data: a summary for the day range plus the individual mood entries.
 */
public class FaceChartInfo {

    /**
     * day : 30
     * score : 0
     */

    public int day;
    public int score;
    /**
     * createTime : 1464165585000
     * emoticonId : 5
     * id : 1024885
     * isPraise : 0
     * praiseCount : 0
     * score : 86
     * uid : 2917
     * wordsContent : 会要！
     * wordsId : 21
     */

    public List<FaceBean> list;

    /**
     * A single mood entry; showDay and dayOfMonth support grouping the entries by day.
     */
    public static class FaceBean {
        public int id;//表情ID
        public long createTime;
        public String desc;//发表了心情
        /**
         * Held as a string and not as a number.
         */
        public String dayOfMonth;//属于第几天
        public boolean showDay;
        public int emoticonId;
        public String emotionUrl;//表情图片地址
        public int isPraise;//否点赞
        public int praiseCount;//点赞数
        public int score;
        public int uid;
        public String wordsContent;//优化语
        public int wordsId;
    }

}
