/*
 * Public fields for one consultant's home page; fansCount and followCount are strings while
 * praiseCount and answerCount are ints, so the two kinds need conversion before being compared.
 */
package com.drarelor.android.kit.domain;

public class ConsultantHomeInfo {

    public String nickName;
    public String fansCount;
    public String followCount;
    public int praiseCount;
    public int showRole;
    public String bgImg;
    public int isFollow;
    public String description;
    public String level; // 心理咨询师等级
    public String signature;
    public String avatar;
    public String skill;
    public double evaluationAvgScore;
    public String evaluationRateGood;
    public int answerCount;
    public int uid;
}
