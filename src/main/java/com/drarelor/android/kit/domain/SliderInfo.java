/*
 * One carousel slide: a link, an int type, its picture in a non-static PicPathEntity, and artid
 * and target as Strings.
 */
package com.drarelor.android.kit.domain;

/**
 * 首页轮播实体
 */
public class SliderInfo {

    public String url;
    public int type;

    public PicPathEntity picPath;
    public String artid;
    public String target;

    public class PicPathEntity {
        public String path;
        public String id;

    }
}
