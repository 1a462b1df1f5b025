package com.drarelor.android.kit.domain;

/**
 * Counters for one audio item.
 */
public class AudioActionCountInfo {

    public int playCount; //播放数
    public int commentCount; //评论数
    public int praiseCount;//点赞数
    public int viewCount; //查看数
}
