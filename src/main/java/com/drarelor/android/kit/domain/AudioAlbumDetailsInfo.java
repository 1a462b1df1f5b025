/*
 * Describes a full album detail: prices, counters, purchase, praise and favourite flags, the
 * author, labels, targets, the album's items and three recommendation lists. Recommended albums
 * and voices reuse AlbumItemInfo and AudioBaseInfo through empty subclasses.
 */
package com.drarelor.android.kit.domain;

import java.util.List;

public class AudioAlbumDetailsInfo {

    public int id;
    public String name;
    public double price;
    public double discountPrice;
    public String coverUrl;
    public String desc;
    public int favoriteCount;
    public int viewCount;
    public int commentCount;
    public int playCount;
    public int buyStatus;
    public String categoryTitle;
    public  int isPraise;
    public  int praiseCount;
    public List<RecommendVoiceBean> recommendVoice;
    public List<RecommendTestingBean> recommendTesting;
    public List<RecommendAlbumBean> recommendAlbum;
    public List<LabelBean> label;
    public AuthorBean author;
    public long createTime;
    public String userTitle;
    public String shareUrl;
    public List<ItemListBean> itemList;
    public List<TargetsBean> targets;

    /**
     * Both tip URLs default to empty strings rather than null.
     */
    public String androidTipUrl = "";
    public String iosTipUrl = "";

    public int isQuality;//是否优质课程
    public int status;
    public   int uid;
    public long updateTime;
    public int labelId;
    public int isRecommend;
    public int isFavorite;

    /**
     * The nested classes are static, so each can be created on its own without an album instance.
     */
    public static class TargetsBean{
        public int id;
        public String desc;

    }

    /**
     * Each item carries its own price, discount, purchase and completion state, separate from the
     * album-level fields.
     */
    public static class ItemListBean {
        public int id;
        public String name;
        public String url;
        public String coverUrl;
        public int length;
        public double price;
        public long createTime;
        public double discountPrice;
        public int buyStatus;
        public int doneStatus;
        public int playCount;
        public String nickname;
        public int sourceId;
        public long freeRemainTime;
        public int type;
    }

    public static class AuthorBean {
        public int id;
        public String name;
        public String avatar;
        public String userTitle;

        public int showRole;
    }

    public static class LabelBean {

        public int id;
        public String name;
        public int type;
    }

    /**
     * Empty subclass, so a recommended album carries exactly AlbumItemInfo's fields.
     */
    public static class RecommendAlbumBean extends AlbumItemInfo {

    }

    public static class RecommendTestingBean {

        public int id;
        public String name;
        public String subhead;
        public String label;
        public String coverUrl;
        /**
         * Price is an int here, while the album and item prices are doubles.
         */
        public int price;
        public int testingCount;
        public int doneStatus;


    }

    /**
     * Empty subclass reusing every AudioBaseInfo field.
     */
    public static class RecommendVoiceBean extends AudioBaseInfo{

    }
}
