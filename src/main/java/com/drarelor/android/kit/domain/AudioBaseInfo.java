package com.drarelor.android.kit.domain;

/**
 * Shared audio record; text fields start empty so missing values show as blank.
 */
public class AudioBaseInfo {

    public int id;
    public int uid; //作者id
    public String nickname = "";  //作者昵称
    public String name = "";
    public int showRole;//作者头衔
    public String title = "";  //标题
    public String counselor = "";	//咨询师
    public String desc;   //描述
    public long publishTime; //发布时间
    public int length; //时长
    public int playCount; //播放数量
    public int commentCount; //评论数量
    /**
     * Price can be points or money.
     */
    public double price; //积分/元
    public String url; // 音频地址
    public String coverUrl; //音频封面地址
    public int type; //音频格式
    public int isPraise; //0否 1是
    public int praiseCount; //赞量
    public int favoriteCount; //收藏量
    public int isBought; //是否已购买 1是 0否
    public int isFavorite;//是否收藏
    public int buyStatus; //是否购买
    public double discountPrice; //折扣
    public int viewCount;
    public int freeRemainTime; //免费音频剩余天数
    public int isEvaluation; //课程评价状态：0课程未评价、1课程已评价
    public String categoryTitle;
}
