/*
 * One entry in a question's answer list, with the author, an image list and flags. Counts such as
 * support and oppose are strings, while comment_count is an int.
 */
package com.drarelor.android.domain;

import java.util.List;

/**
 * 文件名：QuestionAnswerInfo.java
 * 描述：问答问题回答列表解析数据model
 */

public class QuestionAnswerInfo {

    public String id;
    public String uid;
    public String update_time;
    public String content;
    public String oppose;
    public String status;
    public String question_id;
    public String create_time;
    public String support;
    public UserEntity user;
    public String is_landlord;
    public String isSupport;
    public List<ImgListEntity> imgList;

    /**
     * success sits on each list entry, beside the answer fields, rather than on a wrapper object.
     */
    public boolean success;
    public int best;//1最佳
    public int comment_count;

    public class UserEntity {
        public String uid;
        public String avatar128;
        public String nickname;
        public String show_role;
        public String username;
    }

    public class ImgListEntity {
        public String src;
        public String pos;
    }
}
