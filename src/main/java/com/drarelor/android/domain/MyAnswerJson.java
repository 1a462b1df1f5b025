/*
 * Holds one question together with the answers it received. Unlike most sibling models, every
 * nested type here is static, so each one can be created without an outer instance.
 */
package com.drarelor.android.domain;

import java.util.List;

/**
 * 文件名：MyAnswerJson.java
 * 描述：我的收到的回答JSON
 */

public class MyAnswerJson {

    public QuestionEntity question;
    /**
     * uid : 220931
     * update_time : 0
     * content : 1111312312312
     * oppose : 0
     * create_time : 1406454879
     * support : 9
     * imgList : []
     * question_id : 11
     * status : 1
     * id : 57
     */

    public List<AnswerEntity> answer;

    /**
     * Question fields are all strings, including counts such as answer_num and flags such as
     * is_recommend.
     */
    public static class QuestionEntity {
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
        public List<ImgListEntity> imgList;

        public static class ImgListEntity {
            public String pos;
            public String src;
        }

        /**
         * Each entity type declares its own UserEntity with the same five fields, so a question's
         * user and an answer's user are distinct Java types.
         */
        public static class UserEntity {
            public String show_role;
            public String uid;
            public String avatar128;
            public String username;
            public String nickname;
        }
    }

    public static class AnswerEntity {
        public String uid;
        public String update_time;
        public String content;
        public String oppose;
        public String create_time;

        public UserEntity user;
        public String support;
        public String question_id;
        public String status;
        public String id;
        /**
         * The element type is left open and the sample shows an empty array, so code reading
         * entries must cast them itself.
         */
        public List<?> imgList;

        public static class UserEntity {
            public String show_role;
            public String uid;
            public String avatar128;
            public String username;
            public String nickname;
        }
    }
}
