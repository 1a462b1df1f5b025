/*
 * Detail record with type, status, text, media and image URLs, comment count, author id and name,
 * and long timestamps.
 */
package com.drarelor.android.kit.domain.tucao;

/**
 * 吐槽详情页面信息
 */
public class TucaoDetailInfo {

    public int type;
    public int commentCount;
    public String content;
    public long updateTime;
    public String name;
    public long createTime;
    public int id;
    public int status;
    public String mediaUrl;
    public String imgUrl;
    public int userId;
    public String userName;
}
