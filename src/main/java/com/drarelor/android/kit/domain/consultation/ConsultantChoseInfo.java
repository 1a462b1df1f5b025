/*
 * Describes a consultant to pick from: answer and praise counts, role, uid, avatar, name and
 * skill, plus an isSelect flag that is not among the sample keys.
 */
package com.drarelor.android.kit.domain.consultation;

public class ConsultantChoseInfo {

    /**
     * answerCount : 4
     * praiseCount : 1
     * role : 0
     * uid : 16
     */

    public int answerCount;
    public String avatar;
    public String name;
    public int praiseCount;
    public int role;
    public int uid;
    public boolean isSelect;
    public String skill;

}
