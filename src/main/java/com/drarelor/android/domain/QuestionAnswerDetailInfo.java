/*
 * Maps the response for a single answer: status fields, the answer's text and ids, the question
 * title, vote counts, images and the author. success is a boolean and error_code an int, while
 * counts such as support, oppose and comment_count are strings.
 */
package com.drarelor.android.domain;

import java.util.List;

/**
 * 文件名：QuestionAnswerDetailInfo.java
 * 描述：问答单个回答详情
 */

public class QuestionAnswerDetailInfo {

    /**
     * success : true
     * error_code : 0
     * message : 返回一个详细的回答
     * id : 206
     * content : 回答内容这里是内容
     * create_time : 1443168054
     * update_time : 1443168054
     * status : 1
     * question_id : 195
     * que_title : 问题标题这里是题目
     * support : 0
     * oppose : 0
     * isSupport : 0
     * comment_count : 0
     * imgList : []
     */

    public boolean success;
    public int error_code;
    public String message;
    public String id;
    /**
     * uid and user are not in the sample, so a response shaped like it gives no value for them.
     */
    public String uid;
    public String content;
    public String create_time;
    public String update_time;
    public String status;
    public String question_id;
    public String que_title;
    public String support;
    public String oppose;
    public String isSupport;
    public String comment_count;

    public UserEntity user;
    public List<ImgListEntity> imgList;

    public class ImgListEntity {
        public String src;
        public String pos;
    }

    public class UserEntity {
        public String uid;
        public String avatar128;
        public String nickname;
        public String show_role;
        public String username;
    }
}
