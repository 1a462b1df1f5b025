/*
 * Holds three lookup lists, words, emoticons and level ranges, each made of static nested beans.
 */
package com.drarelor.android.domain.face;

import java.util.List;

public class LevelsInfo {

    public List<WordsBean> words;//暂废弃
    public List<EmoticonBean> emoticon;
    public List<LevelBean> level;

    public static void getLevel(int score) {
    }

    public static class WordsBean {
        public int level;
        public String content;
        public int id;
        public String imgUrl;

    }

    /**
     * Each bean is one score band with min and max bounds. Any range check must treat max -1 as
     * having no upper limit, so min 80 with max -1 takes in every score from 80 up.
     */
    public static class LevelBean {
        /**
         * "level": 5,
         * "max": -1,//-1代表无穷大
         * "min": 80

         */
        public int id;
        public int level;
        public int max;
        public int min;

    }

    /**
     * EmoticonBean.level links an emoticon to a LevelBean.level value.
     */
    public static class EmoticonBean {
        public int id;
        public String content;//--content是心情
        public int level;//等级用于转换表情
    }
}
