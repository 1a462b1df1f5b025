/*
 * Holds one question with its image list and asker, plus the answers to it, each with its own
 * author. All nested classes are static, so they can be created without an outer instance. The
 * question and the answer each declare their own UserEntity with identical fields, which makes
 * them two distinct types.
 */
package com.drarelor.android.kit.domain;

import java.util.List;

public class MyAnswerJson {

    public QuestionEntity question;

    public List<AnswerEntity> answer;

    public static class QuestionEntity {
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

        public List<ImgListEntity> imgList;

        public UserEntity user;

        public static class ImgListEntity {
            public String pos;
            public String src;
        }

        public static class UserEntity {
            public String uid;
            public String username;
            public String nickname;
            public String avatar128;
            public String show_role;
        }
    }

    public static class AnswerEntity {
        public String id;
        public String content;
        public String status;
        public String create_time;
        public String update_time;
        public String question_id;
        public String uid;
        public String support;
        public String oppose;
        public UserEntity user;
        /**
         * A wildcard list, so the element type is unknown here and reading items needs a cast or
         * Object handling, unlike the question's typed ImgListEntity list.
         */
        public List<?> imgList;

        public static class UserEntity {
            public String uid;
            public String username;
            public String nickname;
            public String avatar128;
            public String show_role;
        }
    }
}
