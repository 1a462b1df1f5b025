/*
 * Describes one consultation desk: status and write, feedback and evaluate flags, a long remaining
 * time, an evaluation score and text, and two nested lists of participating users and catalogs.
 * Only CatalogsBean implements Serializable, so catalog entries can go where Java serialization is
 * required while user entries cannot.
 */
package com.drarelor.android.kit.domain;

import java.io.Serializable;
import java.util.List;

public class ConsultationDeskInfo {

    public int consultId;
    public String productTitle;
    public int status;
    public long remainTime;
    public int isWrite;
    public int isFeedBack;
    public int isEvaluate;
    public double evaluateScore;
    public String evaluateContent;
    public int isClient; //客户标识:0，不是客户,1：客户
    public List<UsersBean> users;
    public List<CatalogsBean> catalogs;

    public static class UsersBean {
        public int uid;
        public String nickname;
        public String description;
        public int showRole;
        public String avatar;
        public String skill;
        public String mobile;
        public int unReadCount;
        public int answerCount;
        public int praiseCount;
    }

    public static class CatalogsBean implements Serializable {
        /**
         * Fixed serialization version; changing it makes previously serialized CatalogsBean data
         * fail to load with InvalidClassException.
         */
        private static final long serialVersionUID = 478220021L;
        public int id;
        public String name;
        public int consultId;
    }
}
