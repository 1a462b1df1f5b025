/*
 * Holds one question row with answer count, read flag, id, title, and an image record in ImgBean.
 */
package com.drarelor.android.kit.domain.home;

public class HomeQuestionInfo {

    /**
     * answerNum : 0
     * hasRead : 0
     * id : 95
     * title : 我的心情日记不存在，该怎么办？
     */
    public int answerNum;
    public int hasRead;
    public int id;
    public String title;
    /**
     * createTime : 1455524460000
     * id : 6
     * type : 0
     */

    public ImgBean img;

    /**
     * Image record with its own id, creation time, status, type and url.
     */
    public static class ImgBean {
        public long createTime;
        public int id;
        public int status;
        public int type;
        public String url;
    }
}
