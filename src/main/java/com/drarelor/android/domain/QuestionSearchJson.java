/*
 * Maps one page of question search results: status fields and totalCount at the top, with the
 * questions in the question list.
 */
package com.drarelor.android.domain;

import java.util.List;

/**
 * 文件名：QuestionSearchJson.java
 * 描述：问题搜索
 */

public class QuestionSearchJson {

    /**
     * success : true
     * totalCount : 47
     * error_code : 0
     * message : 当前页问题列表
     */
    public boolean success;
    /**
     * totalCount is a String while error_code is an int, so using the total as a number needs a
     * parse; the sample gives 47.
     */
    public String totalCount;
    public int error_code;
    public String message;
    /**
     * uid : 16716
     * update_time : 1438872647
     * answer_num : 0
     * good_question : 0
     * status : 1
     * title : 学习
     * create_time : 1438830055
     * best_answer : 0
     * category : 24
     * is_recommend : 1
     * id : 4
     */
    public List<QuestionEntity> question;


    /**
     * QuestionEntity and its UserEntity are non-static inner classes, so a UserEntity needs a
     * QuestionEntity, which in turn needs a QuestionSearchJson.
     */
    public class QuestionEntity {
        public String uid;
        public String update_time;
        public String answer_num;
        public String good_question;
        public String description;
        public String status;
        public String title;
        public String create_time;
        public UserEntity user;
        public String best_answer;
        public String category;
        public String is_recommend;
        public String id;

        public class UserEntity {
            public String show_role;
            public String uid;
            public String avatar128;
            public String username;
            public String nickname;
        }
    }
}
