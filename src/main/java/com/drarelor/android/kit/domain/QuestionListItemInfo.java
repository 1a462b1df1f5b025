/*
 * One question list row whose values are all Strings except the int hasRead, with the author held
 * in a non-static inner UserEntity.
 */
package com.drarelor.android.kit.domain;

public class QuestionListItemInfo {
     /**
      * hasRead defaults to 0, the unread value, until something sets it.
      */
     public int hasRead ;//0:未读,1:已读
     public String id;
     public String uid;
     public String title;
     public String description;
     public String category;
     public String dead_line;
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
