/*
 * Holds an audio's evaluation summary: the evaluation count, an overall score, top tag ids, and
 * the individual evaluations.
 */
package com.drarelor.android.kit.domain;

import java.util.List;

public class AudioDetailsAssessInfo {

    public int evaluationCount;

    public double evaluation;

    /**
     * Tags come as integers here, while each evaluation below keeps its tags as a single string.
     */
    public List<Integer> topTags;

    public List<EvaluationListBean> evaluationList;

    public static class EvaluationListBean {
        public String userName;
        public String userAvatar;
        public double score;
        public String content;
        public String tags;
        public long createTime;
        public int showRole;
        public int uid;
    }
}
