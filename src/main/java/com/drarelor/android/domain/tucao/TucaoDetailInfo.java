package com.drarelor.android.domain.tucao;

public class  TucaoDetailInfo {


    /**
     * content : 吐槽内容
     * id : 吐槽id
     * type : 0吐槽 1表示报名（约见）吐槽约见不展示吐槽详情
     * userId : 用户code
     * status : 1正常2表示删除
     * commentCount : 评论数
     * mediaUrl : 音视频地址
     * imgUrl : 图片地址
     * name : 用户名字
     */

    public String content;
    public long createTime;
    public int id;
    public long updateTime;
    /**
     * A type of 1 marks a sign-up entry, which gets no detail screen; status 2 marks a deleted
     * entry.
     */
    public int type;
    public int userId;
    public int status;
    public int commentCount;
    public String mediaUrl;
    public String imgUrl;
    public String name;
}
