/*
 * Holds one album entry as shown in lists: titles, cover, counters, prices, purchase status and
 * author display fields. Several album types elsewhere extend it and inherit these fields.
 */
package com.drarelor.android.kit.domain;

public class AlbumItemInfo {
    public String userTitle;
    public String headTitle;
    public String categoryTitle;
    public String coverUrl;
    public String desc;
    public int id;
    public int categoryId;
    public int uid;
    public String name;
    public int isRecommend;
    public int sort;
    public String labelIds; //标签,以逗号隔开
    public String targets; //目标
    public int isQuality;
    public int praiseCount;
    public int playCount;
    public int commentCount;
    public int favoriteCount;
    public int viewCount;
    public String nickname;
    public String avatar;
    /**
     * The explicit zero matches Java's default for a double, so price reads 0 whenever nothing
     * sets it.
     */
    public double price=0;
    public double discountPrice;
    public int buyStatus;
    public long createTime;
    public long updateTime;
    public int status;
    public int showRole;//用户头衔


}
