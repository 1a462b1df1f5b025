/*
 * Describes one home carousel slide. The static DataEntity carries its own id and a String type,
 * separate from the slide's int type.
 */
package com.drarelor.android.kit.domain;

/**
 * 首页轮播实体
 */
public class NewSlideInfo {

    public int id;
    public int type;
    public String name;
    public String imgUrl;
    public String url;
    public DataEntity data;

    public static class DataEntity {
        public int id;
        public String type;
    }
}
