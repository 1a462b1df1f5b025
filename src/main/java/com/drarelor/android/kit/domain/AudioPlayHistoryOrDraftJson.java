/*
 * Describes one row of the audio play history or draft list: audio summary, author, row state for
 * deletion and swipe, and a reference to the AudioHistoryHolder showing it.
 */
package com.drarelor.android.kit.domain;

import com.drarelor.newpack.simplelist.holder.AudioHistoryHolder;

/**
 * 心灵音频
 */
public class AudioPlayHistoryOrDraftJson  {
    public String desc;
    public int commentCount;
    public String coverUrl;
    public int id;
    public String title;
    public long  publishTime;
    public int length;
    public int playCount;
    public int viewCount;
    public int isPraise;
    public int praiseCount;
    public   String url;
    public UserEntity user;
    public int  imageDeleteState;
    public  int clickDelete;

    /**
     * Starts at 1 instead of the int default of 0.
     */
    public  int swipeClick = 1;

    /**
     * Non-static inner class; each UserEntity needs an enclosing instance.
     */
    public class UserEntity {

        public int id;
        public String name;
        public  String  nickname;
        public   String  avatar;
        public  int    score;
        public   int sex;
        public  int     isFollow;
        public int   showRole;
    }

    /**
     * Links the data row to the holder object that displays it.
     */
    public AudioHistoryHolder  audioHistoryHolder;



}
