/*
 * Describes one audio or video in full: media URLs, prices, counters, purchase, trial and praise
 * state, album link, author and view flags. The class and its nested UserEntity are both
 * Serializable, so the whole object, author included, can be serialised.
 */
package com.drarelor.android.kit.domain;

import java.io.Serializable;

public class AudioDetailInfo implements Serializable {

   public  boolean isForConsultant;

    /**
     * These display strings default to empty rather than null.
     */
    public String androidTipUrl = "";
    public String iosTipUrl = "";
    public String nickname = "";
    public String labelIds = "";
    public int  isFavorite;
    public int isEvaluation;
    public  String targets;
    public int isPraise ;//是否点赞

    public String shareUrl;//微信分享链接

    /**
     * Static field equal to 1, the value type uses for video; it belongs to the class rather than
     * to each instance.
     */
    public static int TYPE_VIDEO = 1;

    public int id;
    //1表示视频，2表示音频
    public int type;
    public String title;
    public String coverUrl;
    public String qrCodeUrl;
    public String url;
    public int uid;
    public long publishTime;
    public String publishTimeStr;
    public long length;
    public int viewCount;
    public double price;
    public double  discountPrice;
    public int buyStatus;
    public int playCount;
    public String desc;
    public int commentCount;
    public int favoriteCount;
    public  int praiseCount;
    public int albumId;
    public String albumName;
    public  int disCount; //专辑折扣
    public String  customTag;


    public String categoryTitle;//试听音频对应的类目
    public long auditionLength; //试听个数
    public long freeRemainTime; //免费音频剩余天数
    public int hasRead;
    /**
     * Starts false, as Java's boolean default.
     */
    public boolean isSelected;

    public int showRole;

    // 是否可收听
    public boolean canListen;

    public int audioPlayCategory;

    //试听类型  1表示无试听，2表示可试听，但限制时间，3表示可试听，但限制个数
    public int isAudition;

    public String auditionUrl;

    public  UserEntity user;

    /**
     * Starts at 0, as Java's int default.
     */
    public int state;


   /**
    * Static nested and Serializable: user is a non-transient field, so serialising the parent
    * needs this class to be Serializable as well.
    */
   public static class UserEntity implements Serializable {

       public String name = "";
       public String nickname = "";
       public int id;
       public  int isFollow;
       public  int sex;
       public  int score;
       public int showRole;
       public String avatar;
    }



}
