/*
 * Holds one question the user asked; every field is declared as String, including the numeric
 * values the sample shows such as answer_num and id.
 */
package com.drarelor.android.domain;

/**
 *
 * 文件名：MyQuestionJson.java
 * 描述：我的提出的问题JSON
 */

public class MyQuestionJson {

    /**
     * uid : 220931
     * update_time : 1441678466
     * answer_num : 0
     * good_question : 0
     * description : 系统发布于2015-09-08 14:02:31 ，用户于2015-09-08 14:07:46 修改，此问题的完整描述如下：在么
     * status : 1
     * title : 在么
     * create_time : 1441692151
     * best_answer : 0
     * category : 0
     * is_recommend : 0
     * id : 34862
     */

    public String uid;
    public String update_time;
    public String answer_num;
    public String good_question;
    public String description;
    public String status;
    public String title;
    public String create_time;
    /**
     * user is absent from the sample, so its keys come only from UserEntity's declaration.
     */
    public UserEntity user;
    public String best_answer;
    public String category;
    public String is_recommend;
    public String id;

    /**
     * Non-static inner class, so a UserEntity instance needs an enclosing MyQuestionJson.
     */
    public class UserEntity {
        public String show_role;
        public String uid;
        public String avatar128;
        public String username;
        public String nickname;
    }
}
