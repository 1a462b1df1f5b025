/*
 * Holds one answer's detail response: status fields, the answer's own data, its author in user,
 * the question title and any images. Counts such as support, oppose and comment_count are Strings
 * here. UserEntity and ImgListEntity are non-static inner classes.
 */
package com.drarelor.android.kit.domain;

import java.util.List;

public class QuestionAnswerDetailInfo {
    public boolean success;
    public String message;
    public int error_code;
    public String id;
    public String question_id;
    public String uid;
    public String content;
    public String create_time;
    public String update_time;
    public String status;
    public String support;
    public String oppose;
    public String comment_count;
    public String isSupport;
    public UserEntity user;
    public String que_title;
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
