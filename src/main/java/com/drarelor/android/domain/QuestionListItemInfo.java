/*
 * One row of a question list, with every field a string, counts and flags included. It has the
 * same fields as MyQuestionJson plus dead_line, which the sample gives next to create_time.
 */
package com.drarelor.android.domain;

/**
 * 文件名：QuestionListItemInfo.java
 * 描述：问题列表item
 */

public class QuestionListItemInfo {

    /**
     * uid : 16833
     * update_time : 1443161642
     * answer_num : 0
     * good_question : 0
     * description : 问题介绍
     * status : 1
     * title : 问题1
     * create_time : 1443083402
     * dead_line : 1444211920
     * best_answer : 0
     * category : 23
     * is_recommend : 0
     * id : 21
     */
    public String uid;
    public String update_time;
    public String answer_num;
    public String good_question;
    public String description;
    public String status;
    public String title;
    public String create_time;
    public String dead_line;
    /**
     * user is not in the sample; UserEntity is a non-static inner class, so each instance needs an
     * enclosing QuestionListItemInfo.
     */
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
