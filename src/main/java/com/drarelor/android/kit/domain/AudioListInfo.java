package com.drarelor.android.kit.domain;

/**
 * Audio list row.
 */
public class AudioListInfo{

    public String url ;
    public String coverUrl ;
    public long publishTime ; //发布时间
    public int length ; //音频长度
    public int playCount;
    public int commentCount;
    public String desc;
    public int id ;
    public int praiseCount;
    public int viewCount; //浏览数量
    public int isPraise; //是否赞 1 是 0 否
    public String title ;   //标题
    /**
     * Price in points to listen.
     */
    public double price ;   //音频收听所需积分
    public int uid;
    public String nickname ;//所属用户昵称
    public String categoryTitle ; //音频内容所属心理组别
    /**
     * Days left while the audio is free.
     */
    public int freeRemainTime;//剩余天数
    public  int isBought ;  //1已购买 0未购买

}
