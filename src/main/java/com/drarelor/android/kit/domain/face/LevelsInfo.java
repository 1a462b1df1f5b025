/*
 * Groups three lists: emoticons, score levels with min and max bounds, and words entries with text
 * and image url, each tagged with a level.
 */
package com.drarelor.android.kit.domain.face;

import java.util.List;

public class LevelsInfo {

    public List<EmoticonBean> emoticon;
    /**
     * id : 1
     * level : 1
     * max : 10
     * min : 0
     */

    public List<LevelBean> level;
    /**
     * content : 阳光很好，十分适合上房采光。
     * id : 1
     * level : 0
     */

    public List<WordsBean> words;


    public static class EmoticonBean {


        public String content;
        public int id;
        public int level;

    }

    /**
     * One level covers scores from min to max; the sample puts level 1 at 0 to 10.
     */
    public static class LevelBean {


        public int id;
        public int level;
        public int max;
        public int min;

    }

    /**
     * Same content, id and level as EmoticonBean plus imgUrl.
     */
    public static class WordsBean {


        public String content;
        public int id;
        public String imgUrl;
        public int level;
    }

    public static void getLevel(int w) {

    }

}
