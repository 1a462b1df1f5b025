/*
 * One consultant summary: id, name, skill, role, counts, avatar and background image.
 */
package com.drarelor.android.domain;

public class ConsultantJson {
    public int uid;
    public String nickName;
    public String skill;
    public int showRole;
    public int praiseCount;
    public int answerCount;
    public String avatar;
    public String bgImg;
}
