/*
 * Bundles two sections: Subject, holding the latest subject id and name, one detailed subject and
 * its comments, and Question, a list of question titles with answer counts.
 */
package com.drarelor.android.kit.domain.home;

import java.util.List;

public class NewHomeTucaoBean {


    /**
     * Field names start with capitals, so anything that reads fields by name sees Subject and
     * Question exactly as written.
     */
    public SubjectBeanX Subject;
    /**
     * answerNum : 26
     * id : 196
     * title : 上班很无聊怎么办？
     */

    public List<QuestionBean> Question;

    public static class SubjectBeanX {

        public int latestSubjectId;
        public String latestSubjectName;
        /**
         * commentCount : 14
         * content : 你们是否有和这个话题一样的烦恼呢。
         * createTime : 1469943988000
         * id : 2
         * name : 人际烦恼
         */

        public SubjectBean subject;
        /**
         * content : 我们一起一起吐槽吧！
         */

        public List<CommentBean> comment;

        /**
         * The detailed subject with its comment count, text, time, id, image url and name.
         */
        public static class SubjectBean {
            public int commentCount;
            public String content;
            public long createTime;
            public int id;
            public String imgUrl;
            public String name;
        }

        /**
         * Each comment carries only its text and the writer's nickname.
         */
        public static class CommentBean {
            public String content;
            public String nickname;

        }


    }

    /**
     * One question with its id, title and answer count.
     */
    public static class QuestionBean {
        public int answerNum;
        public int id;
        public String title;
    }
}
