/*
 * Groups the sections of the audio home page: top and bottom banners, free and paid top lists,
 * recommended albums, counselors and voices. Each section is a list of its own nested type, and
 * paid tops and album items reuse AlbumItemInfo's fields.
 */
package com.drarelor.android.kit.domain;

import java.util.List;

public class AudioHomeInfo {

    public List<BannerBean> banner;
    public List<FreeTopBean> freeTop;
    public List<ChargeTopBean> chargeTop;
    public List<RecommendAlbumBean> recommendAlbum;
    public List<RecommendCounselorBean> recommendCounselor;
    public List<RecommendVoiceBean> recommendVoice;
    /**
     * The bottom banner reuses BannerBean, so both banners share one shape.
     */
    public List<BannerBean> bottomBanner;



    /**
     * This RecommendVoiceBean has its own fields and is unrelated to the one in
     * AudioAlbumDetailsInfo.
     */
    public static class RecommendVoiceBean {
        public int id;
        public String name;
        public String coverUrl;
        public int playCount;
        public int viewCount;
        public String counselor;
        public double price;
    }

    /**
     * Empty subclass carrying exactly AlbumItemInfo's fields.
     */
    public  static class ChargeTopBean extends  AlbumItemInfo{


    }

    /**
     * A titled section holding its own list of counselors.
     */
    public static class RecommendCounselorBean {
        public String title;
        public List<ItemsBean> items;

        public static class ItemsBean {
            public int id;
            public String name;
            public String avatar;
            public String userTitle;
            public int showRole;
            /**
             * playCount is a string here, unlike the int counts elsewhere.
             */
            public String playCount;
        }
    }

    public static class FreeTopBean {
        public int counselorId;
        public String counselor;  //音频对应的咨询师名称
        public String coverUrl;
        public int id;
        public String name;
        public int playCount;
        public int type; // 资源类型，1表示视频，2表示音频
        public double price;
        public int viewCount;
        public int uid;

    }

    /**
     * A titled section whose items are album entries through an empty AlbumItemInfo subclass.
     */
    public static class RecommendAlbumBean {
        public String title;

        public List<ItemsBean> items;

        public  static class ItemsBean extends  AlbumItemInfo{

        }
    }

    public static class BannerBean {
        public String url;
        public int type;
        public String targetId;
    }

}
