/*
 * One question record with every field as a string plus its asker; it matches
 * MyAnswerJson.QuestionEntity without the image list, but its UserEntity is non-static and needs
 * an enclosing instance.
 */
package com.drarelor.android.kit.domain;

public class MyQuestionJson {

    public String id;
    public String title;
    public String uid;
    public String status;
    public String create_time;
    public String category;
    public String update_time;
    public String is_recommend;
    public String best_answer;
    public String answer_num;
    public String good_question;
    public String description;

    public UserEntity user;

    public class UserEntity {
        public String uid;
        public String username;
        public String nickname;
        public String avatar128;
        public String show_role;
    }
}
