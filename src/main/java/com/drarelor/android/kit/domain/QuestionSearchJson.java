/*
 * Search result response: status fields, totalCount as a String, and a question list whose entries
 * each carry their author. QuestionEntity and its UserEntity are non-static inner classes, so a
 * UserEntity is bound to a QuestionEntity, which is in turn bound to a QuestionSearchJson.
 */
package com.drarelor.android.kit.domain;

import java.util.List;

public class QuestionSearchJson {

    public boolean success;
    public String message;
    public String totalCount;
    public int error_code;

    public List<QuestionEntity> question;

    public class QuestionEntity {
        public String id;
        public String uid;
        public String title;
        public String description;
        public String category;
        public String status;
        public String create_time;
        public String update_time;
        public String is_recommend;
        public String good_question;
        public String best_answer;
        public String answer_num;

        public UserEntity user;

        public class UserEntity {
            public String uid;
            public String nickname;
            public String username;
            public String avatar128;
            public String show_role;
        }
    }
}
