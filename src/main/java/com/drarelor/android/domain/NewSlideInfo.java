package com.drarelor.android.domain;

/**
 * 文件名：NewSlideInfo.java
 * 描述：新的轮播图对象
 */

public class NewSlideInfo {

    /**
     * id : 80                ***轮播图id
     * name : 人比人气死人    ***图片描述文字
     * url :                   ***目前没有使用
     * type : 4                ***1-问题详情，2-web内容显示（废弃），
     * data : {"id":"","type":""}
     * imgUrl :                ***图片地址
     */
    public int id;
    /**
     * name is the caption shown for the image.
     */
    public String name;
    /**
     * The comment above says this field is not used at present.
     */
    public String url;
    /**
     * This selects the action taken on tap; 2 is marked as no longer used.
     */
    public int type;
    /**
     * id :
     * type :
     */
    public DataEntity data;
    public String imgUrl;

    /**
     * id is an int here, but the sample sends an empty string, which an int parser may reject.
     */
    public static class DataEntity {
        public int id;
        public String type;
    }
}
