/*
 * Answer data shaped like QuestionAnswerDetailInfo, but without message, error_code or que_title.
 * Here comment_count and best are ints, and an is_landlord String is added. Its UserEntity and
 * ImgListEntity are its own non-static inner classes and are not shared with the other answer
 * type.
 */
package com.drarelor.android.kit.domain;

import java.util.List;

/**
 * 问题的问答信息详情
 */
public class QuestionAnswerInfo {

    public boolean success;
    public String id;
    public String question_id;
    public String uid;
    public String content;
    public String create_time;
    public String update_time;
    public String status;
    public String support;
    public String oppose;
    public int comment_count;
    public String isSupport;
    public UserEntity user;
    public String is_landlord;
    public int best;
    public List<ImgListEntity> imgList;

    public class UserEntity {
        public String uid;
        public String nickname;
        public String username;
        public String avatar128;
        public String show_role;
    }

    public class ImgListEntity {
        public String pos;
        public String src;
    }
}
