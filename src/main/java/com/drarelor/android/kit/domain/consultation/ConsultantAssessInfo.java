/*
 * Summarizes reviews of a consultant: an average score, a good rate, a total count, and a list of
 * individual evaluations.
 */
package com.drarelor.android.kit.domain.consultation;

import java.util.List;

public class ConsultantAssessInfo {

    /**
     * avgScore : 4.6
     * rateGood : 90%
     * total : 7
     */

    public double avgScore;
    /**
     * A String because the value carries a percent sign, as in 90%.
     */
    public String rateGood;
    public int total;
    /**
     * content : 哈哈哈哈
     * createTime : 1462178988000
     * score : 4.0
     */

    public List<EvaluationsBean> evaluations;

    /**
     * One review with its text, time, score and the reviewer's display data and id.
     */
    public static class EvaluationsBean {
        public String content;
        public long createTime;
        public double score;
        public String userAvatar;
        public String userName;
        public int showRole;
        public int uid;//评论者的ID
    }
}
